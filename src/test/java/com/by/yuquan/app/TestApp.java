package com.by.yuquan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.by.yuquan.backend.Backend;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in on a free loopback port, points the app's server setting at it
 * (自定义), and starts the app as the launcher does. Used as a JUnit rule.
 */
public final class TestApp extends ExternalResource {
    public Backend backend;
    public String base;

    @Override
    protected void before() throws Exception {
        backend = new Backend("stubs/backend/seed");
        base = backend.start(0);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(context, "ip_state", 3);
        SharedPreferencesUtils.put(context, "ip_zdy_url", base);
        SharedPreferencesUtils.put(context, "ip_h5_url", base + "/h5/#");
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        // FileProvider keeps its roots statically, made from the first test's own data folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The launcher activity, once the user's info has arrived. */
    public StartActivity start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue("user info loaded", waitFor(() -> !"".equals(SharedPreferencesUtils.get(context, "USERINFO", ""))));
        assertTrue("entries listed", waitFor(() -> list(start) != null));
        return start;
    }

    /** The launcher's entry list, or null while it is not shown (app settings pending, splash). */
    public static ListView list(StartActivity start) {
        View shown = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        return shown instanceof ListView ? (ListView) shown : null;
    }

    /** Taps the launcher entry with that title and starts the screen it asks for. */
    public <T extends Activity> T open(StartActivity start, String title) {
        tap(start, title);
        return started(start);
    }

    /** Taps the launcher entry with that title. */
    public static void tap(StartActivity start, String title) {
        ListView list = list(start);
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (network callbacks post to it) or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    @Override
    protected void after() {
        backend.stop();
    }
}
