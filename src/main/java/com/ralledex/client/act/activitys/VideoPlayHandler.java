/*
 * Handles the player's loading messages. 273 takes the lecture and playlist from the fetched study
 * step and opens the chosen video source. 272 shows a request-failure toast and closes the player.
 * 1000 repeats every two seconds and closes the loading dialog once the video is playing.
 */
package com.ralledex.client.act.activitys;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.data.Lecture;

import common.util.AppUtil;

final class VideoPlayHandler extends Handler {
    final VideoPlayActivity activity;

    VideoPlayHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // 加载课程内容,成功则设置媒体控制器并加载视频播放器
        if (msg.what == 273) {
            if (this.activity.mediaController != null) {
                // HD is enabled first and switched off again below only when the lecture has no HD
                // source.
                this.activity.mediaController.setHdEnabled(true);
            }

            this.activity.currentLecture = (Lecture) this.activity.studyStep.data;
            this.activity.playlist = this.activity.studyStep.items;

            // A step with no lecture data stops here after the playlist has already been replaced,
            // with no video opened.
            if (this.activity.currentLecture == null) {
                return;
            }

            this.activity.currentLectureId = this.activity.currentLecture.getId();
            String standardQuality = VideoPlayActivity.getVideoSource(this.activity.currentLecture);
            String hdQuality = VideoPlayActivity.getHdVideoSource(this.activity.currentLecture);
            if (AppUtil.isEmpty(hdQuality)) {
                if (this.activity.mediaController != null) {
                    this.activity.mediaController.setHdEnabled(false);
                }
            }

            // HD is used only when the user selected HD and an HD source exists. With hdSelected
            // true but an empty HD string, the second check falls back to the standard source.
            String videoPath = hdQuality;
            if (!this.activity.hdSelected) {
                videoPath = standardQuality;
            }

            if (AppUtil.isEmpty(hdQuality)) {
                videoPath = standardQuality;
            }

            if (this.activity.videoView != null) {
                this.activity.videoView.setTitle(this.activity.currentLecture.getText());
                if (this.activity.autoPlay) {
                    this.activity.videoView.playUri(Uri.parse(videoPath), this.activity.resetPlayer);
                } else {
                    this.activity.videoView.openUri(Uri.parse(videoPath), this.activity.resetPlayer);
                }

                this.activity.videoView.setLecture(this.activity.currentLecture);
            }
        }

        if (msg.what == 272) {
            Toast.makeText(this.activity.context, "获取网络请求失败，请重试...", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }

        // 视频开始播放后关闭加载框，每2秒检查一次
        if (msg.what == 1000) {
            if (this.activity.videoView != null
                    && this.activity.loadingDialog != null
                    && this.activity.loadingDialog.isShowing()
                    && this.activity.videoView.isPlaying()) {
                this.activity.loadingDialog.dismiss();
            }

            // Prepare to update at the next round
            this.activity.playbackHandler.removeMessages(1000);
            // Together with the removal just above, this keeps at most one poll queued, rerun
            // every 2000 milliseconds.
            this.activity.playbackHandler.sendEmptyMessageDelayed(1000, 2000);
        }
    }
}
