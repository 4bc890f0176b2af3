/*
 * Downloads an image for a NetImageView away from the UI thread. doInBackground fetches the URL
 * given to execute() with an HTTP GET and decodes the bytes. onPostExecute, back on the UI thread,
 * shows the bitmap and stores it in ImageCache.
 */
package com.ralledex.client.act.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ralledex.client.act.format.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
	final NetImageView imageView;

	ImageLoadTask(NetImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	private Bitmap loadBitmap(String... params) {
		HttpURLConnection conn = null;
		InputStream isStream = null;
		Bitmap result = null;
		try {
			URL url = new URL(params[0]);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect phase is limited, to 10 s; no read timeout is set here.
			conn.setConnectTimeout(10000);
			isStream = conn.getInputStream();
			byte[] buffer = NetImageView.readStream(isStream);
			// decodeByteArray returns null for bytes it cannot decode, and any caught exception
			// above also leaves result null.
			result = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (isStream != null) {
				try {
					isStream.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	@Override
	protected final Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(Bitmap resultBitmap) {
		// A null bitmap from any failure leaves both the view and the cache untouched.
		if (resultBitmap != null) {
			imageView.setImageBitmap(resultBitmap);
			// The cache key is the view's url field, not the string passed to execute().
			ImageCache.getInstance().put(imageView.url, resultBitmap, true);
		}
		super.onPostExecute(resultBitmap);
	}
}
