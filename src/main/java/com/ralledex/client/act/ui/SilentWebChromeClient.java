/*
 * Holds a MediaContentView but overrides onProgressChanged with an empty body, so loading progress
 * is ignored.
 */
package com.ralledex.client.act.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SilentWebChromeClient extends WebChromeClient {
	final MediaContentView owner;

	SilentWebChromeClient(MediaContentView owner) {
		this.owner = owner;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
	}
}
