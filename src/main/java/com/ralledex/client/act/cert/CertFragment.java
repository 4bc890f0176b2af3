/*
 * Fragment showing a pull-to-refresh course list, with a certificate filter popup and a searchable
 * title bar. onAttach stores the host activity as context. onCreate builds the API client and
 * result holders, shows a loading dialog and submits the first CourseDataLoadTask. createView
 * inflates the layout and hands every user gesture to small listener objects that keep a reference
 * to this fragment. Those collaborators work on the fragment's package-visible fields and call the
 * static helpers here to post handler messages, build the spinner and popup, swap in the retry
 * view or toggle the popup.
 */
package com.ralledex.client.act.cert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralledex.client.act.adapter.UserCourseAdapter;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.CustomCertSpinner;
import com.ralledex.client.act.ui.CustomTitleBarExtra;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.EmptyView;
import com.ralledex.client.act.ui.PopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证课程的fragment界面
 */

public class CertFragment extends BaseFragment {

    CustomTitleBarExtra titleBar;

    private LinearLayout spinnerContainer;

    PullToRefreshListView listView;

    ClassroomApi classroomApi;

    Dialog loadingDialog;

    CustomCertSpinner certSpinner;

    UserCourseAdapter courseAdapter;

    List pagedItems;

    View retryView;

    View emptyView;

    int selectedIndex = 0;

    private List certList;

    String keyword = "";

    int pageIndex = 0;

    List spinnerItems;

    boolean searched = false;

    boolean hasLoaded = false;

    RelativeLayout contentContainer;

    private String tag = "CertFragment";

    RelativeLayout filterLayout;

    TextView selectedText;

    ImageView arrowImage;

    TextView headerText;

    TextView footerText;

    PopupWindow popupWindow;

    private TextView emptyHint;

    /**
     * Drives emptyHint: true hides it and false shows it. It is set back to true by result code
     * 1117.
     */
    boolean ready = true;

    private Button retryButton;

    ListResult coursesResult;

    ListResult packsResult;

    /**
     * Every message from sendHandlerMessage goes to this CourseListHandler, which is built with a
     * reference to this fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CourseListHandler(this);

    /**
     * Call after changing ready. For example, ready false makes the hint VISIBLE and ready true
     * makes it GONE.
     */
    final void refreshEmptyState() {
        if (ready) {
            emptyHint.setVisibility(View.GONE);
            return;
        }
        emptyHint.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a Message from the handler's pool, sets its what code and sends it. Any holder of the
     * fragment can report a result code this way without touching views directly.
     */
    static void sendHandlerMessage(CertFragment fragment, int what) {
        Message message = fragment.handler.obtainMessage();
        message.what = what;
        fragment.handler.sendMessage(message);
    }

    // 创建证书下拉框及其弹出窗口
    static void initCertSpinner(CertFragment fragment) {
        // A new spinner is built from spinnerItems on each call. The label then copies the title
        // of whatever the spinner reports as selected right after setItems.
        fragment.certSpinner = new CustomCertSpinner(fragment.context);
        fragment.certSpinner.setItems(fragment.spinnerItems, new CourseItemSelectedListener(fragment));
        fragment.selectedText.setText(fragment.certSpinner.getSelected().getTitle());
        // The popup is created only on the first call and reused afterwards. The dismiss listener
        // below is attached again on every call.
        if (fragment.popupWindow == null) {
            fragment.popupWindow = PopupUtils.createPopup(fragment.context, fragment.certSpinner, R.drawable.shap_pop_bg);
        }
        fragment.popupWindow.setOnDismissListener(new PopupDismissListener(fragment));
    }

    /**
     * Makes retryView the only child of the content area. Everything previously shown there is
     * removed.
     */
    static void showRetryView(CertFragment fragment) {
        fragment.contentContainer.removeAllViews();
        fragment.contentContainer.addView(fragment.retryView);
    }

    static void markLoaded(CertFragment fragment) {
        fragment.hasLoaded = true;
    }

    /**
     * Does nothing until initCertSpinner has created the popup. The arrow is switched to the up
     * icon only when showing; this method does not reset it on dismiss.
     */
    static void togglePopup(CertFragment fragment) {
        if (fragment.popupWindow != null) {
            if (fragment.popupWindow.isShowing()) {
                fragment.popupWindow.dismiss();
            } else {
                fragment.popupWindow.showAsDropDown(fragment.filterLayout);
                fragment.arrowImage.setImageResource(R.drawable.ic_spinner_up_30_30);
            }
        }
    }

    /**
     * Fills certList once with ten CertBase entries: ids are "123" plus the index 0 to 9. Later
     * calls find the list non-null and change nothing.
     */
    @Override
    protected final void initView() {
        if (certList == null) {
            certList = new ArrayList(10);
            for (int i = 0; i < 10; i++) {
                CertBase cert = new CertBase();
                cert.ids = ("123" + i);
                cert.title = ("这是cert认证" + i);
                certList.add(cert);
            }
            return;
        }
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.cert_layout, null);
        // Inflated through the host activity, so context must already be an Activity; onAttach
        // sets it.
        retryView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.retry_layout, null);
        retryButton = (Button) retryView.findViewById(R.id.reloadCourse);
        retryButton.setOnClickListener(new CertApplyCategoryOpenListener(this));
        contentContainer = ((RelativeLayout) view.findViewById(R.id.courseContent));
        titleBar = ((CustomTitleBarExtra) (view.findViewById(R.id.titleBar)));
        titleBar.setTitle("专业证书");
        titleBar.setLeftIcon();//设置左边的图片
        filterLayout = ((RelativeLayout) (view.findViewById(R.id.filterLayout)));
        arrowImage = ((ImageView) (view.findViewById(R.id.arrowImage)));
        selectedText = ((TextView) (view.findViewById(R.id.selectedText)));
        headerText = ((TextView) (view.findViewById(R.id.refreshHeaderText)));
        footerText = ((TextView) (view.findViewById(R.id.refreshFooterText)));
        emptyHint = ((TextView) (view.findViewById(R.id.emptyCourseHint)));
        emptyHint.setOnClickListener(new CertAddInfoClickListener(this));
        spinnerContainer = ((LinearLayout) (view.findViewById(R.id.spinnerContainer)));


