/*
 * Accepts any message object, does nothing with it and returns true. The Task overload returns
 * false.
 */
package com.igexin.push.core.action;

import com.igexin.base.core.task.Task;
import com.igexin.push.config.LogConfig;

public final class IgnoreHandler extends MessageHandler {
    private static final String TAG = LogConfig.TAG;

    // IgnoreHandler is used for ignore messages
    @Override
    public final boolean handle(Object msg) {
        return true;
    }

    @Override
    public final boolean handle(Task msgHandler) {
        return false;
    }
}
