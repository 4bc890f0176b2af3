package com.ralledex.client.act;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.ralledex.client.act.format.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extras "url"、"version"），完成后打开安装界面
 */
public class DownloadService extends Service {
	private String url;
	private String version;
	private boolean downloading = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			url = intent.getStringExtra("url");
			version = intent.getStringExtra("version");
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (url == null) {
			url = intent.getStringExtra("url");
			version = intent.getStringExtra("version");
		}
		return new LocalBinder(this);
	}

	synchronized void startDownload() {
		if (downloading || url == null) {
			return;
		}
		downloading = true;
		new Thread(new Runnable() {
			public void run() {
				File apk = download();
				downloading = false;
				if (apk != null) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(install);
				}
				stopSelf();
			}
		}).start();
	}

	private File download() {
		File dir = getExternalFilesDir(null);
		File apk = new File(dir != null ? dir : getFilesDir(), "update_" + version + ".apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(HttpUtil.resolve(url)).openConnection();
			conn.setConnectTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return apk;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
