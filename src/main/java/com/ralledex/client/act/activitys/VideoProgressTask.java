/*
 * Saves the playback position of one lecture through the study API and reports the outcome to the
 * activity. It sends 257 when the returned record has status 1, and 256 when it is null or has any
 * other status.
 */
package com.ralledex.client.act.activitys;

class VideoProgressTask implements Runnable {
    final VideoPlayActivity activity;
    private String videoId;
    private long position;

    public VideoProgressTask(VideoPlayActivity activity, String currentLectureId, Long currentPosition) {
        this.activity = activity;
        this.videoId = currentLectureId;
        // Negative positions are stored as 0; a null currentPosition throws here on unboxing.
        this.position = currentPosition >= 0 ? currentPosition : 0;
    }

    // 保存播放进度，并发送结果消息
    @Override
    public void run() {
        final String videoId = this.videoId;
        final long position = this.position;

        // Locking on the class object makes these tasks save one at a time, so two of them do not
        // write lectureData concurrently.
        synchronized (VideoProgressTask.class) {
            // Save the playback progress
            this.activity.lectureData = this.activity.studyApi.savePlayRecord(this.activity.courseProgressId, this.activity.courseId, videoId, String.valueOf(position));
            if (this.activity.lectureData != null && this.activity.lectureData.status == 1) {
                VideoPlayActivity.sendPlaybackMessage(this.activity, 257);
            } else {
                VideoPlayActivity.sendPlaybackMessage(this.activity, 256);
            }
        }
    }
}
