/*
 * Lists the applications for the CertBase passed as "cert" in a pull-to-refresh list, with the
 * certificate's title as the screen title. It reuses the activity_alert_list layout of the
 * category screen. onCreate shows a loading dialog and submits IHMAApplyListLoader with argument
 * 1. Pulls in either direction go to IHMAApplyListRefreshListener, and background results return
 * through sendMessage to IHMAApplyListHandler.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.ApplyAdapter;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class IHMAApplyListAct extends BaseActionActivity{
	ApplyAdapter adapter;
	private CustomTitleBar titleBar;
	/** 刷新列表 */
	PullToRefreshListView listView;
	/**
	 * Raw list created empty in onCreate before the first load is submitted.
	 */
	List applyList;
	Dialog loadingDialog;
	/**
	 * Read as CertBase here, while the detail and sign screens read the same "cert" key as
	 * CertItem. It is dereferenced for the title, so the extra is required.
	 */
	CertBase cert;
	Handler handler = new IHMAApplyListHandler(this);
	CourseCertApi dataLoader;
	ApiResult response;
	
	/**
	 * Loader tasks call this off the main thread; only the what code travels with the message.
	 */
	void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		dataLoader = new CourseCertApi(context);
		setContentView(R.layout.activity_alert_list);
		cert = (CertBase) this.getIntent().getSerializableExtra("cert");
		applyList = new ArrayList();

		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle(cert.getTitle());
		
		listView = (PullToRefreshListView) findViewById(R.id.lv_alert);
		// Pull-down and pull-up both reach the same IHMAApplyListRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		/**下拉加载提示*/
		
		/**刷新事件*/
		listView.setOnRefreshListener(new IHMAApplyListRefreshListener(this));
		
		titleBar.setRightButtonVisibility(View.INVISIBLE);
		
		// Shown just before the first load is submitted, so it covers that request.
		loadingDialog = DialogUtils.createLoadingDialog(this,"更新中");
        loadingDialog.show();
		//加载数据
        executor.submit(new IHMAApplyListLoader(this,1));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("IHMAApplyListAct");
        MobclickAgent.onPause(this);	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMAApplyListAct");
        MobclickAgent.onResume(this);
	}

}
