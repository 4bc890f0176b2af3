/*
 * Course detail page filled straight from the Course in the intent extra "coursedatail". After
 * that, IHMACourseStudyDetailTask with argument 0 runs in the background behind a loading dialog
 * and reports through sendMessage. The title bar's right button goes to
 * IHMACourseStudyShareListener, and a popup menu offers collect and share items. showPopupWindow
 * swaps in the collected icon when favoriteStatus is "1" and drops the menu under the title bar.
 * onActivityResult passes results to the sharing SSO handler.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.ShareHelper;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

//------------------IHMA职业认证------------------//
public class IHMACourseStudyDetailAct extends BaseActionActivity {
	/**
	 * Not assigned in onCreate. onActivityResult dereferences it directly, so it must be set
	 * before any activity result returns here.
	 */
	UMSocialService shareService;
	ShareHelper shareHelper;
	CustomTitleBar titleBar;
	CourseCertApi dataLoader;
	ApiResult response;
	ApiResult favoriteResponse;
	View popupView;
	private TextView courseTitleText;
	private TextView classNameText;
	private TextView teacherNameText;
	private TextView hoursText;
	private TextView timeText;
	private NetImageView courseImage;
	private View popupCollectItem;
	private View popupShareItem;
	ImageView popupIcon;
	Dialog loadingDialog;
	private TextView languageText;
	private TextView categoryText;
	private TextView levelText;
	private TextView infoText;
	Course course;
	/**
	 * 543 is only the starting value. onCreate replaces it with the screen width minus the
	 * measured popup width before the popup can be shown.
	 */
	int popupOffset = 543;
	PopupWindow popupWindow = null;
	/**
	 * Only "1" is checked, in showPopupWindow. The collected icon set there is not switched back
	 * if the status later changes.
	 */
	String favoriteStatus = "0";
	Handler handler = new IHMACourseStudyDetailHandler(this);
	
	void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}
	
	//已收藏时切换收藏图标，再在标题栏下弹出菜单
	void showPopupWindow() {
		if (favoriteStatus.equals("1")) {
			popupIcon.setBackgroundResource(R.drawable.icon_hascollect);
		}
		// The offset pushes the menu right under the title bar. With a 1080-pixel screen and a
		// 300-pixel popup, xoff is 780, so the popup's right edge meets the screen edge when the
		// title bar starts at x 0.
		popupWindow.showAsDropDown(titleBar, popupOffset, 0);
	}
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// getSsoHandler returns null for request codes it does not own, and those results are
    	// ignored.
    	UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ihma_course_detail);
		context = this;
		// The key is spelled "coursedatail". The Course is used right away, so the extra is
		// required.
		course = (Course) this.getIntent().getSerializableExtra("coursedatail");
        response = new ApiResult();
        dataLoader = new CourseCertApi(this);
        
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("课程详情");
		titleBar.showRightButtonStyle();
		titleBar.setRightButton(null, new IHMACourseStudyShareListener(this));
		
		courseTitleText = (TextView) findViewById(R.id.tv_course_title);
		classNameText = (TextView) findViewById(R.id.tv_class_name);
		teacherNameText = (TextView) findViewById(R.id.tv_teacher_name);
		hoursText = (TextView) findViewById(R.id.tv_period);
		timeText = (TextView) findViewById(R.id.tv_time);
		courseImage = (NetImageView) findViewById(R.id.iv_course);
		languageText = (TextView) findViewById(R.id.language);
		categoryText = (TextView) findViewById(R.id.category);
		levelText = (TextView) findViewById(R.id.level);
		infoText = (TextView) findViewById(R.id.tv_teacher);
		
		//popupwindow布局控件
		popupView =  LayoutInflater.from(this).inflate(R.layout.popupmenu_share,null);
		// Measuring with UNSPECIFIED gives the popup its natural size before it is attached, so
		// getMeasuredWidth is valid for the offset below.
		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popupOffset = ScreenMetrics.screenWidth - popupView.getMeasuredWidth();
		popupCollectItem = popupView.findViewById(R.id.popip_item_one);
		popupShareItem = popupView.findViewById(R.id.popipitemtwo);
		popupIcon = (ImageView) popupView.findViewById(R.id.popip_item_one_iamgeview);
		
		//share按钮监听
        popupShareItem.setOnClickListener(new IHMACourseStudySharePlatformListener(this));
        
        //collect按钮监听
        popupCollectItem.setOnClickListener(new IHMACourseStudyCollectListener(this));
        
       //popupwindow初始化
        if(popupWindow == null){
        	// popupWindow starts null on every new activity, so this block always runs once in
        	// onCreate.
        	popupWindow = new PopupWindow(this);
			// Semi-transparent black background. Setting a background drawable also lets the popup
			// be dismissed by the back key.
			ColorDrawable dw = new ColorDrawable(0x50000000);
			popupWindow.setBackgroundDrawable(dw);
			// Focusable lets the popup take key and touch focus from the activity while it is
			// open.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setTouchable(true);
			popupWindow.setContentView(popupView);
			// WRAP_CONTENT matches the width measured for popupOffset, so the right-edge alignment
			// holds.
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        
		//界面数据初始化
		courseTitleText.setText(course.getCourseTitle());
		classNameText.setText(course.getClassName());
		// getTeacher() must be non-null here and again for the introduction below.
		teacherNameText.setText(course.getTeacher().getName());
		// Hours are shown as minutes, for example 90 becomes "90分钟".
		hoursText.setText(course.getHours() + "分钟");
		// Start and end are joined with "~", for example "09:00~10:30".
		timeText.setText(course.getStartTime() + "~" + course.getEndTime());
		// An empty or one-character thumb keeps the layout's default image.
		if (course.getThumb().length() > 1) {
			courseImage.setImageUrl(course.getThumb());
		}
		
		// These strings go through Html.fromHtml, so markup from the server is rendered rather
		// than shown as text.
		languageText.setText(Html.fromHtml(course.getCourseLanguage()));
		categoryText.setText(Html.fromHtml(course.getCourseCategory()));
		levelText.setText(Html.fromHtml(course.getCourseLevel()));
		infoText.setText(Html.fromHtml(course.getTeacher().getIntroduce()));
		
		// The views are already filled from the intent's Course, so the dialog only covers the
		// background task.
		loadingDialog = DialogUtils.createLoadingDialog(this,"更新中");
		loadingDialog.show();
		executor.submit(new IHMACourseStudyDetailTask(IHMACourseStudyDetailAct.this,0));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("IHMACourseStudyDetailAct");
        MobclickAgent.onPause(this);	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMACourseStudyDetailAct");
        MobclickAgent.onResume(this);
	}
}
