/*
 * Confirms a delivery receipt for a "received" JSON message. The "id" string is parsed as a long
 * and passed to ReceiptStore.confirm. ActionManager.onReceived runs only when confirm returns
 * true.
 */
package com.igexin.push.core.action;

import com.igexin.push.config.LogConfig;
import com.igexin.push.core.data.ReceiptStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReceivedHandler extends JsonMessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg, JSONObject message) {
        try {
            if (message.has("action") && message.getString("action").equals("received")) {
                String id = message.getString("id");
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException, which is caught
                    // below, so nothing is confirmed.
                    if (ReceiptStore.getInstance().confirm(Long.parseLong(id))) {
                        ActionManager.onReceived();
                    }
                } catch (NumberFormatException e) {
                }
            }
        } catch (JSONException e2) {
        }
        return true;
    }
}
