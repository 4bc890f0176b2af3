/*
 * Moves on to the next lecture from the finish dialog's resume button. When the controller
 * supplies a next lecture, it plays from the start behind a loading message. When it supplies
 * none, a long toast is shown and the player closes.
 */
package com.ralledex.client.act.activitys;

import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.ui.DialogUtils;

final class VideoResumeClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoResumeClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Close finish dialog and resume playback
        this.activity.finishDialog.dismiss();
        // Without a media controller, only the dialog closes and playback stays as it was.
        if (this.activity.mediaController != null) {
            Lecture nextLecture = this.activity.mediaController.getNextLecture();
            if (nextLecture != null ) {
                System.out.println(this.activity.currentLectureId+"lct.getId()"+nextLecture.getId());
                // Zeroing the saved position makes the prepared callback seek the next lecture to
                // 0.
                this.activity.lastPosition = 0;
                if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingText.setText("继续播放...");
                    this.activity.loadingDialog.show();
                }

                VideoPlayActivity.playSelectedLecture(this.activity, nextLecture.getId());
            } else {
                // If there is no next lecture, just exit this player activity
                DialogUtils.showToast(activity.context, "继续播放失败，试试手动播放吧！", Toast.LENGTH_LONG);
                this.activity.finish();
            }
        }
    }
}
