/*
 * Newer course detail page that gets only the strings "id", "type" and an optional "tag" from the
 * intent and loads the Course in the background. onCreate binds the views, builds the share and
 * collect popup, shows a loading dialog and submits IHMACourseStudyNewTask with argument 0.
 * Results come back through sendMessage to IHMACourseStudyNewHandler. showCourseDetail then fills
 * the views from course and attaches the share, collect and buy listeners. The title bar's right
 * button goes to IHMACourseStudyNewShareListener, and onActivityResult passes results to the
 * sharing SSO handler.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class IHMACourseStudyDetailNewAct extends BaseActionActivity {
	/** 标题栏 */
	CustomTitleBar titleBar;
	/** 课程图片 */
	NetImageView courseImage;
	TextView courseTitleText;
	TextView classNameText;
	TextView instructorText;
	TextView hoursText;
	TextView priceOriginalText;
	TextView creditText;
	TextView priceText;
	/** 购买按钮 */
	Button buyButton;
	/** 显示教师详情 */
	TextView teacherText;
	private View tagView;
	TextView languageText;
	TextView categoryText;
	TextView levelText;
	View popupView;
	View popupCollectItem;
	View popupShareItem;
	ImageView popupIcon;
	PopupWindow popupWindow = null;
	/**
	 * Replaced in onCreate by screen width minus the measured popup width before the popup can be
	 * shown.
	 */
	int popupOffset = 543;
	/**
	 * Not assigned in onCreate. onActivityResult dereferences it, so it must be set before any
	 * activity result returns.
	 */
	UMSocialService shareService;
	Dialog loadingDialog;
	ShareHelper shareHelper;
	CourseCertApi dataLoader;
	ApiResult response;
	ApiResult favoriteResponse;
	/**
	 * Only the value "1" changes the collect icon in showPopupWindow.
	 */
	String favoriteStatus = "0";
	/**
	 * Read with getStringExtra in onCreate; each is null when its extra is missing.
	 */
	String courseId;
	String courseType;
	/**
	 * Stays null until the load result sets it. showCourseDetail dereferences it, so it must not
	 * run before then.
	 */
	Course course;
	/**
	 * Defaults to "" so the equals check in onCreate works when the extra is absent.
	 */
	private String tag = "";
	Handler handler = new IHMACourseStudyNewHandler(this);

	void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}

	// 课程数据加载后填充界面并设置监听
	void showCourseDetail() {
		// Needs course and course.getTeacher() to be non-null.
		courseTitleText.setText(course.getCourseTitle());
		classNameText.setText(course.getClassName());
		instructorText.setText(course.getTeacher().getName());
		hoursText.setText(course.getHours() + "分钟");
		// 原价加删除线
		priceOriginalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The original price comes from getAuthorAvatar and the current price from getAuthorTitle,
		// each prefixed with ￥. For example "199" shows as "￥199".
		priceOriginalText.setText("￥" + course.getAuthorAvatar());
		// Credit is shown with a 分 suffix, for example 3 becomes "3分".
		creditText.setText(course.getGrade() + "分");
		priceText.setText("￥" + course.getAuthorTitle());
		// An empty or one-character thumb keeps the layout's default image.
		if (course.getThumb().length() > 1) {
			courseImage.setImageUrl(course.getThumb());
		}
		languageText.setText(Html.fromHtml(course.getCourseLanguage()));
		categoryText.setText(Html.fromHtml(course.getCourseCategory()));
		levelText.setText(Html.fromHtml(course.getCourseLevel()));
		teacherText.setText(Html.fromHtml(course.getTeacher().getIntroduce()));
		// A course desc of "1" marks the course bought. setEnabled(false) is used here, and a
		// disabled view delivers no clicks even after the listener below is attached.
		if (course.getCourseDesc().equals("1")) {
			buyButton.setText("已购买");
			buyButton.setBackgroundResource(R.color.button_bought);
			buyButton.setEnabled(false);
		}
		// Listeners are attached only once course data exists. Calling this again replaces them
		// rather than adding more.
		popupShareItem.setOnClickListener(new IHMACourseStudyNewSharePlatformListener(this));
		popupCollectItem.setOnClickListener(new IHMACourseStudyNewCollectListener(this));
		buyButton.setOnClickListener(new IHMACourseStudyNewBuyListener(this));
	}

	// 已收藏时切换收藏图标，再在标题栏下弹出菜单
	void showPopupWindow() {
		if (favoriteStatus.equals("1")) {
			popupIcon.setBackgroundResource(R.drawable.icon_hascollect);
		}
		System.out.println("getWidth()" + popupOffset + "  " + popupView.getX());
		// With a 1080-pixel screen and a 300-pixel popup, xoff is 780, so the menu sits against
		// the right edge under the title bar.
		popupWindow.showAsDropDown(titleBar, popupOffset, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes that do not belong to an SSO flow return null and are ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ihma_course_detail_new);
		context = this;
		Intent intent = getIntent();
		courseId = intent.getStringExtra("id");
		courseType = intent.getStringExtra("type");
		// Without the extra, tag keeps "".
		if (intent.hasExtra("tag"))
			tag = intent.getStringExtra("tag");
		response = new ApiResult();
		dataLoader = new CourseCertApi(this);

		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("课程详情");
		titleBar.showRightButtonStyle();
		titleBar.setRightButton(null, new IHMACourseStudyNewShareListener(this));

		courseTitleText = (TextView) findViewById(R.id.tv_course_title);
		classNameText = (TextView) findViewById(R.id.tv_class_name);
		instructorText = (TextView) findViewById(R.id.tv_teacher_name);
		hoursText = (TextView) findViewById(R.id.tv_period);
		priceOriginalText = (TextView) findViewById(R.id.priceOriginal);
		creditText = (TextView) findViewById(R.id.credit);
		priceText = (TextView) findViewById(R.id.price);
		buyButton = (Button) findViewById(R.id.btnInsert);
		tagView = findViewById(R.id.tag);
		// Only "3" shows the tag view; other values keep the layout's visibility.
		if (tag.equals("3")) {
			tagView.setVisibility(View.VISIBLE);
		}
		courseImage = (NetImageView) findViewById(R.id.iv_course);
		languageText = (TextView) findViewById(R.id.language);
		categoryText = (TextView) findViewById(R.id.category);
		levelText = (TextView) findViewById(R.id.level);
		teacherText = (TextView) findViewById(R.id.tv_teacher);

		// popupwindow布局控件
		popupView = LayoutInflater.from(this).inflate(
				R.layout.popupmenu_share, null);
		// Measured before attachment so the width is known for the offset.
		popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Screen width minus popup width, the x offset passed to showAsDropDown.
		popupOffset = ScreenMetrics.screenWidth - popupView.getMeasuredWidth();
		popupCollectItem = popupView.findViewById(R.id.popip_item_one);
		popupShareItem = popupView.findViewById(R.id.popipitemtwo);
		popupIcon = (ImageView) popupView
				.findViewById(R.id.popip_item_one_iamgeview);

		// popupwindow初始化
		if (popupWindow == null) {
			// popupWindow is null on every new activity, so this block always runs once.
			popupWindow = new PopupWindow(this);
			ColorDrawable dw = new ColorDrawable(0x50000000);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setTouchable(true);
			popupWindow.setContentView(popupView);
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Unlike the older detail page, nothing is filled before the task runs, so the dialog
		// covers a page still showing layout defaults.
		loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
		loadingDialog.show();
		executor.submit(new IHMACourseStudyNewTask(IHMACourseStudyDetailNewAct.this, 0));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("IHMACourseStudyDetailNewAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMACourseStudyDetailNewAct");
		MobclickAgent.onResume(this);
	}
}
