/*
 * Stand-in for the WeChat and Taobao sign-in services, which can't be had here: a plain stand-in,
 * no SDK. authorize() hands back, on the main thread, an authorisation code for the user of that
 * service, as a sign-in service does once the user agrees; the app sends the code to its backend,
 * which records the binding.
 */
package com.by.yuquan.signin;

import android.os.Handler;
import android.os.Looper;

public final class SignIn {
    public interface Callback {
        void onCode(String code);
    }

    private SignIn() {
    }

    /**
     * @param service "wx" or "taobao"
     */
    public static void authorize(final String service, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCode(service + "-code-" + System.currentTimeMillis());
            }
        });
    }
}
