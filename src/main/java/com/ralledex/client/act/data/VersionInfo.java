/*
 * Plain holder for update information: latest version, update log, app URL and version code, all
 * Strings with a getter and setter each.
 */
package com.ralledex.client.act.data;

public final class VersionInfo {
	private String latestVersion;	
	private String updateLog;	
	private String appUrl;
	private String verCode;
	
	/**
	 * verCode is a String, so comparing it with an installed version code means parsing it first.
	 */
	public final String getVerCode() {
		return verCode;
	}
	public final void setVerCode(String verCode) {
		this.verCode = verCode;
	}
	public final String getLatestVersion() {
		return latestVersion;
	}
	public final void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}
	public final String getUpdateLog() {
		return updateLog;
	}
	public final void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
	public final String getAppUrl() {
		return appUrl;
	}
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

}
