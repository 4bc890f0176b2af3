/*
 * Binder that DownloadService.onBind returns; its start() only forwards to the service's
 * startDownload.
 */
package com.ralledex.client.act;

import android.os.Binder;

/**
 * DownloadService 的绑定对象：start() 开始下载新版本安装包
 */
public class LocalBinder extends Binder {
	private final DownloadService service;

	LocalBinder(DownloadService service) {
		this.service = service;
	}

	public void start() {
		service.startDownload();
	}
}
