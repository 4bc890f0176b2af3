/*
 * Order-confirmation screen for a course passed in the "course" intent extra. onCreate shows the
 * title, a struck-through original price from getAuthorAvatar, the sale and total price from
 * getAuthorTitle, and the cover. It then gives the buy label to PeriodDialogListener and the pay
 * button to CourseBuyNavListener. Both receive this activity, so they can use its package-visible
 * fields such as course, coursePrice, totalPrice and helper.
 */
package com.ralledex.client.act.activitys.smart;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.NetImageView;

public class CourseBuyAct extends BaseActionActivity {

	/** 标题栏 */
	CustomTitleBar titleBar;
	/** 课程标题文本 */
	private TextView courseName;
	/** 课程原价文本 */
	private TextView originalPrice;
	/** 课程售出价格文本 */
	private TextView price;
	/** 统计订单总价格 */
	TextView totalPrice;
	/** 支付按钮 */
	private Button payButton;
	/** 课程图片 */
	private NetImageView coverImage;
	TextView buyLabel;

	Course course;
	int coursePrice;

	
	UserApi helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xz_act_course_buy);
		// context is inherited, and it must be set before UserApi is built from it.
		context = this;
		helper =new UserApi(context);
		course = (Course) getIntent().getSerializableExtra("course");
		// The price text is parsed as a float and truncated, so "99.9" gives 99. Text that is not
		// a number throws here and onCreate stops.
		coursePrice = (int) Float.parseFloat(course.getAuthorTitle());
		// Hours and status on the received course object are overwritten with fixed values before
		// either listener receives the activity.
		course.setHours("30");
		course.setCourseStatus("100");
		titleBar = (CustomTitleBar) findViewById(R.id.action_bar);
		courseName = (TextView) findViewById(R.id.course_name);
		originalPrice = (TextView) findViewById(R.id.course_original_price);
		price = (TextView) findViewById(R.id.course_sale_price);
		totalPrice = (TextView) findViewById(R.id.order_total_price);
		payButton = (Button) findViewById(R.id.pay_button);
		coverImage = (NetImageView) findViewById(R.id.course_cover_image);
		buyLabel = (TextView) findViewById(R.id.buy_label);

		titleBar.setTitle("提交订单");
		courseName.setText(course.getCourseTitle());
		originalPrice.setText("￥" + course.getAuthorAvatar());
		originalPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		price.setText("￥" + course.getAuthorTitle());
		totalPrice.setText("￥" + course.getAuthorTitle());

		// The cover is fetched only for a thumb longer than one character, so an empty value keeps
		// the layout's image.
		if (course.getThumb().length() > 1) {
			coverImage.setImageUrl(course.getThumb());
		}
		buyLabel.setOnClickListener(new PeriodDialogListener(this));
		//确认支付按钮点击事件
		payButton.setOnClickListener(new CourseBuyNavListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking: the page span opens in onResume and closes here, paired with the
		// session pause and resume calls.
		MobclickAgent.onPageEnd("CourseBuyAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CourseBuyAct");
		MobclickAgent.onResume(this);
	}

}
