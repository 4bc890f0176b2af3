/*
 * Shows the user's favorites on two tabs, courses and certificates, each with its own
 * pull-to-refresh list, request object, page counter, adapter and Handler. The two halves run side
 * by side: FavoriteCourseLoadTask and FavoriteCertLoadTask run on the inherited executor and post
 * codes to their own handler through sendCourseMessage or sendCertMessage. currentTab picks which
 * list updateTabs shows, and onCreate wires the two tab click listeners. Only the course list is
 * loaded at startup; the certificate list starts hidden.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.CertListAdapter;
import com.ralledex.client.act.adapter.CourseListAdapter;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.EmptyView;

import java.util.List;

public class MyFavoriteActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	PullToRefreshListView courseListView;
	PullToRefreshListView certListView;
	
	Dialog progressDialog;
	ListResult courseRequest;
	ListResult certRequest;
	UserApi favoriteService;
	
	List courses;
	List certificates;
	CourseListAdapter courseAdapter;
	CertListAdapter certAdapter;
	TextView courseTab;
	TextView certTab;
	
	private View courseEmptyView;
	private View certEmptyView;
	
	/**
	 * Each tab keeps its own page number, both starting at 1, so paging one list never moves the
	 * other.
	 */
	int coursePage = 1;
	int certPage = 1;
	/**
	 * 1 means courses and 2 means certificates; updateTabs acts on these two values only.
	 */
	int currentTab = 1;
	
	@SuppressLint("HandlerLeak")
	Handler courseHandler = new FavoriteCourseHandler(this);
	@SuppressLint("HandlerLeak")
	Handler certHandler = new FavoriteCertHandler(this);
	
	// Posts a message with the given code to the course list handler
	static void sendCourseMessage(MyFavoriteActivity activity, int what) {
		// obtainMessage takes a pooled Message bound to this handler; only what is set.
		Message message = activity.courseHandler.obtainMessage();
		message.what = what;
		activity.courseHandler.sendMessage(message);
	}
	
	// Posts a message with the given code to the certificate list handler
	static void sendCertMessage(MyFavoriteActivity activity, int what) {
		Message message = activity.certHandler.obtainMessage();
		message.what = what;
		activity.certHandler.sendMessage(message);
	}
	
	// Highlights the current tab and shows its list
	static void updateTabs(MyFavoriteActivity activity) {
		// Each branch restyles both tabs and flips both lists, so the screen never shows two lists
		// or two selected tabs at once. Any value other than 1 or 2 leaves the views as they were.
		if (activity.currentTab == 1) {
			activity.courseTab.setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			activity.courseTab.setBackgroundResource(R.drawable.tab_bg_selected);
			activity.certTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			activity.certTab.setBackgroundResource(R.drawable.tab_bg_normal);
			activity.certListView.setVisibility(View.GONE);
			activity.courseListView.setVisibility(View.VISIBLE);
		}
		if (activity.currentTab == 2) {
			activity.certTab.setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
			activity.certTab.setBackgroundResource(R.drawable.tab_bg_selected);
			activity.courseTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
			activity.courseTab.setBackgroundResource(R.drawable.tab_bg_normal);
			activity.certListView.setVisibility(View.VISIBLE);
			activity.courseListView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final void init() {}
	
	/**
	 * Both loaders pass the load type through unchanged to their task on the inherited executor.
	 */
	public final void loadCourses( int loadType ) {
		this.executor.submit(new FavoriteCourseLoadTask(this, loadType));
	}
	public final void loadCertificates( int loadType ) {
		this.executor.submit(new FavoriteCertLoadTask(this, loadType));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		
		this.context = this;
		
		courseRequest = new ListResult();
		certRequest = new ListResult();
		favoriteService = new UserApi(context);
		
		progressDialog = DialogUtils.createLoadingDialog(context, "更新中");
		
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("我的收藏");
		titleBar.setRightButtonVisibility(View.GONE);
		
		this.courseTab = (TextView) findViewById(R.id.course_tab);
		this.certTab = (TextView) findViewById(R.id.cert_tab);
		
		this.courseTab.setOnClickListener(new FavoriteCourseTabClickListener(this));
		this.certTab.setOnClickListener(new FavoriteCertTabClickListener(this));
		
		this.courseListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
		// BOTH allows pulling at the top and the bottom, and each list gets its own last-item and
		// refresh listeners.
		this.courseListView.setMode(Mode.BOTH);
		this.courseEmptyView = new EmptyView(context).getView();
		this.courseListView.setEmptyView(courseEmptyView);
		this.courseListView.setOnLastItemVisibleListener(new FavoriteCourseLastItemListener(this));
		this.courseListView.setOnRefreshListener(new FavoriteCoursePullListener(this));
		
		this.certListView = (PullToRefreshListView) findViewById(R.id.cert_list);
		this.certListView.setMode(Mode.BOTH);
		this.certEmptyView = new EmptyView(context).getView();
		this.certListView.setEmptyView(certEmptyView);
		// Stays hidden until updateTabs switches to tab 2, which matches currentTab starting at 1.
		this.certListView.setVisibility(View.GONE);
		this.certListView.setOnLastItemVisibleListener(new FavoriteCertLastItemListener(this));
		this.certListView.setOnRefreshListener( new FavoriteCertPullListener(this));
		
		// The dialog covers the first course load; no certificate load is started here.
		progressDialog.show();
		this.executor.submit(new FavoriteCourseLoadTask(this, 3));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFavoriteActivity");
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyFavoriteActivity");
		MobclickAgent.onResume(this);
	}
}
