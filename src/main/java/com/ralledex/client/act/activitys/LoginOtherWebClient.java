/*
 * WebView callbacks that watch for the SSO login URL. A navigation matching that prefix is stored
 * in lastUrl and fetched by LoginOtherFetchTask on the executor, while other URLs load in the same
 * view.
 */
package com.ralledex.client.act.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebClient
 *
 */
final class LoginOtherWebClient extends WebViewClient {

	final LoginOtherAct loginOtherAct;

	LoginOtherWebClient( LoginOtherAct model ) {
		this.loginOtherAct = model;
	}

	/**
	 * 当WebView得url改变时回调
	 */
	@Override
	public final boolean shouldOverrideUrlLoading( WebView view, String url ) {
		System.out.println( url );
		if ( url.contains( "http://sso.portal.example/user/login?" ) ) {
			loginOtherAct.lastUrl = url;
			loginOtherAct.executor.submit( new LoginOtherFetchTask(loginOtherAct ) );
		} else {
			view.loadUrl( url );
		}
		// Returning true stops the WebView from loading the URL on its own, so a matching URL is
		// fetched but never shown.
		return true;
	}

	/**
	 * 当WebView得加载结束的时候回调
	 */
	@Override
	public final void onPageFinished( WebView view, String url ) {
		// A finished page on the login URL marks login done. Every finished page, matching or not,
		// then has its HTML passed to the page's local_obj.showSource bridge through a javascript:
		// URL.
		if ( url.contains( "http://sso.portal.example/user/login?" ) ) {
			LoginOtherAct.markLoginDone( loginOtherAct );
		}
		view.loadUrl( "javascript:window.local_obj.showSource('<head>'"
				+ "+document.getElementsByTagName('html')[0].innerHTML+'</head>');" );
		super.onPageFinished( view, url );
	}

	/**
	 * 加载开始的时候回调
	 */
	@Override
	public final void onPageStarted( WebView view, String url, Bitmap bitmap ) {
		super.onPageStarted( view, url, bitmap );
	}
}
