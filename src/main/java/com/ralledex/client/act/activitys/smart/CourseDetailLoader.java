/*
 * Background job that loads the user's course detail and reports back through the activity's
 * handler. The static sourceTag selects the certificate values passed to getUserCourseDetail. Tag
 * 1 passes the course certificate's id and year. Tag 2 first updates the review certificate's
 * express time, then passes its ids. Tag 4 passes only the course id and type, and tag 3 only the
 * course id. Status 1 sends 273; anything else sends 272.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.data.Course;

final class CourseDetailLoader implements Runnable {
    final UserCourseDetailAct activity;

    CourseDetailLoader(UserCourseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (UserCourseDetailAct.sourceTag.equals("1")) {
            System.out.println(String.valueOf(UserCourseDetailAct.courseCertificate.getCertId()) + "  " + this.activity.course.getCourseId() + "  " + this.activity.course.getCourseType() + " - " + UserCourseDetailAct.courseCertificate.getYear());
            this.activity.progressModel = this.activity.courseHelper.getUserCourseDetail(UserCourseDetailAct.courseCertificate.getCertId(), this.activity.course.getCourseId(), this.activity.course.getCourseType(), UserCourseDetailAct.courseCertificate.getYear(), "");
        }
        if (UserCourseDetailAct.sourceTag.equals("2")) {
            this.activity.courseHelper.updateCertExpressTime(UserCourseDetailAct.reviewCertificate.getId());
            this.activity.progressModel = this.activity.courseHelper.getUserCourseDetail(UserCourseDetailAct.reviewCertificate.getCertId(), this.activity.course.getCourseId(), this.activity.course.getCourseType(), "", UserCourseDetailAct.reviewCertificate.getId());
        }
        if (UserCourseDetailAct.sourceTag.equals("4")) {
            this.activity.progressModel = this.activity.courseHelper.getUserCourseDetail("", this.activity.course.getCourseId(), this.activity.course.getCourseType(), "", "");
        }
        if (UserCourseDetailAct.sourceTag.equals("3")) {
            this.activity.progressModel = this.activity.courseHelper.getUserCourseDetail("", this.activity.course.getCourseId(), "", "", "");
        }
        // courseInfo is stored before the status check, so on failure it holds whatever data the
        // failed result carries. With no matching tag, progressModel keeps its earlier value.
        UserCourseDetailAct.courseInfo = (Course) this.activity.progressModel.data;
        if (this.activity.progressModel.status == 1) {
            UserCourseDetailAct.sendHandlerMessage(this.activity, 273);
        } else {
            UserCourseDetailAct.sendHandlerMessage(this.activity, 272);
        }
    }
}
