/*
 * Downloads an image with HTTP GET off the main thread and, when it decodes, shows it in the
 * fragment's avatarView and passes it to MyCenterFragment.saveBitmap with the URL given to the
 * constructor. The address actually fetched is the first argument given to execute(), while the
 * constructor URL is used only for saving. Any failure yields null, which leaves the view and the
 * saved copy untouched.
 */
package com.ralledex.client.act.cert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class AvatarDownloadTask extends AsyncTask {
		final MyCenterFragment fragment;
		private String url;

		AvatarDownloadTask(MyCenterFragment myCenterFragment, String url) {
			super();
			fragment=myCenterFragment;
			this.url=url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return downloadBitmap((String[]) params);
		}

		@Override
		protected void onPostExecute(Object object) {
			Bitmap bitmap = (Bitmap) object;
			
			// A null bitmap means the download or the decode failed, so nothing is shown or saved.
			if (bitmap != null) {
				fragment.avatarView.setImageBitmap(bitmap);
				MyCenterFragment.saveBitmap(bitmap,url);
			}

			super.onPostExecute(bitmap);
		}

		/**
		 * Reads the whole response body into memory and decodes it; returns null on a malformed
		 * URL, an I/O error, or bytes BitmapFactory cannot decode.
		 */
		private Bitmap downloadBitmap(String... params) {
			HttpURLConnection urlConnection = null;
			InputStream is = null;
			try {
				System.out.println("xxxxxxxxxxxxx");
				URL url = new URL(params[0]);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				// Only connecting is limited, to 10 seconds; no read timeout is set here.
				urlConnection.setConnectTimeout(10000);
				is = urlConnection.getInputStream();

				byte[] b= MyCenterFragment.readStream(is);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0,b.length);
				return bitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the stream and disconnects on every path, including the
				// successful return.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			return null;
		}
}
