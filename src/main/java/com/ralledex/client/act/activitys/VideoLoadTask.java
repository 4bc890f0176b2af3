/*
 * Fetches the study step for one lecture of the current course progress and stores it on the
 * activity. It sends message 273 when the step is present with status 1, and 272 when it is null
 * or has any other status.
 */
package com.ralledex.client.act.activitys;

final class VideoLoadTask implements Runnable {
    final VideoPlayActivity activity;
    private String videoId;

    public VideoLoadTask(VideoPlayActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        this.activity.studyStep = this.activity.studyApi.getStudyStep(this.activity.courseProgressId, this.videoId);
        if (this.activity.studyStep != null && this.activity.studyStep.status == 1) {
            VideoPlayActivity.sendPlaybackMessage(this.activity, 273);
        } else {
            VideoPlayActivity.sendPlaybackMessage(this.activity, 272);
        }

    }
}
