/*
 * Switches playback to a newly confirmed lecture. Nothing happens when the new ID matches the old
 * one, ignoring case.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.ui.OnConfirmListener;

final class VideoChapterChangeListener implements OnConfirmListener {
    final VideoPlayActivity activity;

    VideoChapterChangeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public final void onConfirm(String lastSelection, String newSelection) {
        if (!lastSelection.equalsIgnoreCase(newSelection)) {
            VideoPlayActivity.requestPlayerReset(this.activity);
            if (this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
                this.activity.loadingText.setText("正在切换章节...");
                this.activity.loadingDialog.show();
            }

            // Zeroing the saved position makes the prepared callback seek the new chapter to 0,
            // instead of carrying over the old chapter's offset.
            this.activity.lastPosition = 0;
            // Use the new selected lecture ID while switching chapters
            VideoPlayActivity.playSelectedLecture(this.activity, newSelection);
        }
    }
}
