/*
 * Lists the user's messages in a pull-to-refresh list that can be pulled at either end. Loading
 * runs as MessageLoadTask on the inherited executor, submitted directly in onCreate or through
 * loadPage with whatever load type the caller passes. Background code reports back by posting bare
 * codes to the handler field through sendHandlerMessage. onCreate shows a progress dialog before
 * it starts the first load with type 3.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.MessageListAdapter;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.EmptyView;

import java.util.List;

public class MessageListActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	PullToRefreshListView listView;
	
	Dialog progressDialog;
	ListResult messageRequest;
	UserApi messageService;
	
	List messages;
	MessageListAdapter adapter;
	
	private View emptyView;
	
	/**
	 * Page counter starting at 1; this class never changes it.
	 */
	int page = 1;
	Handler handler = new MessageListHandler(this);
	
	// Posts a message with the given code to the activity's handler
	static void sendHandlerMessage(MessageListActivity activity, int what) {
		// obtainMessage takes a Message from the shared pool instead of allocating one, already
		// bound to this handler; only what is set, so arg1, arg2 and obj stay empty.
		Message message = activity.handler.obtainMessage();
		message.what = what;
		activity.handler.sendMessage(message);
	}
	
	@Override
	protected final void init() {}
	
	public final void loadPage( int loadType ) {
		this.executor.submit(new MessageLoadTask(this, loadType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the order list layout, which supplies the title_bar and refresh_list views looked
		// up below.
		setContentView(R.layout.activity_order_list);
		
		this.context = this;
		
		messageRequest = new ListResult();
		messageService = new UserApi(context);
		
		progressDialog = DialogUtils.createLoadingDialog(context, "更新中");
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("我的消息");
		titleBar.setRightButtonVisibility(View.GONE);
		
		this.emptyView = new EmptyView(context).getView();
		
		listView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		// BOTH lets the list be pulled down from the top and up from the bottom, and both gestures
		// go to the refresh listener set below.
		listView.setMode(Mode.BOTH);
		listView.setEmptyView(emptyView);
		
		listView.setOnLastItemVisibleListener(new MessageListLastItemListener(this));
		listView.setOnRefreshListener( new MessageListRefreshListener(this));
		
		// The dialog is shown before the load is submitted, so the first fetch starts with the
		// screen covered.
		progressDialog.show();
		this.executor.submit(new MessageLoadTask( this, 3));
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageListActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageListActivity");
		MobclickAgent.onResume(this);
	}
}
