/*
 * Shows one certificate taken from the intent extra "cert": its name, English name, apply
 * conditions and image. It sets the apply button from the user's status, then loads the subject
 * categories in the background with IHMAApplyCertDetailLoader. Results come back through
 * sendMessage to IHMAApplyCertDetailHandler, and showCategories turns categories into title and
 * subject rows. All subject rows share itemClickListener and carry their pid as the tag. The apply
 * button goes to IHMAApplyCertSignClickListener, and a result code of 111 in onActivityResult
 * shows the button as applied.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.LectureInfo;
import com.ralledex.client.act.data.CertItem;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

import java.util.ArrayList;
import java.util.List;

//------------------IHMA职业认证----IHMA职业认证详情------------------//
//------------------申请流程----选择认证科目------------------//
public class IHMAApplyCertDetailAct extends BaseActionActivity{
	CustomTitleBar titleBar;
	private TextView nameText;
	private TextView issuerText;
	private TextView conditionText;
	Button applyButton;
	private NetImageView certImage;
	/**
	 * Read from the intent in onCreate and dereferenced at once, so the "cert" extra must be
	 * present when this screen starts.
	 */
	CertItem cert;
	/** 布局容器 */
	LinearLayout contentContainer;
	/**
	 * categoryContainer is the slot from the layout. contentContainer is a vertical LinearLayout
	 * made in onCreate and placed inside that slot by each showCategories call.
	 */
	LinearLayout categoryContainer;
	/**
	 * These row fields are overwritten for every inflated row, so after showCategories they only
	 * point at the last title and subject row.
	 */
	View categoryView;
	TextView categoryTitle;
	View itemView;
	TextView itemTitle;
	/**
	 * Raw list of LectureInfo objects. Each top-level entry's getChildren() holds that category's
	 * subjects.
	 */
	List categories;
	Dialog loadingDialog;
	Handler handler = new IHMAApplyCertDetailHandler(this);
	CourseCertApi dataLoader;
	ApiResult response;
	/**
	 * One listener instance serves every subject row; rows differ only by their tag.
	 */
	View.OnClickListener itemClickListener = new IHMAApplyCertCourseClickListener(this);
	
	/**
	 * Called from the background loader; the handler then runs UI work such as showCategories on
	 * its looper.
	 */
	void sendMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}
	
	/** 按分类列出认证科目，科目项的tag为其id */
	void showCategories() {
		// Clearing categoryContainer also detaches contentContainer. Without that, the addView at
		// the end would throw, because a view that already has a parent cannot be added again, and
		// a second call would also append duplicate rows.
		categoryContainer.removeAllViews();
		contentContainer.removeAllViews();
		for (int i = 0; i < categories.size(); i++) {
			// The raw list is cast element by element, so anything other than LectureInfo in
			// categories throws ClassCastException.
			LectureInfo category = (LectureInfo) categories.get(i);
			// Titles and subjects go flat into one vertical container in order. For example,
			// categories with 2 and 1 subjects give title, item, item, title, item.
			categoryView = getLayoutInflater().inflate(R.layout.ihma_cert_category_title, null);
			categoryTitle = (TextView) categoryView.findViewById(R.id.title);
			categoryTitle.setText(category.getTitle());
			contentContainer.addView(categoryView);
			for (int j = 0; j < category.getChildren().size(); j++) {
				LectureInfo item = (LectureInfo) category.getChildren().get(j);
				itemView = getLayoutInflater().inflate(R.layout.ihma_cert_course_item, null);
				itemTitle = (TextView) itemView.findViewById(R.id.title);
				itemView.setTag(item.getPid());
				itemTitle.setText(item.getTitle());
				itemView.setOnClickListener(itemClickListener);
				contentContainer.addView(itemView);
			}
		}
		// Puts the rebuilt list back into the layout slot that was emptied above.
		categoryContainer.addView(contentContainer);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_apply_cert_detail);
		context = this;
		
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		titleBar.setTitle("IHMA职业认证");
		titleBar.setRightButtonVisibility(View.GONE);
		
		nameText = (TextView) findViewById(R.id.tv_cert_name);
		issuerText = (TextView) findViewById(R.id.tv_issuer);
		conditionText = (TextView) findViewById(R.id.tv_condition);
		certImage = (NetImageView) findViewById(R.id.iv_cert_icon);
		applyButton = (Button) findViewById(R.id.btn_apply);
		
		cert = (CertItem) this.getIntent().getSerializableExtra("cert");
		nameText.setText(cert.getName());
		issuerText.setText(cert.getEnglishName());
		// s is only used for the log line; the same replacement is computed again for display.
		// Each ASCII ";" and full-width "；" gets a "<br />" after it, so "a;b；c" becomes "a;<br
		// />b；<br />c" and each clause shows on its own line.
		String s = cert.getApplyCondition().replaceAll(";", ";<br />").replaceAll("；", "；<br />");
		System.out.println("ihma.getApply_condition()" + s);
		conditionText.setText(Html.fromHtml(cert.getApplyCondition().replaceAll(";", ";<br />").replaceAll("；", "；<br />")));
		// An empty or one-character picture value skips the network image and leaves the layout's
		// default.
		if (cert.getPicture().length() > 1) {
			certImage.setImageUrl(cert.getPicture());
		}
		// Status "2" shows 已认证 and "1" shows 已申请, both on the gray shape. Any other value keeps
		// the button text and background from the layout.
		if (cert.getUserCertStatus().equals("2")) {
			applyButton.setText("已认证");
			applyButton.setBackgroundResource(R.drawable.shape_gray_button);
			applyButton.setClickable(false);
		}
		if (cert.getUserCertStatus().equals("1")) {
			applyButton.setText("已申请");
			applyButton.setClickable(false);
			applyButton.setBackgroundResource(R.drawable.shape_gray_button);
		}
		applyButton.setOnClickListener(new IHMAApplyCertSignClickListener(this));
		
		// The list, result holder, API object and dialog are all set up before the loader is
		// submitted at the end of onCreate.
		categories = new ArrayList();
		response = new ApiResult();
		dataLoader = new CourseCertApi(context);
		loadingDialog = DialogUtils.createLoadingDialog(this,"更新中");
		categoryContainer = (LinearLayout) findViewById(R.id.ll_apply_cert_categories);
		contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        //加载数据
        loadingDialog.show();
		// Submitted last, after every field the detail screen uses has been assigned.
		executor.submit(new IHMAApplyCertDetailLoader(this));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Any started screen that returns 111 makes
        // the button look like status "1".
        switch (resultCode) {
        case 111:
        	applyButton.setText("已申请");
        	applyButton.setClickable(false);
        	applyButton.setBackgroundResource(R.drawable.shape_gray_button);
        	break;
        default:
        	break;
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("IHMAApplyCertDetailAct");
        MobclickAgent.onPause(this);	
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IHMAApplyCertDetailAct");
        MobclickAgent.onResume(this);
	}

}
