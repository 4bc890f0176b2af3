/*
 * Processes CdnPushMessage text payloads, which come in two forms. A payload starting with "RCV"
 * is an acknowledgement: the matching PushRequest is taken out of CoreState.cdnAckTasks, and its
 * timeout task is cancelled. A payload containing "CDN" carries a task id, an app id and a cid. It
 * is saved as a CdnRecord and acknowledged to the server with a command-64 "RCV" request. The cid
 * and record then go to ActionManager.downloadCdnMessage. The Task overload defers to the base
 * class.
 */
package com.igexin.push.core.action;

import com.igexin.base.core.log.Logger;
import com.igexin.base.core.task.Task;
import com.igexin.push.config.LogConfig;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.model.CdnRecord;
import com.igexin.push.protocol.message.CdnPushMessage;
import com.igexin.push.protocol.message.PushRequest;
import com.igexin.push.util.timer.BaseTask;

public final class CdnPushHandler extends MessageHandler {
    private static final String TAG = LogConfig.TAG;

    @Override
    public final boolean handle(Object msg) {
        if (msg instanceof CdnPushMessage) {
            String taskId;
            String appId;
            String cid;
            CdnPushMessage pushMsg = (CdnPushMessage) msg;
            if (pushMsg.content != null) {
                String data = (String) pushMsg.content;
                Logger.log("cdnpushmessage|" + data);
                if (data.startsWith("RCV")) {
                    // Everything after the three-character "RCV" prefix is the task id, so
                    // "RCV123" gives "123".
                    taskId = data.substring(3, data.length());
                    if (CoreState.cdnAckTasks.containsKey(taskId)) {
                        PushRequest pushTask = CoreState.cdnAckTasks.get(taskId);
                        // The entry is removed before its timer is cancelled. A repeated
                        // acknowledgement for the same id then finds nothing and does nothing.
                        CoreState.cdnAckTasks.remove(taskId);
                        if (pushTask != null) {
                            BaseTask pushAction = pushTask.timeoutTask;
                            if (pushAction != null) {
                                pushAction.cancel();
                            }
                        }
                    }
                } else if (data.contains("CDN") && data != null) {
                    // Drops the first three characters, so "CDNt1@app|c9" leaves "t1@app|c9".
                    data = data.substring(3, data.length());
                    if (data.contains("@")) {
                        // Splitting "t1@app|c9" on "@" gives task id "t1" and the remainder
                        // "app|c9". The remainder is split on "|" into app id "app" and cid "c9".
                        // Only the first two pieces of each split are read.
                        String[] s = data.split("\\@");
                        taskId = s[0];
                        if (s[1].contains("|")) {
                            s = s[1].split("\\|");
                            appId = s[0];
                            cid = s[1];
                            if (!(taskId == null || appId == null || cid == null)) {
                                CdnRecord cdnMessage = new CdnRecord();
                                cdnMessage.setPackageName(CoreState.packageName);
                                cdnMessage.setMessageId(taskId);
                                cdnMessage.setAppId(appId);
                                // The task id fills both the message id and the task id of the
                                // record.
                                cdnMessage.setTaskId(taskId);
                                cdnMessage.setClientId(CoreState.clientId);
                                // The record is saved before the acknowledgement is sent and
                                // before the download starts.
                                cdnMessage.save();
                                PushRequest pushTask2 = new PushRequest();
                                pushTask2.command = 64;
                                // The reply uses the same "RCV" prefix that the first branch
                                // parses, followed by the task id.
                                pushTask2.content = "RCV" + cdnMessage.getTaskId();
                                pushTask2.sender = CoreState.sessionId;
                                // The request id is the current time in milliseconds cast to int,
                                // so it keeps only the low 32 bits and can be negative.
                                pushTask2.id = (int) System.currentTimeMillis();
                                CoreManager.getInstance().getSender().send("C-" + CoreState.sessionId, pushTask2);
                                Logger.log("cdnreceive|" + cdnMessage.getClientId() + "|" + cdnMessage.getTaskId());
                                ActionManager.downloadCdnMessage(cid, pushMsg, cdnMessage);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final boolean handle(Task msgHandler) {
        return super.handle(msgHandler);
    }
}
