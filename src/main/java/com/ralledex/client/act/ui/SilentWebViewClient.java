/*
 * Holds a MediaContentView but overrides onPageFinished with an empty body, so page completion
 * triggers nothing.
 */
package com.ralledex.client.act.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SilentWebViewClient extends WebViewClient {
	final MediaContentView owner;

	SilentWebViewClient(MediaContentView owner) {
		this.owner = owner;
	}

	public final void onPageFinished(WebView view, String url) {
	}
}
