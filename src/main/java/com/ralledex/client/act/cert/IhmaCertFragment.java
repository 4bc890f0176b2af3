/*
 * Shows IHMA certification categories in a drop-down panel and lists the courses of the selected
 * category. onCreate builds the API client and loading dialog and submits a LoadTask in mode 0.
 * IhmaCertHandler then receives message codes on the handler's thread, fills the panel and starts
 * a mode 3 course load. The package-level fields are the state shared by the handler, tasks and
 * listeners: tasks write responses and item lists, the handler reads them, and listeners change
 * keyword, selection and paging. onAttach must set context before onCreate uses it.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.ui.CustomIHMASpinner;
import com.ralledex.client.act.ui.CustomTitleBarExtra;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.EmptyView;
import com.ralledex.client.act.ui.PopupUtils;

import java.util.ArrayList;
import java.util.List;

public class IhmaCertFragment extends BaseFragment {
    PopupWindow spinnerPopup;
    RelativeLayout contentContainer;
    View errorView;
    PullToRefreshListView listView;
    View emptyView;
    CustomIHMASpinner categorySpinner;
    RelativeLayout spinnerAnchor;
    View resultContainer;
    ImageView arrowIcon;
    TextView scoreText;
    CustomTitleBarExtra titleBar;
    private LinearLayout filterBar;
    TextView periodValue;
    TextView branchCountText;
    TextView periodLabel;
    TextView categoryText;
    private Button retryButton;
    private View emptyPanel;
    /**
     * Items of the last fetched course page; the load task writes them and the handler hands them
     * to the adapter.
     */
    List pageItems;
    com.ralledex.client.act.data.ApiResult pageResponse;
    com.ralledex.client.act.adapter.CourseAdapter listAdapter;
    com.ralledex.client.act.data.ApiResult categoryResponse;
    com.ralledex.client.act.api.CourseCertApi dataService;
    Dialog loadingDialog;
    List<CertListItem> categories;
    /**
     * Current course page; the handler sets it to 1 after a pull-down reload and increments it
     * after each appended page.
     */
    int pageNumber = 0;
    private String logTag = "IHMAFragment";
    String keyword = "";
    int selectedIndex = 0;
    /**
     * The handler is created with the fragment, so it is bound to the looper of the thread that
     * constructs the fragment and exists before any task posts to it.
     */
    Handler handler = new IhmaCertHandler(this);
    /**
     * Set once a search is submitted, so that clearing the keyword knows to reload.
     */
    boolean searched = false;

    /**
     * Takes a pooled Message from the handler and queues it; handleMessage runs later on the
     * handler's thread, not inside this call.
     */
    void sendHandlerMessage(int what) {
        Message message = handler.obtainMessage();
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * A new spinner is built on each call, but the popup is created only on the first call and
     * then reused. The dismiss listener is set every time.
     */
    void createSpinnerPanel() {
        categorySpinner = new CustomIHMASpinner(context);
        categorySpinner.setItems(categories, new IhmaItemSelectedListener(this));
        // getSelected is read straight after setItems, so categories must not be empty here.
        categoryText.setText(categorySpinner.getSelected().getName());
        if (spinnerPopup == null) {
            spinnerPopup = PopupUtils.createPopup(context, categorySpinner, R.drawable.filter_panel_background);
        }
        spinnerPopup.setOnDismissListener(new IhmaPopupDismissListener(this));
    }

    void showCategoryInfo() {
        branchCountText.setText(categories.get(selectedIndex).getCourseNum() + "门");
        // A year that is neither empty nor "0" selects the continuing-education layout. Otherwise
        // the plain certification period is shown and the credit line is hidden.
        if (!categories.get(selectedIndex).getYear().equals("")
                && !categories.get(selectedIndex).getYear().equals("0")) {
            // Year digits are shown as Chinese numerals
            String period = ("第" + categories.get(selectedIndex).getYear() + "年继续教育期限：").replace("1", "一");
            period = period.replace("2", "二");
            period = period.replace("3", "三");
            period = period.replace("4", "四");
            period = period.replace("5", "五");
            periodLabel.setText(period);
            scoreText.setVisibility(View.VISIBLE);
            // Html.fromHtml lets one TextView show the grey caption and the black credit value in
            // different colours.
            scoreText.setText(Html.fromHtml("<font color='#898989'>获得学分：</font><font color='#000000'>"
                    + categories.get(selectedIndex).getCredit() + "</font>分"));
            periodValue.setText(categories.get(selectedIndex).getCStartTime() + "~"
                    + categories.get(selectedIndex).getCEndTime());
        } else {
            periodLabel.setText("认证期限：");
            scoreText.setVisibility(View.GONE);
            periodValue.setText(categories.get(selectedIndex).getStartDate() + "~"
                    + categories.get(selectedIndex).getEndDate());
        }
    }

    /**
     * Replaces everything in the content area with the error page, whose retry button is wired in
     * createView.
     */
    void showErrorLayout() {
        contentContainer.removeAllViews();
        contentContainer.addView(errorView);
    }

    void togglePanel() {
        // Before the categories load there is no popup, so the call does nothing.
        if (spinnerPopup != null) {
            if (spinnerPopup.isShowing()) {
                spinnerPopup.dismiss();
            } else {
                spinnerPopup.showAsDropDown(spinnerAnchor);
                // The arrow flips up only when the panel opens; turning it back is left to the
                // popup's dismiss listener.
                arrowIcon.setImageResource(R.drawable.ic_spinner_up_30_30);
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.ihma_cert, null);

        // The error page is inflated with the Activity's inflater, so context must be an Activity
        // here.
        errorView = ((Activity) context).getLayoutInflater().inflate(R.layout.page_error, null);
        retryButton = (Button) errorView.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new IhmaRetryClickListener(this));

        contentContainer = (RelativeLayout) rootView.findViewById(R.id.contentContainer);
        emptyPanel = rootView.findViewById(R.id.noResultContainer);
        resultContainer = rootView.findViewById(R.id.resultContainer);
        titleBar = (CustomTitleBarExtra) rootView.findViewById(R.id.titleBar);
        titleBar.setLeftIcon();
        spinnerAnchor = (RelativeLayout) rootView.findViewById(R.id.spinnerAnchor);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrowIcon);
        categoryText = (TextView) rootView.findViewById(R.id.categoryText);
        filterBar = (LinearLayout) rootView.findViewById(R.id.filterBar);
        periodLabel = (TextView) rootView.findViewById(R.id.periodLabel);
        periodValue = (TextView) rootView.findViewById(R.id.periodValue);
        branchCountText = (TextView) rootView.findViewById(R.id.branchCountText);
        scoreText = (TextView) rootView.findViewById(R.id.scoreText);

        titleBar.setTitle("IHMA职业资格认证");
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the list.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        // The empty view is built now but attached to the list only by the handler, once an
        // adapter exists.
        emptyView = new EmptyView(context).getView();
        listView.setOnLastItemVisibleListener(new IhmaPullListener(this));
        listView.setOnRefreshListener(new IhmaRefreshListener(this));
        titleBar.setLeftClickListener(new IhmaRetryClickListener(this));
        titleBar.setSearchListener(new IhmaKeywordListener(this));
        titleBar.setClearListener(new IhmaKeywordClearListener(this));
        titleBar.setEditorActionListener(new IhmaSearchActionListener(this));

        spinnerAnchor.setOnClickListener(new ClickGuard(this));

        listView.setVisibility(View.VISIBLE);
        emptyPanel.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * loadingDialog is created in onCreate, so this must not be called earlier; the task runs on
     * the executor.
     */
    public void loadData(int mode) {
        loadingDialog.show();
        executor.submit(new LoadTask(this, mode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list in mode 3 only when the returned activity sent data and the result code
        // equals the request code.
        if (data != null && requestCode == resultCode) {
            loadingDialog.show();
            executor.submit(new LoadTask(this, 3));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every later use of context depends on this assignment, including the API client and
        // dialog built in onCreate.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataService = new CourseCertApi(context);
        categories = new ArrayList();
        pageItems = new ArrayList();
        // The dialog is shown before the first load and dismissed by the handler on the next
        // message it handles.
        loadingDialog = DialogUtils.createLoadingDialog(context, "更新中");
        loadingDialog.show();
        executor.submit(new LoadTask(this, 0));
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // titleBar is null until createView runs, hence the check; any open search is reset when
        // visibility changes.
        if (titleBar != null && titleBar.searching) {
            titleBar.resetSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets an open search when the fragment pauses, so it comes back without a half-finished
        // search.
        if (titleBar.searching) {
            titleBar.resetSearch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
