/*
 * Fetches the course's study result in the background. On status 1 it stores the result in
 * studyStats and sends 273; otherwise it sends 272. Tags 1 and 2 make the same call, and tag 3
 * also passes the course type.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.data.StudyResult;

final class CourseStudyStep4Loader implements Runnable {
    final CourseStudyStep4Act activity;

    CourseStudyStep4Loader(CourseStudyStep4Act activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.tag.equals("1")) {
            this.activity.dataHolder = this.activity.helper.getStudyResult("", this.activity.course.getCourseCover(), "", "", "");
        }
        if (this.activity.tag.equals("2")) {
            this.activity.dataHolder = this.activity.helper.getStudyResult("", this.activity.course.getCourseCover(), "", "", "");
        }
        if (this.activity.tag.equals("3")) {
            this.activity.dataHolder = this.activity.helper.getStudyResult("", this.activity.course.getCourseCover(), this.activity.course.getCourseType(), "", "");
        }
        // With a tag outside 1 to 3, dataHolder keeps its previous value, so this check reads the
        // last request's result.
        if (this.activity.dataHolder.status == 1) {
            this.activity.studyStats = (StudyResult) this.activity.dataHolder.data;
            this.activity.sendHandlerMessage(273);
            return;
        }
        this.activity.sendHandlerMessage(272);
    }
}
