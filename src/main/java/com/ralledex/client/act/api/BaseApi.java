/*
 * Holds what the API subclasses share: the application instance, the base endpoint URL and the
 * stored ticket, all taken from the given context. With a null context all of these stay null.
 */
package com.ralledex.client.act.api;

import android.content.Context;

import com.ralledex.client.act.AppInstance;

public class BaseApi {
	protected Context context;
	protected String baseUrl;

	protected AppInstance appInstance;
	protected String ticket;
	
	public BaseApi(Context pContext) {
		this.context = pContext;
		
		if (context!=null) {
			appInstance = (AppInstance)context.getApplicationContext();
			baseUrl = "https://api.example/client/";	
			ticket = com.ralledex.client.act.format.AppPrefs.getTicket(context);
		}		
	}
}
