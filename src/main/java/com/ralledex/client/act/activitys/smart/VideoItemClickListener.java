/*
 * Starts video playback when a lecture item on the course detail screen is tapped. The item's tag
 * holds the lecture id as a String. It stops with a message when offline, when courseInfo is not
 * loaded, when score is 0 or when the course has expired. It then checks the video library before
 * launching VideoPlayActivity, with no transition override.
 */
package com.ralledex.client.act.activitys.smart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.activitys.VideoPlayActivity;
import com.ralledex.client.act.activitys.VitamioChecker;
import com.ralledex.client.act.ui.DialogUtils;
import common.util.NetworkUtil;

// 播放视频的点击事件

final class VideoItemClickListener implements View.OnClickListener {

	 final UserCourseDetailAct activity;
	
	VideoItemClickListener(final UserCourseDetailAct act){
		this.activity = act;
	}
	  @Override
		public final void onClick(View v) {					
			Intent intent = null;
			System.out.println(v.getTag());

			if (!NetworkUtil.isConnected(activity.context)) {
				DialogUtils.showToast(activity.context, "请检查网络连接！", Toast.LENGTH_LONG);
				return;
			} 
			if(UserCourseDetailAct.courseInfo==null)//未加载数据就点击无效
				return;

			// Only a score of exactly 0 blocks study.
			if (activity.score == 0) {
	           Toast.makeText(activity.activityContext, "请先完成课前自评", Toast.LENGTH_SHORT).show();
	           return;
			}
			// A remainDay containing '-', such as "-2", counts as expired.
			if (UserCourseDetailAct.courseInfo.getRemainDay().contains("-")) {
				DialogUtils.showToast(activity.context, "课程已经过期不能学习！");
				return;

			}

			if (NetworkUtil.isConnected(activity.context) == false) {
				DialogUtils.showToast(activity.context, "请检查网络连接！", Toast.LENGTH_LONG);
				return;
			}			
		    else if (VitamioChecker.checkVitamio((Activity) activity.context)) {//当前视频库支持的手机
				intent = new Intent(activity,
				VideoPlayActivity.class);
				intent.putExtra("course_id", UserCourseDetailAct.playCourseId);
				intent.putExtra("courseprogid", UserCourseDetailAct.playCourseProgressId);

				// The saved lecture and time are reused only when the tapped id matches
				// courseNotes.
				if (((String) v.getTag())
						.equals(UserCourseDetailAct.courseInfo.getCourseNotes())) {// 点击的是上次学习的视频时从上次位置继续播放，否则从头播放

					intent.putExtra("last_lect_id", UserCourseDetailAct.playLectureId);
					intent.putExtra("last_times", UserCourseDetailAct.playLastTimes);

				} else {
					intent.putExtra("last_lect_id", (String) v.getTag());// 视频id
					intent.putExtra("last_times", "0");// 从头播放
				}
				activity.startActivity(intent);
			}
			
			else {
				DialogUtils.showToast(activity.context, "当前视频库不支持该手机！", Toast.LENGTH_LONG);
				// Unsupported devices are logged as analytics event checkVitamioLib with value
				// "33".
				MobclickAgent.onEvent(activity.context, "checkVitamioLib", "33");
			}
		}
}
