package com.ralledex.client.act.activitys;

import android.net.Uri;
import android.widget.RadioGroup;

import com.ralledex.client.act.R;

import common.util.AppUtil;

final class VideoQualityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final VideoPlayActivity activity;

    VideoQualityCheckedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The position is taken before the reset so VideoPreparedListener can resume there. A null
     * view records 0, which restarts the video.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the radio state changes, we should switch between the high and standard definition
        // and don't forget to show the waiting progress bar
        // gets how long the video was played if possible
        this.activity.lastPosition = this.activity.videoView == null ? 0 : this.activity.videoView.getCurrentPosition();
        VideoPlayActivity.requestPlayerReset(this.activity);
        if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
            this.activity.loadingText.setText("正在切换...");
            this.activity.loadingDialog.show();
        }

        // Get the correct uri string and set it to video view
        if (checkedId == R.id.video_quality_hd) {
            this.activity.loadingText.setText("正在切换至高清...");
            this.activity.hdSelected = true;
            String uri = VideoPlayActivity.getHdVideoSource(this.activity.currentLecture);
            if (AppUtil.isEmpty(uri)) {
                uri = VideoPlayActivity.getVideoSource(this.activity.currentLecture);
            }

            if (this.activity.videoView == null || AppUtil.isEmpty(uri)) {
                return;
            }

            this.activity.videoView.openUri(Uri.parse(uri), this.activity.resetPlayer);
        } else {
            this.activity.loadingText.setText("正在切换至标清...");
            this.activity.hdSelected = false;
            String uri = VideoPlayActivity.getVideoSource(this.activity.currentLecture);
            if (this.activity.videoView == null || AppUtil.isEmpty(uri)) {
                return;
            }

            this.activity.videoView.openUri(Uri.parse(uri), this.activity.resetPlayer);
        }
    }
}
