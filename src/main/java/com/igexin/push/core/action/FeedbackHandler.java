/*
 * Turns a "sendmessage_feedback" JSON message into an Android broadcast. The broadcast action is
 * "com.igexin.sdk.action." followed by CoreState.packageName. The appid, taskid, actionid, result
 * and timestamp fields are copied into a Bundle tagged with action code 10006. The intent is then
 * sent through CoreManager.sendBroadcast.
 */
package com.igexin.push.core.action;

import android.content.Intent;
import android.os.Bundle;

import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackHandler extends JsonMessageHandler {
    @Override
    public final boolean handle(Object msg, JSONObject message) {
        try {
            if (message.has("action") && message.getString("action").equals("sendmessage_feedback")) {
                String appid = message.getString("appid");
                String taskid = message.getString("taskid");
                String actionid = message.getString("actionid");
                String result = message.getString("result");
                // All five fields are read before the intent is built. A missing or mistyped field
                // throws JSONException, so no broadcast is sent.
                long timestamp = message.getLong("timestamp");
                Intent intent = new Intent();
                intent.setAction("com.igexin.sdk.action." + CoreState.packageName);
                Bundle bundle = new Bundle();
                // The integer 10006 sits under the same "action" key as the other extras,
                // alongside the copied fields.
                bundle.putInt("action", 10006);
                bundle.putString("appid", appid);
                bundle.putString("taskid", taskid);
                bundle.putString("actionid", actionid);
                bundle.putString("result", result);
                bundle.putLong("timestamp", timestamp);
                intent.putExtras(bundle);
                CoreManager.sendBroadcast(intent);
            }
        } catch (JSONException e) {
        }
        return true;
    }
}
