/*
 * Handles "pushmessage" JSON commands carried by a ServerMessage. It takes the raw payload when
 * that payload is a byte array. It then cancels and removes any timer kept for the task id in
 * CoreState.pushTimers. Finally it passes the JSON, the bytes and true to
 * ActionManager.processPushMessage.
 */
package com.igexin.push.core.action;

import com.igexin.push.config.LogConfig;
import com.igexin.push.core.CoreState;
import com.igexin.push.protocol.message.ServerMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessageHandler extends JsonMessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg, JSONObject message) {
        try {
            ServerMessage pushMsg = (ServerMessage) msg;
            if (message.has("action") && message.getString("action").equals("pushmessage")) {
                byte[] bytePayload = null;
                // A null or non-byte payload leaves bytePayload null, and processing still goes
                // ahead with only the JSON.
                if (!(pushMsg.payload == null || !(pushMsg.payload instanceof byte[]))) {
                    bytePayload = (byte[]) pushMsg.payload;
                }
                String taskId = message.getString("taskid");
                // The timer for this task is cancelled and dropped from the shared map once its
                // message has arrived. A task id with no timer skips this step.
                if (CoreState.pushTimers.containsKey(taskId)) {
                    CoreState.pushTimers.get(taskId).cancel();
                    CoreState.pushTimers.remove(taskId);
                }
                ActionManager.processPushMessage(message, bytePayload, true);
            }
        } catch (JSONException e) {
            // A missing "taskid" or a similar JSON error is printed, and the message still counts
            // as handled.
            e.printStackTrace();
        }
        return true;
    }
}
