/*
 * Shows a course's implementation report: the course name, its scheduled date range with an
 * inclusive day count, the cover and two blocks of study figures. onCreate reads the "course" and
 * "tag" extras, plus a "cert" for tag "1". It binds every view, then opens the loading dialog and
 * submits CourseStudyStep4Loader. showStudyStats fills the figures from studyStats, so that field
 * must be set before it is called. sendHandlerMessage queues a code for CourseStudyStep4Handler.
 */
package com.ralledex.client.act.activitys.smart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.StudyResult;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CourseStudyStep4Act extends BaseActionActivity {

	private CustomTitleBar titleBar;
	Dialog loadingDialog;

	private TextView courseName;
	private TextView dateRange;
	private TextView durationView;
	/** 学习周期 */
	TextView periodView;

	/** 学习天数 */
	TextView dayCountView;

	/** 课程图片 */
	private NetImageView coverImage;

	/** 总学时 */
	TextView totalView;

	/** 完成学时 */
	TextView completedView;

	/** 未完成学时 */
	TextView missedView;

	/** 请假学时 */
	TextView leaveView;

	/** 总分 */
	TextView totalScoreView;

	/** 得分 */
	TextView scoreView;

	/** 加分 */
	TextView bonusView;

	/** 扣分 */
	TextView penaltyView;

	StudyResult studyStats;
	Course course;
	String tag;
	private CertListItem cert;
	CertHelper helper;
	ApiResult dataHolder;

	Handler handler = new CourseStudyStep4Handler(this);

	/**
	 * Obtains a pooled Message from handler, sets only its what code and queues it for the
	 * handler's thread.
	 */
	void sendHandlerMessage(int what) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/** 显示学习统计数据，"-1" 表示无数据 */
	void showStudyStats() {
		periodView.setText(studyStats.getStartDate() + "~" + studyStats.getEndDate());
		// Stays 0 if either date fails to parse, so the label then reads one day.
		int dayCount = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date start = df.parse(studyStats.getStartDate());
			Date end = df.parse(studyStats.getEndDate());
			// The millisecond gap is divided by 86,400,000 and truncated, and the label adds 1 to
			// count both end days. Example: dates exactly six days apart give 6, shown as (共7天).
			dayCount = (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dayCountView.setText("(共" + (dayCount + 1) + "天)");

		// "-1" as the preview score means there is no preview data, so all four preview views show
		// "--".
		if (studyStats.getPreviewScore().equals("-1")) {
			totalView.setText("--");
			completedView.setText("--");
			missedView.setText("--");
			leaveView.setText("--");
		} else {
			// The total is right plus wrong answers parsed as ints, so "8" and "2" give "10". The
			// next three views get the right count, the wrong count and the score, whatever their
			// names say. Non-numeric counts throw.
			totalView.setText(String.valueOf(Integer.parseInt(studyStats.getPreRightNum())
					+ Integer.parseInt(studyStats.getPreWrongNum())));
			completedView.setText(studyStats.getPreRightNum());
			missedView.setText(studyStats.getPreWrongNum());
			leaveView.setText(studyStats.getPreviewScore());
		}

		// The review block follows the same rule, using the review score, the post counts and the
		// second group of four views.
		if (studyStats.getReviewScore().equals("-1")) {
			totalScoreView.setText("--");
			scoreView.setText("--");
			bonusView.setText("--");
			penaltyView.setText("--");
		} else {
			totalScoreView.setText(String.valueOf(Integer.parseInt(studyStats.getPostRightNum())
					+ Integer.parseInt(studyStats.getPostWrongNum())));
			scoreView.setText(studyStats.getPostRightNum());
			bonusView.setText(studyStats.getPostWrongNum());
			penaltyView.setText(studyStats.getReviewScore());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xz_act_course_study_step4);
		context = this;
		// dataHolder exists before the loader is submitted.
		dataHolder=new ApiResult();
		helper=new CertHelper(context);
		loadingDialog=DialogUtils.createLoadingDialog(this, "更新中");
		Intent intent = getIntent();
		course = (Course) intent.getSerializableExtra("course");
		tag = intent.getStringExtra("tag");
		// tag must be present, because equals is called on it. Only tag "1" reads a cert extra,
		// and that cert is printed to standard output.
		if (tag.equals("1")) {
			cert = (CertListItem) intent.getSerializableExtra("cert");
			System.out.println("bgysztja"+cert.toString());
		}
		titleBar=(CustomTitleBar) findViewById(R.id.action_bar);
		titleBar.setTitle("实施报告");
		courseName=(TextView) findViewById(R.id.course_name);
		courseName.setText(course.getCourseTitle());
		
		dateRange=(TextView) findViewById(R.id.study_time_range);
		dateRange.setText(course.getStartTime()+"~"+course.getEndTime());
		// Same inclusive day count as in showStudyStats, here for the course's own start and end
		// times. A parse failure leaves 0 and shows one day.
		int differDays=0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
        Date d1;
		try {
			d1 = df.parse(course.getStartTime());  
			Date d2 = df.parse(course.getEndTime());  
	        long diff = d2.getTime() - d1.getTime();
	        differDays = (int)(diff / (1000*60*60*24));
		} catch (ParseException e) {
			e.printStackTrace();
		}  
        durationView=(TextView) findViewById(R.id.study_time_duration);
        durationView.setText("(共"+(differDays+1)+"天)");
        
        
        periodView=(TextView) findViewById(R.id.study_stats_period);
        dayCountView=(TextView) findViewById(R.id.study_stats_day_count);
        
        coverImage=(NetImageView) findViewById(R.id.course_cover_image);
        // The cover is loaded only when the thumb is longer than one character.
        if(course.getThumb().length()>1){
			coverImage.setImageUrl(course.getThumb());
		}
        totalView=(TextView) findViewById(R.id.study_stats_total);
        completedView=(TextView) findViewById(R.id.study_stats_completed);
        missedView=(TextView) findViewById(R.id.study_stats_missed);
        leaveView=(TextView) findViewById(R.id.study_stats_leave);
        
        totalScoreView=(TextView) findViewById(R.id.study_stats_total_score);
        scoreView=(TextView) findViewById(R.id.study_stats_score);
        bonusView=(TextView) findViewById(R.id.study_stats_bonus);
        penaltyView=(TextView) findViewById(R.id.study_stats_penalty);

        // All views are bound before the loader is submitted, and the dialog is already showing
        // while it runs.
        loadingDialog.show();
        executor.submit(new CourseStudyStep4Loader(this));

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page tracking for this screen: it ends on pause and starts again on resume.
		MobclickAgent.onPageEnd("CourseStudyStep4Act");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CourseStudyStep4Act");
		MobclickAgent.onResume(this);
	}
	
}
