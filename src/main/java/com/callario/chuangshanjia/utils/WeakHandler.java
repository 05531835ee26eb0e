package com.callario.chuangshanjia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its target weakly and passes each message to handleMsg while the
 * target lives, so a pending message keeps no closed screen alive.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> target;

    public interface IHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(IHandler target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = target.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
