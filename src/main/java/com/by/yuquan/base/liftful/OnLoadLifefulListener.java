package com.by.yuquan.base.liftful;

import java.lang.ref.WeakReference;

/**
 * Passes results on to the wrapped listener only while its owner (a BaseActivity or BaseFragment)
 * lives; the owner is held weakly, so a pending call keeps no closed screen alive.
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {
    private OnLoadListener<T> listener;
    private WeakReference<Lifeful> owner;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Lifeful owner) {
        this.listener = listener;
        this.owner = new WeakReference<>(owner);
    }

    private boolean isAlive() {
        Lifeful lifeful = owner.get();
        return listener != null && lifeful != null && lifeful.isAlive();
    }

    @Override
    public void success(T t) {
        if (isAlive()) {
            listener.success(t);
        }
    }

    @Override
    public void fail(T t) {
        if (isAlive()) {
            listener.fail(t);
        }
    }
}
