/*
 * Applies the course detail load on the UI thread after dismissing the loading dialog. On 273 it
 * copies play state from the static courseInfo into static fields. It flags a score update when
 * returning with changed progress, then shows the chapters and course info. On 272 it shows the
 * error as a long toast.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.data.LectureInfo;

final class UserCourseDetailHandler extends Handler {
    final UserCourseDetailAct activity;

    UserCourseDetailHandler(UserCourseDetailAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 273:
                UserCourseDetailAct.playCourseId = UserCourseDetailAct.courseInfo.getCourseId();
                UserCourseDetailAct.playCourseProgressId = UserCourseDetailAct.courseInfo.getCourseCover();
                // playLectureId is courseNotes unless courseNotes is "0" and a chapter exists. In
                // that case the pid of chapter 0's first child is used, or courseNotes again if
                // that chapter has no children. Example: courseNotes "12" gives "12". courseNotes
                // "0" with a first chapter that has children gives that child's pid. courseNotes
                // must not be null.
                if (!UserCourseDetailAct.courseInfo.getCourseNotes().equals("0") || UserCourseDetailAct.courseInfo.getChapters().size() <= 0) {
                    UserCourseDetailAct.playLectureId = UserCourseDetailAct.courseInfo.getCourseNotes();
                } else if (((LectureInfo) UserCourseDetailAct.courseInfo.getChapters().get(0)).getChildren().size() > 0) {
                    UserCourseDetailAct.playLectureId = ((LectureInfo) ((LectureInfo) UserCourseDetailAct.courseInfo.getChapters().get(0)).getChildren().get(0)).getPid();
                } else {
                    UserCourseDetailAct.playLectureId = UserCourseDetailAct.courseInfo.getCourseNotes();
                }
                UserCourseDetailAct.playLastTimes = UserCourseDetailAct.courseInfo.getCourseTeacherTitle();
                // The score is marked ready only when goBack is not "0" and the loaded progress
                // differs from the progress of the course the screen was opened with.
                if (!this.activity.goBack.equals("0") && !this.activity.course.getProgress().equals(UserCourseDetailAct.courseInfo.getProgress())) {
                    UserCourseDetailAct.setScoreReady(this.activity);
                }
                UserCourseDetailAct.showChapters(this.activity);
                UserCourseDetailAct.showCourseInfo(this.activity);
                return;
            case 272:
                Toast.makeText(this.activity.context, this.activity.progressModel.errMsg, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
