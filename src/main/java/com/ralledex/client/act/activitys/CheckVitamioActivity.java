/*
 * Starts SplashActivity at once and finishes itself, so it only passes control on. onResume and
 * onPause report page start and end to MobclickAgent under the name "CheckVitamioActivity".
 */
package com.ralledex.client.act.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class CheckVitamioActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CheckVitamioActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CheckVitamioActivity");  
		MobclickAgent.onResume(this);
	}
}
