/*
 * Handles the server JSON command whose action is "block_client". It turns the "duration" field,
 * given in seconds, into an end time in SdkConfig.blockEndTime, saves the config and drops the
 * connection. Messages with any other action or without a duration are left alone, and every path
 * returns true.
 */
package com.igexin.push.core.action;

import com.igexin.push.config.ConfigManager;
import com.igexin.push.config.LogConfig;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.net.connection.ConnectionManager;

import org.json.JSONObject;

public final class BlockClientHandler extends JsonMessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg, JSONObject message) {
        try {
            if (!message.has("action") || !message.getString("action").equals("block_client") || !message.has("duration")) {
                return true;
            }
            // For example, a duration of 60 becomes 60000 ms, so the block ends one minute from
            // now. A duration of zero stores nothing and does not disconnect.
            long duration = message.getLong("duration") * 1000;
            long currentTime = System.currentTimeMillis();
            if (duration != 0) {
                SdkConfig.blockEndTime = currentTime + duration;
                ConfigManager.getInstance().save();
                ConnectionManager.getInstance().disconnect();
            }
        } catch (Exception e) {
        }
        return true;
    }
}
