/*
 * Drives the app under Robolectric without any assertions. It optionally fills and submits the
 * server settings screen, then builds the named activity or the launcher activity. It runs the
 * main looper for about a second so that posted work finishes. Finally it prints the visible view
 * tree with ids and texts.
 */
package com.by.yuquan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.myselft.setting.SettingIpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Not part of the suite (its name does not end in Test): starts the app in Robolectric as a person
 * would and prints what the screen shows. -Dapp.server=http://127.0.0.1:8090 first sets the server
 * (服务IP设置, 自定义, that address and its H5 pages at /h5/#, 提交); -Dapp.activity=.SomeActivity
 * starts that screen instead of the launcher.
 *   mvn -q test -Dtest=LaunchScreen -Dapp.server=http://127.0.0.1:8090
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String server = System.getProperty("app.server");
        if (server != null) {
            // Picks the custom option before typing, then submits so that the settings screen
            // stores both addresses before the next activity starts.
            SettingIpActivity setting = Robolectric.buildActivity(SettingIpActivity.class).setup().get();
            setting.zidingyi.performClick();
            setting.serviceUrl.setText(server);
            // The H5 base is derived from the server value: server S becomes S + "/h5/#".
            setting.h5Url.setText(server + "/h5/#");
            setting.findViewById(R.id.submit).performClick();
        }
        String name = System.getProperty("app.activity");
        // A name starting with a dot is taken relative to the app package, so ".MainActivity"
        // becomes the package name + ".MainActivity". Any other name is used as the full class
        // name.
        Intent intent = name != null
                ? new Intent().setClassName(ctx, name.startsWith(".") ? ctx.getPackageName() + name : name)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Robolectric needs the class itself, so the component is loaded by name; a class that is
        // not an Activity fails at asSubclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Fifty rounds of idling with 20 ms sleeps give roughly one second of real time for
        // network callbacks to post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + cls.getName() + " (" + activity.getTitle() + ")");
        dump(activity.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry throws here; the line is then printed without the id.
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
