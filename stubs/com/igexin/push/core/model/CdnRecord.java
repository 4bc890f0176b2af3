// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A message announced over the CDN path; save() keeps it by task id. */
public final class CdnRecord {
	public static final Map<String, CdnRecord> SAVED = new ConcurrentHashMap<>();
	public String packageName, messageId, appId, taskId, clientId;

	public void setPackageName(String s) { packageName = s; }
	public void setMessageId(String s) { messageId = s; }
	public void setAppId(String s) { appId = s; }
	public void setTaskId(String s) { taskId = s; }
	public void setClientId(String s) { clientId = s; }
	public String getTaskId() { return taskId; }
	public String getClientId() { return clientId; }

	public void save() { SAVED.put(taskId, this); }
}
