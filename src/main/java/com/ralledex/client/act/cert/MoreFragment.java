/*
 * Fragment for the "more" screen. createView inflates the layout, attaches one shared
 * MoreClickListener to every item, creates the UserApi, starts a LoadInfoTask and builds the share
 * helper. Executor tasks write their results into package-visible fields and post to MoreHandler,
 * which reads those fields back on its own thread. onAttach sets context, and it has to be in
 * place before createView runs.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.ShareHelper;
import com.ralledex.client.act.ui.CustomTitleBar;

/** 推送消息/意见反馈/关于/退出登录 Fragment类 */
public final class MoreFragment extends BaseFragment {
    /**
     * Written by LoadInfoTask on an executor thread and read by MoreHandler when message 0
     * arrives; onCreate starts it as an empty ApiResult.
     */
    ApiResult infoResult;
    private String tag = "MoreFragment";
    private CustomTitleBar titleBar;
    private View pushItem;
    private View helpItem;
    private View shareItem;
    private View feedbackItem;
    private View aboutItem;
    private TextView homepageLink;
    private TextView readingLink;
    private TextView mobileLink;
    /**
     * Package-visible so that MoreClickListener, MoreHandler and setLogoutButtonEnabled can switch
     * its clickability and background.
     */
    Button logoutButton;
    /**
     * Written by LogoutTask and null until the first logout call returns, which is why MoreHandler
     * checks for null before reading status.
     */
    ApiResult logoutResult;
    /**
     * Created in createView; both background tasks call through it.
     */
    UserApi dataLoader;
    /**
     * One listener shared by all items; it tells them apart by view id.
     */
    View.OnClickListener clickListener = new MoreClickListener(this);
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, and handleMessage runs there.
     */
    Handler handler = new MoreHandler(this);
    /**
     * Taken from the share helper in createView, and used by the share click and both sign-on
     * callbacks; it is null until createView has run.
     */
    UMSocialService shareService;
    private ShareHelper shareHelper;

    @Override
    protected final void initView() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with no parent, so no container layout params apply; onCreateView also ignores
        // its container argument.
        View view = inflater.inflate(R.layout.more_main, null);
        titleBar = (CustomTitleBar) view.findViewById(R.id.custom_title);
        titleBar.setTitle(context.getString(R.string.title_more));
        titleBar.hideBackButton();
        titleBar.setRightButtonVisibility(View.INVISIBLE);
        pushItem = view.findViewById(R.id.push_msg_layout);
        helpItem = view.findViewById(R.id.use_help_layout);
        shareItem = view.findViewById(R.id.share_layout);
        feedbackItem = view.findViewById(R.id.feedback_layout);
        aboutItem = view.findViewById(R.id.about_layout);
        logoutButton = (Button) view.findViewById(R.id.logout_button);
        homepageLink = (TextView) view.findViewById(R.id.more_homepage);
        readingLink = (TextView) view.findViewById(R.id.more_reading);
        mobileLink = (TextView) view.findViewById(R.id.more_mobile);
        homepageLink.setOnClickListener(clickListener);
        readingLink.setOnClickListener(clickListener);
        mobileLink.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        pushItem.setOnClickListener(clickListener);
        helpItem.setOnClickListener(clickListener);
        shareItem.setOnClickListener(clickListener);
        feedbackItem.setOnClickListener(clickListener);
        aboutItem.setOnClickListener(clickListener);
        // The UserApi must exist before the LoadInfoTask below is submitted, because that task
        // calls it on the executor thread.
        dataLoader = new UserApi(context);
        // executor already exists, since BaseFragment.onCreate creates it and runs before
        // onCreateView.
        executor.submit(new LoadInfoTask(this));
        // Builds the share content from a title, a link, a message and an image resource;
        // shareService is read from this helper just after.
        shareHelper = new ShareHelper(context, "乐学移动课堂", "http://m.classroom-app.example/client/android/ihma",
                "我在使用乐学移动课堂，感觉不错，快来体验下吧！http://m.classroom-app.example/client/android/ihma", new UMImage(
                context, R.drawable.manage_recommend));
        shareService = shareHelper.shareService;
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the sign-on handler registered for this request code; codes with no
        // handler are ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // context is assigned here, before createView reads it for strings, the UserApi and the
        // share helper.
        context = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseFragment.onCreate, so the executor exists and the empty initView has
        // already been called.
        infoResult = new ApiResult();
    }

    /**
     * Same sign-on forwarding as onActivityResult, but with no superclass call.
     */
    public final void onShareResult(int requesetCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
                requesetCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requesetCode, resultCode, data);
        }
    }

    /**
     * This and the lifecycle overrides below only call the superclass.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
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

    /**
     * Static helper: true makes the logout button clickable with its normal selector background,
     * and false makes it unclickable and grey, the same states the listener and handler set
     * directly.
     */
    static void setLogoutButtonEnabled(MoreFragment fragment, boolean flag) {
        if (flag) {
            fragment.logoutButton.setClickable(flag);
            fragment.logoutButton.setBackgroundResource(R.drawable.selector_button_style);

        } else {
            fragment.logoutButton.setClickable(flag);
            fragment.logoutButton.setBackgroundResource(R.drawable.style_grey_button);
        }
    }
}
