/*
 * Lists courses that can be added, with pull-to-refresh paging and search from the title bar.
 * onCreate wires the title-bar and list listeners, shows a progress dialog and submits a
 * LoadCourseAddTask with code 3 to the inherited executor. Results come back through
 * sendHandlerMessage to SmartCourseAddHandler. The keyword, category, sort, page and flag fields
 * hold query and paging state that the helper listener and task classes read and change.
 */
package com.ralledex.client.act.activitys.smart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.CourseBuyListAdapter;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBarExtra;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.FilterPanel;

import java.util.ArrayList;
import java.util.List;

public class SmartCourseAddListAct extends BaseActionActivity {
	/**
	 * UI definitions
	 */
	CustomTitleBarExtra titleBar;
	PullToRefreshListView listView;
	FilterPanel listHeader;
	/**
	 * behaviour definitions
	 */
	UserApi courseLoader;
	ApiResult apiResult;
	ApiResult categoriesResult;
	CourseBuyListAdapter adapter;
	List courses;
	Dialog progressDialog;
	String keyword = "";
	String category = "";
	String sortField = "";
	/**
	 * Sorting starts descending, with no sort field, keyword or category chosen.
	 */
	String sortOrder = "desc";
	boolean needRefresh = false;
	boolean loading = false;
	List loadedList;
	int page;
	CertHelper courseListApi;
	private View footerView;
	@SuppressLint("HandlerLeak")
	Handler listHandler = new SmartCourseAddHandler(this);

	static void sendHandlerMessage(SmartCourseAddListAct act, int what) {
		Message message = act.listHandler.obtainMessage();
		message.what = what;
		act.listHandler.sendMessage(message);
	}

	/**
	 * Only raises the flag; other code decides what to do with it.
	 */
	static void markNeedRefresh(SmartCourseAddListAct act) {
		act.needRefresh = true;
	}

	/**
	 * Code 3 always loads; any other code is ignored until adapter is set, so refresh or paging
	 * before the first list is built does nothing.
	 */
	public final void loadData(int what) {
		if (what == 3 || adapter != null) {
			progressDialog.show();
			executor.submit(new LoadCourseAddTask(
					SmartCourseAddListAct.this, what));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadedList = new ArrayList();
		context = this;
		courseListApi = new CertHelper(context);
		courseLoader = new UserApi(context);
		setContentView(R.layout.act_smart_course_add_list);
		courses = new ArrayList();
		titleBar = (CustomTitleBarExtra) findViewById(R.id.title_bar);
		titleBar.setTitle("精品课程库");
		listView = (PullToRefreshListView) findViewById(R.id.course_list);
		// BOTH lets a pull down and a pull up each start a load through PullRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		footerView = new com.ralledex.client.act.ui.EmptyView(context)
				.getView();
		// The EmptyView is shown only while the list has no rows.
		listView.setEmptyView(footerView);
		titleBar.setLeftClickListener(new CloseClickListener(this));
		titleBar.setSearchListener(new KeywordCallback(this));
		titleBar.setClearListener(new ResetCallback(this));
		titleBar.setEditorActionListener(new SearchActionListener(this));
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		progressDialog = DialogUtils
				.createLoadingDialog(context, "更新中");
		progressDialog.show();
		executor.submit(new LoadCourseAddTask(SmartCourseAddListAct.this, 3));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SmartCourseAddListAct");
		MobclickAgent.onPause(this);
		// A search still running when the screen is left is reset, so the title bar is back to
		// normal on return.
		if (titleBar.searching) {
			titleBar.resetSearch();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SmartCourseAddListAct");
		MobclickAgent.onResume(this);
	}
}
