/*
 * Downloads an update package in the background and hands it to the system installer. The url and
 * version arrive as intent extras through onStartCommand or onBind. A client bound through
 * LocalBinder then calls startDownload, which runs download on a new thread. download streams the
 * body to a file and refreshes one notification each time the whole percentage changes. The thread
 * then opens the install screen if a file came back, and stops the service either way.
 */
package com.ralledex.client.act;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ralledex.client.act.format.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extras "url"、"version"），通知栏显示进度，完成后打开安装界面
 */
public class DownloadService extends Service {
	private String url;
	private String version;
	/**
	 * Set under the lock in startDownload and cleared by the worker thread, so a second start
	 * while a download runs is ignored.
	 */
	private boolean downloading = false;
	private static final int NOTIFICATION_ID = 1;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			url = intent.getStringExtra("url");
			version = intent.getStringExtra("version");
		}
		// With START_NOT_STICKY, the system does not recreate the service after its process is
		// killed.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Extras from onStartCommand win; the binding intent is read only when no url has arrived
		// yet.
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

	/** The notification: the package's name, a progress bar and the percentage done. */
	private void showProgress(int rate) {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.download_notification);
		views.setTextViewText(R.id.fileName, getString(R.string.app_name) + " " + version);
		views.setProgressBar(R.id.progress, 100, rate, false);
		views.setTextViewText(R.id.rate, rate + "%");
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.contentView = views;
		// Ongoing while below 100, so it cannot be swiped away; at 100 it becomes auto-cancel and
		// clears when tapped.
		notification.flags = rate < 100 ? Notification.FLAG_ONGOING_EVENT : Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}

	private File download() {
		File dir = getExternalFilesDir(null);
		// Falls back to internal storage when external storage is unavailable; version 2.1 gives
		// the file name update_2.1.apk.
		File apk = new File(dir != null ? dir : getFilesDir(), "update_" + version + ".apk");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(HttpUtil.resolve(url)).openConnection();
			conn.setConnectTimeout(10000);
			// A non-200 answer returns null before the output file is opened or any notification
			// is shown.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int len, total = conn.getContentLength(), done = 0, shown = -1;
			showProgress(0);
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				// The long multiply keeps the rate right past about 21 MB. For example, 500,000 of
				// 2,000,000 bytes gives 25. When the length is unknown (-1), the rate stays 0.
				int rate = total > 0 ? (int) (done * 100L / total) : 0;
				// Notifying only when the percentage changes keeps updates to at most 101.
				if (rate != shown) {
					showProgress(shown = rate);
				}
			}
			// Shows the finished state even when the length was unknown and the rate never moved.
			if (shown != 100) {
				showProgress(100);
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
