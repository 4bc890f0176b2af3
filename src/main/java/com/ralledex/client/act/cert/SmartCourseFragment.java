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
import com.ralledex.client.act.data.PlayRecordResult;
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
	boolean loading = false;
	RichCourseAdapter adapter;
	PlayRecordResult result;
	View loadingView;
	
	private Button retryButton;
	View noticeView;
	CertHelper loader;
	
	Handler handler = new CourseMessageHandler(this);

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
		this.listView.a(com.handmark.pulltorefresh.library.i.BOTH);

		this.listView.h().a(8);
		this.noticeView = new EmptyView(this.context).getView();

		this.titleBar.setLeftClickListener(new SmartCourseOpenListener(this));

		this.titleBar.setSearchListener(new SearchKeywordListener(this));

		this.titleBar.setClearListener(new KeywordClearListener(this));
		this.titleBar.setEditorActionListener(new SearchEditorActionListener(this));
		this.listView.a(new IhmaTopPullListener(this));

		this.listView.a(new IhmaLoadListener(this));

		this.listView.setVisibility(0);
		return view;
	}

	public void loadPage(int doWhat) {
		 executor.submit(new PageLoadTask(this, doWhat));
	}
	
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
	    if ((data != null) && (requestCode == resultCode)) {

	       executor.submit(new PageLoadTask(this,3));
	    }
	}
	
	@Override
	public void a(Activity activity) {
		super.a(activity);
		this.context = activity;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		this.dataList = new ArrayList();
		this.loader = new CertHelper(this.context);

		executor.submit(new PageLoadTask(this, 3));
	}

	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
	}

	@Override
	public void b(boolean visible) {
		super.b(visible);
		if ((this.titleBar != null) && (this.titleBar.searching))
			this.titleBar.resetSearch();
	}

	@Override
	public void l() {
		super.l();
	}

	@Override
	public void m() {
		super.m();
	}

	@Override
	public void n() {
		super.n();
		if (this.titleBar.searching)
			this.titleBar.resetSearch();
	}

	@Override
	public void o() {
		super.o();
	}

	@Override
	public void p() {
		super.p();
	}

	@Override
	public void q() {
		super.q();
	}
}
