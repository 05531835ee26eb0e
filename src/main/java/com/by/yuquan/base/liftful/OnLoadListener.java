package com.by.yuquan.base.liftful;

/**
 * Receives a service call's result map: success for a server code "0", fail for everything else.
 */
public interface OnLoadListener<T> {
    void success(T t);

    void fail(T t);
}
