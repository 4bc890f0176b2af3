/*
 * Single-method callback that receives a decoded bitmap; ImageDownloader calls it on the main
 * thread.
 */
package com.ralledex.client.act.format;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
