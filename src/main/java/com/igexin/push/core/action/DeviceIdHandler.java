/*
 * Handles the "response_deviceid" JSON reply. The "deviceid" value is stored as the alias in
 * RuntimeStore, and any pending CoreState.deviceIdTask is cancelled and cleared. When
 * CoreState.deviceId is set, a session is started and ActionManager state is refreshed. A missing
 * field ends handling through the caught JSONException; true is returned either way.
 */
package com.igexin.push.core.action;

import com.igexin.base.core.log.Logger;
import com.igexin.push.config.LogConfig;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.state.RuntimeStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdHandler extends JsonMessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg, JSONObject message) {
        try {
            if (message.has("action") && message.getString("action").equals("response_deviceid")) {
                String alias = message.getString("deviceid");
                RuntimeStore.getInstance().setAlias(alias);
                if (CoreState.deviceIdTask != null) {
                    CoreState.deviceIdTask.cancel();
                    // Nulling the field after cancelling means a later response skips the cancel
                    // rather than repeating it.
                    CoreState.deviceIdTask = null;
                }
                // Starting the session depends on CoreState.deviceId, not on the alias just
                // stored.
                if (CoreState.deviceId != null) {
                    CoreManager.getInstance().startSession();
                    ActionManager.refreshState();
                }
                Logger.log("deviceidRsp|" + CoreState.deviceId);
            }
        } catch (JSONException e) {
        }
        return true;
    }
}
