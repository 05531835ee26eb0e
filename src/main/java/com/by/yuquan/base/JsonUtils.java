/*
 * Turns JSON text into plain Java values by parsing it with Gson and walking the tree recursively
 * through toJava. Each node becomes a HashMap, ArrayList, Boolean, number or String.
 */
package com.by.yuquan.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {
    /**
     * Objects become HashMap, arrays ArrayList, whole numbers Integer or Long (so a code of 0 reads
     * "0"); null when the text is not JSON.
     */
    public static Object stringToJsonObject(String json) {
        try {
            return toJava(JsonParser.parseString(json));
        } catch (Exception e) {
            // Any parse failure comes back as null instead of an exception.
            return null;
        }
    }

    private static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            // JSON null becomes Java null, so a key with a null value stays in its map with the
            // value null.
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            // Only plain digit strings are treated as integers; 1.5 or 1e3 fail the pattern and
            // become Double.
            if (text.matches("-?\\d+")) {
                long value = Long.parseLong(text);
                // The round trip through int tests whether the value fits: 7 gives Integer 7,
                // while 3000000000 changes when cast, so it stays Long.
                return value == (int) value ? (Object) (int) value : (Object) value;
            }
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
