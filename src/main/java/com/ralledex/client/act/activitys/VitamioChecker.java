/*
 * Checks through LibsChecker whether the Vitamio libraries are ready, records the outcome as a
 * Umeng event valued "1" or "0", and returns it.
 */
package com.ralledex.client.act.activitys;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

public final class VitamioChecker {
	
	public static final boolean checkVitamio( Activity activity ) {
		boolean checkResult = true;
		// Both branches log an event, so every call is counted whatever the result.
		if ( !LibsChecker.checkVitamioLibs( activity ) ) {
			MobclickAgent.onEvent( activity, "checkVitamioLib", "0" );
			System.out.println("MobclickAgent.onEvent(activity, \"checkVitamioLib\",\"0\");");
			checkResult = false;
		}else{
			MobclickAgent.onEvent( activity, "checkVitamioLib", "1" );
			System.out.println("MobclickAgent.onEvent(activity, \"checkVitamioLib\",\"1\");");
			checkResult = true;
		}
		return checkResult;
	}
	
}