        listView = ((PullToRefreshListView) (view.findViewById(R.id.courseListView)));
        // BOTH enables the pull-down and pull-up gestures on the list.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        emptyView = new EmptyView(this.context).getView();
        // The last-item-visible and refresh events are handled by separate listener objects.
        listView.setOnLastItemVisibleListener(new CourseTopPullListener(this));
        listView.setOnRefreshListener(new CourseLoadMoreListener(this));
        titleBar.setLeftClickListener(new CertApplyCategoryEntryListener(this));
        titleBar.setSearchListener(new CourseKeywordListener(this));
        titleBar.setClearListener(new CourseKeywordClearListener(this));
        titleBar.setEditorActionListener(new CourseSearchActionListener(this));
        filterLayout.setOnClickListener(new CourseSelectClickListener(this));
        return view;
    }

    /**
     * Hands the load of the given page to the executor as a CourseDataLoadTask instead of loading
     * inline.
     */
    public final void loadPage(int page) {
        executor.submit(new CourseDataLoadTask(this, page));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when data is present and resultCode equals requestCode. For example, request
        // 1112 with result 1112 submits a load task with argument 3. Request 1117 with result 1117
        // sets ready and refreshes the hint.
        if (data != null && requestCode == 1112 && requestCode == resultCode)
            executor.submit(new CourseDataLoadTask(this, 3));
        if (data != null && requestCode == 1117 && requestCode == resultCode) {
            ready = true;
            refreshEmptyState();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreate and createView both read context, so it has to be stored here before either
        // runs.
        context = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // packsResult and spinnerItems are created before the first load task is submitted, so the
        // task never finds them null.
        packsResult = new ListResult();
        spinnerItems = new ArrayList();
        classroomApi = new ClassroomApi(this.context);
        loadingDialog = DialogUtils.createLoadingDialog(this.context, "更新中");
        // The dialog is shown here and is not dismissed anywhere in this class.
        loadingDialog.show();
        executor.submit(new CourseDataLoadTask(this, 0));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (listView != null)
                listView.setVisibility(View.VISIBLE);
        } else if (titleBar != null && titleBar.searching)
            titleBar.resetSearch();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // titleBar is not null-checked here, so this relies on createView having run.
        if (titleBar.searching)
            titleBar.resetSearch();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
