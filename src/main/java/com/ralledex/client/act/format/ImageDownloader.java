/*
 * Fetches an image on a new thread as soon as it is constructed. The URL's host may be swapped by
 * HttpUtil.resolve. The image is decoded, saved as a PNG under DFWS/Pic on external storage, and
 * passed to the callback on the main thread. If the download or decoding fails, nothing is saved
 * and the callback never runs. ImageCache reuses save with a hash of the URL as the file name.
 */
package com.ralledex.client.act.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads an image in the background, keeps it under /DFWS/Pic/ and hands it to the callback on the main thread. */
public final class ImageDownloader {

	public ImageDownloader(final String filename, final String url, Bitmap target, final BitmapCallback callback) {
		// Created from the main looper, so the callback runs on the UI thread whatever thread
		// built this object.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(HttpUtil.resolve(url)).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// decodeStream answers null for data that is not an image, and bitmap stays null
				// after a caught exception.
				if (bitmap == null) {
					return;
				}
				save(filename, bitmap);
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onBitmapLoaded(loaded);
					}
				});
			}
		}.start();
	}

	/**
	 * Write errors are only printed, so a failed save still lets the caller go on; mkdirs creates
	 * the folder on the first save.
	 */
	static void save(String filename, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "DFWS/Pic");
		try {
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, filename));
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
