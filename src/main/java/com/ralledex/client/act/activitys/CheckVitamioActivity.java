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
		MobclickAgent.b("CheckVitamioActivity");
		MobclickAgent.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.a("CheckVitamioActivity");  
		MobclickAgent.b(this);
	}
}
