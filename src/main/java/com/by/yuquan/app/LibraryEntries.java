package com.by.yuquan.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.callario.chuangshanjia.AdUtils;
import com.callario.chuangshanjia.AdsCode;
import com.callario.chuangshanjia.AdsFactory;
import com.callario.chuangshanjia.AdsParam;
import com.callario.chuangshanjia.CreateAdsFactory;
import com.callario.chuangshanjia.InteractionAds;
import com.callario.chuangshanjia.SplashFragment;
import com.callario.readbook.YmNovelUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The ad and reader library joined to the start: the splash, and the launcher entries that run the
 * library's public calls as a page's script would, with the ids and key the app's settings stored
 * in "share_data".
 */
class LibraryEntries {
    private static final String INTERACTION_ID = "interaction";

    /**
     * The start's part once the app's settings are stored: sets the ads up from the stored slot ids;
     * an open-screen slot first shows the splash with the settings' bottom image (a path on the
     * server) and text, and its end shows the entries.
     */
    static void startAds(final StartActivity start) {
        new AdUtils(start);
        if (TextUtils.isEmpty(AdUtils.OPENSCEENADS_ID)) {
            start.showEntries();
            return;
        }
        String image = String.valueOf(SharedPreferencesUtils.get(start, "splash_image", ""));
        SplashFragment splash = new SplashFragment(Integer.parseInt(String.valueOf(SharedPreferencesUtils.get(start, "splash_type", "1"))),
                image.startsWith("/") ? Url.getInstance().BASEURL + image : image,
                String.valueOf(SharedPreferencesUtils.get(start, "splash_text", "")), v -> {
            Fragment shown = start.getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (shown != null) {
                start.getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            }
            start.showEntries();
        });
        start.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, splash).commit();
    }

    /** Loads the reward video, asks for it at once, and toasts each status it reports. */
    static void rewardVideo(Activity activity) {
        JSONObject data = new JSONObject();
        try {
            Object user = JsonUtils.stringToJsonObject(String.valueOf(SharedPreferencesUtils.get(activity, "USERINFO", "")));
            data.put("adType", "rewardVideoAd").put("adId", AdUtils.EXCITATION_VIDEO_ID)
                    .put("rewardName", "金币").put("rewardCount", 10)
                    .put("userid", user instanceof HashMap ? String.valueOf(((HashMap) user).get("id")) : "");
        } catch (Exception ignored) {
        }
        CreateAdsFactory factory = new CreateAdsFactory();
        factory.prestrainAd(activity, data, toastStatus(activity));
        factory.showAd(activity, data, toastStatus(activity));
    }

    /** The status a CreateAdsFactory call reports through the View's tag, as a toast. */
    private static View.OnClickListener toastStatus(final Context context) {
        return v -> {
            JSONObject tag = (JSONObject) v.getTag();
            Toast.makeText(context, tag.optInt("status") + " " + tag.optString("msg"), Toast.LENGTH_SHORT).show();
        };
    }

    /** Shows the interaction ad with its frame; its events are toasts, and its close goes through AdsFactory. */
    static void interactionAd(final Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdsParam param = new AdsParam(String.valueOf(SharedPreferencesUtils.get(activity, "chuanshanjia_interaction", "")))
                .setFrameLayout(frame);
        param.setId(INTERACTION_ID);
        InteractionAds ad = new InteractionAds(activity, param);
        ad.setLister((status, action, extra, msg) -> {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            if (action == AdsCode.CLOADADS) {
                AdsFactory.getInstance().closeAds(INTERACTION_ID);
            }
        });
        AdsFactory.getInstance().createAds(ad);
    }

    private static YmNovelUtils reader(Activity activity) {
        YmNovelUtils reader = new YmNovelUtils();
        reader.init(activity, String.valueOf(SharedPreferencesUtils.get(activity, "novel_appkey", "")));
        return reader;
    }

    static void novel(Activity activity) {
        reader(activity).startSingle(activity);
    }

    static void novelDynamic(Activity activity) {
        reader(activity).startDynamic(activity);
    }

    /** The book store view, shown full screen; back closes it. */
    static void bookStore(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(reader(activity).startView(activity));
        dialog.show();
    }
}
