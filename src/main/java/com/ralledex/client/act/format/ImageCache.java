package com.ralledex.client.act.format;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Images already loaded, by their URL. */
public final class ImageCache {
	private static final ImageCache INSTANCE = new ImageCache();
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public static ImageCache getInstance() {
		return INSTANCE;
	}

	/** Keeps the image; with toDisk it is also written under /DFWS/Pic/ on the external storage. */
	public void put(String url, Bitmap bitmap, boolean toDisk) {
		if (url == null || bitmap == null) {
			return;
		}
		memory.put(url, bitmap);
		if (toDisk) {
			ImageDownloader.save(String.valueOf(url.hashCode()), bitmap);
		}
	}
}
