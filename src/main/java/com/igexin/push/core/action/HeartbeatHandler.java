/*
 * Reacts to a HeartbeatResponse by logging it and feeding HEARTBEAT_OK into the
 * ConnectionStateMachine. Other objects are ignored, but true is returned for every one.
 */
package com.igexin.push.core.action;

import com.igexin.base.core.log.Logger;
import com.igexin.base.core.task.Task;
import com.igexin.push.config.LogConfig;
import com.igexin.push.core.ConnectionEvent;
import com.igexin.push.core.ConnectionStateMachine;
import com.igexin.push.protocol.message.HeartbeatResponse;

public final class HeartbeatHandler extends MessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg) {
        if (msg instanceof HeartbeatResponse) {
            Logger.log("heartbeatRsp");
            ConnectionStateMachine.getInstance().onEvent(ConnectionEvent.HEARTBEAT_OK);
        }
        return true;
    }

    @Override
    public final boolean handle(Task msgHandler) {
        // Returning false reports that task-based messages are not handled here.
        return false;
    }
}
