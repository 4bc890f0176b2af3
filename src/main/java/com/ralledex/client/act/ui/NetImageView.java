/*
 * An ImageView that loads its picture from a URL. setImageUrl records the address and starts an
 * ImageLoadTask on this view. readStream is a helper that reads a whole stream into a byte array.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 加载网络图片的ImageView
 */
public class NetImageView extends ImageView {
	String url;

	public NetImageView(Context context) {
		super(context);
	}

	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		// The url is stored before the empty check, so a null or empty url still replaces the
		// previous one but starts no load.
		this.url = url;
		if (url == null || url.length() == 0) {
			return;
		}
		new ImageLoadTask(this).execute(url);
	}

	static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		// Reads 4096-byte chunks until end of stream; the stream is left open for the caller to
		// close.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
