/*
 * Leaves the player for the course exam when the finish dialog's exam button is pressed. The
 * course, certificate and source tag come from static fields on UserCourseDetailAct.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.activitys.smart.PreExamAnswerAct;
import com.ralledex.client.act.activitys.smart.ReExamAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;

final class VideoExamClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoExamClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Close finish dialog, leave the player and open the exam
        this.activity.finishDialog.dismiss();
        Intent intent;
        // A review test score other than the string -1 opens PreExamAnswerAct with action 1.
        // Exactly -1 opens ReExamAct with no extra flags.
        if(!UserCourseDetailAct.courseInfo.getReviewTestScore().equals("-1")){
            intent = new Intent(this.activity.context, PreExamAnswerAct.class); //试题答题
            intent.putExtra("action", "1");
            intent.putExtra("selectpage", 0); //从第一题开始答题
        }else{
            intent = new Intent(this.activity.context, ReExamAct.class); //试题答题
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("course", UserCourseDetailAct.courseInfo);
        // Tag 1 attaches the course certificate and tag 2 the review certificate, both under the
        // key cert. Any other tag sends no certificate at all.
        if(UserCourseDetailAct.sourceTag.equals("1")){
            bundle.putSerializable("cert", UserCourseDetailAct.courseCertificate);
        }
        if(UserCourseDetailAct.sourceTag.equals("2")){
            bundle.putSerializable("cert", UserCourseDetailAct.reviewCertificate);
        }
        intent.putExtras(bundle);
        intent.putExtra("tag", UserCourseDetailAct.sourceTag);
        this.activity.context.startActivity(intent);
        // Finishing the player here means going back from the exam does not return to the video.
        this.activity.finish();
    }
}
