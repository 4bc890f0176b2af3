/*
 * Lists courses in a pull-to-refresh list under a title bar that supports search. Loading runs as
 * PageLoadTask on the shared executor, and results reach the UI through handler. The handler reads
 * result, itemCount, dataList and pageNo, which the task fills. onAttach sets context, and
 * onCreate then builds the loader and starts the first load with code 3. Listeners wired in
 * createView drive refresh, paging and search.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.RichCourseAdapter;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.ui.CustomTitleBarExtra;
import com.ralledex.client.act.ui.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SmartCourseFragment extends BaseFragment {
	CustomTitleBarExtra titleBar;
	private String logTag = "SmartCourseFragment";
	PullToRefreshListView listView;
	List dataList;
	RelativeLayout container;
	
	int pageNo;
	private View emptyView;
	String keyword = "";
	
	int itemCount = 0;
	boolean searched = false;
	RichCourseAdapter adapter;
	ApiResult result;
	View loadingView;
	
	private Button retryButton;
	View noticeView;
	CertHelper loader;
	
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that constructs the
	 * fragment, so handleMessage runs there.
	 */
	Handler handler = new CourseMessageHandler(this);

	/**
	 * Posts a bare message code to the fragment's handler; obtainMessage takes a Message from the
	 * shared pool instead of allocating a new one.
	 */
	static void sendMessage(SmartCourseFragment fragment, int what) {
		Message message = fragment.handler.obtainMessage();
		message.what = what;
		fragment.handler.sendMessage(message);
	}

	@Override
	protected void initView() {
	}

	@Override
	public View createView(LayoutInflater mInflater) {
		View view = mInflater.inflate(R.layout.smart_course_fragment, null);
		// Inflated apart from the main layout; CourseMessageHandler shows it only when a load
		// succeeds with zero items. Its button opens the course-add screen.
		this.loadingView = ((Activity) context).getLayoutInflater().inflate(R.layout.loading_view, null);

		this.retryButton = ((Button) this.loadingView
				.findViewById(R.id.retryButton));
		this.retryButton.setOnClickListener(new CourseAddClickListener(this));

		this.container = ((RelativeLayout) view.findViewById(R.id.container));
		this.emptyView = view.findViewById(R.id.no_data_page);
		this.emptyView.setVisibility(View.GONE);
		this.titleBar = ((CustomTitleBarExtra) view.findViewById(R.id.title));
		this.titleBar.setTitle(this.context.getString(R.string.smart_course));

		this.titleBar.setLeftIcon();
		this.listView = ((PullToRefreshListView) view
				.findViewById(R.id.pullup_listview));
		// BOTH enables pull-down and pull-up gestures, and both are reported to the
		// SmartCourseLoadListener set below.
		this.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

		this.noticeView = new EmptyView(this.context).getView();

		this.titleBar.setLeftClickListener(new SmartCourseOpenListener(this));

		this.titleBar.setSearchListener(new SearchKeywordListener(this));

		this.titleBar.setClearListener(new KeywordClearListener(this));
		this.titleBar.setEditorActionListener(new SearchEditorActionListener(this));
		this.listView.setOnLastItemVisibleListener(new SmartCourseTopPullListener(this));

		this.listView.setOnRefreshListener(new SmartCourseLoadListener(this));

		this.listView.setVisibility(View.VISIBLE);
		return view;
	}

	/**
	 * doWhat is handed to PageLoadTask unchanged; code 3 is the one used for the initial load and
	 * the reload below.
	 */
	public void loadPage(int doWhat) {
		 executor.submit(new PageLoadTask(this, doWhat));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // The list reloads only when data is returned and the result code equals the request code.
	    if ((data != null) && (requestCode == resultCode)) {

	       executor.submit(new PageLoadTask(this,3));
	    }
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCreate and createView both use context, and onAttach runs before either of them.
		this.context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.dataList = new ArrayList();
		// The loader is built from the activity set in onAttach, so that method must have run
		// first.
		this.loader = new CertHelper(this.context);

		executor.submit(new PageLoadTask(this, 3));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// setUserVisibleHint can be called before createView has created titleBar, hence the null
		// check; an active search is reset whenever visibility changes.
		if ((this.titleBar != null) && (this.titleBar.searching))
			this.titleBar.resetSearch();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.titleBar.searching)
			this.titleBar.resetSearch();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
