/*
 * Lists the certificate categories in a pull-to-refresh list. onCreate builds the title bar and
 * list, shows a loading dialog and submits an IHMAApplyCategoryLoader with argument 1 to the
 * inherited executor. A pull in either direction submits another loader with argument 2.
 * Background work reports back through sendMessage, which posts to the IHMAApplyCategoryHandler
 * bound to this activity, so view updates run on that handler's looper.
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
import com.ralledex.client.act.adapter.CertAdapter;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.List;

//------------------IHMA职业认证------------------//
public class IHMAApplyCategoryAct extends BaseActionActivity{
	private CustomTitleBar titleBar;
	CertAdapter adapter;
	/** 刷新列表 */
	PullToRefreshListView listView;
	List categories;
	Dialog loadingDialog;
	Handler handler = new IHMAApplyCategoryHandler(this);
	CourseCertApi dataLoader;
	ApiResult response;
	
	/**
	 * Loader tasks call this from the executor thread. Only the what code is set on the pooled
	 * Message, so the handler can tell results apart by that code alone.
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
		// Built after context is assigned, because the API object takes that context.
		dataLoader = new CourseCertApi(context);
		setContentView(R.layout.activity_alert_list);

		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		
		listView = (PullToRefreshListView) findViewById(R.id.lv_alert);
		// BOTH enables pull-down and pull-up, and the single refresh listener below serves both
		// gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		/**下拉加载提示*/
		
		/**刷新事件*/
		listView.setOnRefreshListener(refreshView -> executor.submit(new IHMAApplyCategoryLoader(this, 2)));
		
		titleBar.setRightButtonVisibility(View.INVISIBLE);
		titleBar.setTitle(getString(R.string.certificate_name));
		
		// The dialog is shown before the first load is submitted, so it covers the whole initial
		// request.
		loadingDialog = DialogUtils.createLoadingDialog(this,"更新中");
        loadingDialog.show();
		//加载数据
        executor.submit(new IHMAApplyCategoryLoader(this, 1));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("IHMAApplyCategoryAct");
        MobclickAgent.onPause(this);	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMAApplyCategoryAct");
        MobclickAgent.onResume(this);
	}
	
	/**
	 * Left empty and made final, so subclasses cannot hook setup in here; all setup for this
	 * screen lives in onCreate.
	 */
	@Override
	protected final void init() {

	}
	
}
