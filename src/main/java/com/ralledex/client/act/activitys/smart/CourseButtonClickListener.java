/*
 * Sends taps on the course detail step views (pre-assessment, course test, report and study) to
 * the matching activity. Every branch first needs a network connection and the static courseInfo
 * on UserCourseDetailAct. It then checks the progress flags hasStars, hasFullStars and canReview,
 * and shows a toast instead of navigating when a step is locked. The exam and report branches put
 * the course and, for source tags "1" and "2", the matching certificate into a Bundle. They add
 * the tag as an extra and start the activity with the open animation.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.activitys.VideoPlayActivity;
import com.ralledex.client.act.activitys.VitamioChecker;
import com.ralledex.client.act.ui.DialogUtils;
import common.util.NetworkUtil;

// 课程按钮事件监听
final class CourseButtonClickListener implements View.OnClickListener {

	final UserCourseDetailAct activity;

	CourseButtonClickListener(final UserCourseDetailAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(View v) {

		Bundle bundle;// 传递对象必须在Bundle中，传递普通参数用putExtra即可
		Intent intent = null;
		// Taps on ids not listed in the switch below do nothing once these checks pass.
		int id = v.getId();
		
		if (!NetworkUtil.isConnected(activity.context)) {
			DialogUtils.showToast(activity.context, "请检查网络连接！", Toast.LENGTH_LONG);
			return;
		}

		if(UserCourseDetailAct.courseInfo==null)//未加载数据点击无效
			return;
		switch (id) {

		case R.id.rela_pre://课前自评
			bundle = new Bundle();
			// A pre-test score of "-1" opens PreExamAct to take the test. Any other score opens
			// PreExamAnswerAct with action "0" on page 0.
			if (!UserCourseDetailAct.courseInfo.getPreviewTestScore().equals("-1")) {
				intent = new Intent(activity, PreExamAnswerAct.class);
				intent.putExtra("action", "0");
				intent.putExtra("selectpage", 0);
			} else {
				intent = new Intent(activity, PreExamAct.class);
			}
			bundle.putSerializable("course", UserCourseDetailAct.courseInfo);// 传过去课程对象

			// Tag "1" sends courseCertificate and tag "2" sends reviewCertificate, both under the
			// same "cert" key. Any other tag sends no certificate.
			if (UserCourseDetailAct.sourceTag.equals("1")) {// 考到证书
				bundle.putSerializable("cert",
						UserCourseDetailAct.courseCertificate);
			}
			if (UserCourseDetailAct.sourceTag.equals("2")) {// 考核差别
				bundle.putSerializable("cert",
						UserCourseDetailAct.reviewCertificate);
			}
			intent.putExtras(bundle);
			intent.putExtra("tag", UserCourseDetailAct.sourceTag);// 是有的哪个证书
			activity.startActivity(intent);
			((Activity) activity.activityContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			break;

		case R.id.view_view3://课程测试
			System.out.println("3");
	       	 // The test stays locked until hasFullStars is set. The toast depends on whether
	       	 // hasStars is also set, and break skips the navigation below.
	       	 if(!activity.hasFullStars){
	       		 if(!activity.hasStars){
	       			 Toast.makeText(activity.activityContext, "请先完成课前自评和学习课程",
									Toast.LENGTH_SHORT).show();
				}
	             else{
				   Toast.makeText(activity.activityContext, "请先完成学习课程",
							Toast.LENGTH_SHORT).show();
				 }
	       		 break;
	       	 }
			// This is the reverse of the pre-assessment case: a review score of "-1" opens
			// ReExamAct to take the test, and any other score opens PreExamAnswerAct with action
			// "1".
			if (UserCourseDetailAct.courseInfo.getReviewTestScore().equals("-1")) {// 课程的习题库id不存在
				intent = new Intent(activity, ReExamAct.class);

			} else {
				intent = new Intent(activity, PreExamAnswerAct.class);
				intent.putExtra("action", "1");
				intent.putExtra("selectpage", 0);
			}
					
				bundle = new Bundle();
				bundle.putSerializable("course", UserCourseDetailAct.courseInfo);// 传过去课程对象

				if (UserCourseDetailAct.sourceTag.equals("1")) {// 考到证书
					bundle.putSerializable("cert",
							UserCourseDetailAct.courseCertificate);
				}
				if (UserCourseDetailAct.sourceTag.equals("2")) {// 考核差别
					bundle.putSerializable("cert",
							UserCourseDetailAct.reviewCertificate);
				}
				intent.putExtras(bundle);
				intent.putExtra("tag", UserCourseDetailAct.sourceTag);// 是有的哪个证书
	         activity.startActivity(intent);
	         ((Activity) activity.activityContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			break;

		case R.id.view_view4://实施报告
			// Only canReview unlocks the report, whatever the other flags hold.
			if (activity.canReview) {
				System.out.println("跳转到实施报告");
				intent = new Intent(activity, CourseStudyStep4Act.class);

				bundle = new Bundle();
				bundle.putSerializable("course", UserCourseDetailAct.courseInfo);// 传过去课程对象

				if (UserCourseDetailAct.sourceTag.equals("1")) {// 考到证书
					bundle.putSerializable("cert",
							UserCourseDetailAct.courseCertificate);
				}
				if (UserCourseDetailAct.sourceTag.equals("2")) {// 考核差别
					bundle.putSerializable("cert",
							UserCourseDetailAct.reviewCertificate);
				}
				intent.putExtras(bundle);
				intent.putExtra("tag", UserCourseDetailAct.sourceTag);// 是有的哪个证书

				activity.startActivity(intent);
				((Activity) activity.activityContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

			} else {// 没通过课程测试，不能跳到这里
				 // The message is picked in order: no hasStars lists all three earlier steps, no
				 // hasFullStars lists study and test, an isPass of "3" reports a failed test, and
				 // anything else asks only for the test.
				 if (!activity.hasStars)
					 Toast.makeText(activity.activityContext, "请先完成课前自评、学习课程和课程测试", Toast.LENGTH_SHORT).show();	  
				 else if(!activity.hasFullStars)
					 Toast.makeText(activity.activityContext, "请先完成学习课程和课程测试", Toast.LENGTH_SHORT).show(); 
				else if (!activity.canReview && UserCourseDetailAct.courseInfo.getIsPass().equals("3"))
					Toast.makeText(activity.activityContext, "该课程测试未通过，无法查看...", Toast.LENGTH_SHORT).show();
				else
				Toast.makeText(activity.activityContext, "请先完成课程测试", Toast.LENGTH_SHORT).show();			    
			}
			break;

		case R.id.txt_vedio_state://学习课程
			   // Study needs only hasStars. A remainDay containing '-', such as "-3", counts as
			   // expired.
			   if (!activity.hasStars)
				    Toast.makeText(activity.activityContext, "请先完成课前自评", Toast.LENGTH_SHORT).show();
			   else if (UserCourseDetailAct.courseInfo.getRemainDay().contains("-")) {//先判断课程是否在有效期
				    DialogUtils.showToast(activity.context, "课程已经过期不能学习！");
					return;
			} else if (VitamioChecker.checkVitamio((Activity) activity.context)) {//当前视频库支持的手机
					intent = new Intent(activity, VideoPlayActivity.class);
					intent.putExtra("course_id", UserCourseDetailAct.playCourseId);
					intent.putExtra("courseprogid", UserCourseDetailAct.playCourseProgressId);
	
					intent.putExtra("last_lect_id",
							UserCourseDetailAct.playLectureId);
					intent.putExtra("last_times", UserCourseDetailAct.playLastTimes);
	
					activity.startActivity(intent);
					((Activity) activity.activityContext).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
			} else{			
			     // Unsupported devices are logged as analytics event checkVitamioLib with value
			     // "3".
			     DialogUtils.showToast(activity.context, "当前视频库不支持该手机！", Toast.LENGTH_LONG);
			     MobclickAgent.onEvent(activity.context, "checkVitamioLib", "3");
			  }
			break;
		}
	}
}
