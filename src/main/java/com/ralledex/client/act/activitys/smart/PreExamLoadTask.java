/*
 * Fetches the pre-exam paper for PreExamAnswerAct through dataLoader.getPreview, using request
 * arguments chosen by activity.tag. It stores the paper and its question list on the activity. It
 * then reports success or failure to the handler as message 1 or 2.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.data.ExamPaper;

final class PreExamLoadTask implements Runnable {

    /**
     * Set to 1 by the constructor and never changed, so run() always takes case 1.
     */
    private int step;
    final PreExamAnswerAct activity;

    PreExamLoadTask(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
        step = 1;
    }

    @Override
    public final void run() {
        switch (step) {
        case 1:
            // Tag "1" sends the certificate id and year along with the course id and type.
            if (activity.tag.equals("1")) {
                activity.apiResult = activity.dataLoader.getPreview(activity.action, activity.certificate.getId(), activity.course.getCourseId(),
                        activity.course.getCourseType(), activity.certificate.getYear(), "");
            }
            // Tag "2" sends productCert's cert id, the fixed course type "6", an empty year, and
            // productCert's own id as the last argument.
            if (activity.tag.equals("2")) {
                System.out.println((new StringBuilder("jiekou ====")).append(activity.productCert.getCertId()).append("  =======").append(activity.course.getCourseId()).append("--").append(activity.productCert.getProductId()).toString());
                activity.apiResult = activity.dataLoader.getPreview(activity.action, activity.productCert.getCertId(), activity.course.getCourseId(), "6", "", activity.productCert.getId());
            }
            // Tag "3" sends only the course id and type, with empty certificate, year and last
            // arguments.
            if (activity.tag.equals("3")) {
                System.out.println((new StringBuilder("jiekou ==============")).append(activity.course.getCourseId()).append("--").append(activity.course.getCourseType()).toString());
                activity.apiResult = activity.dataLoader.getPreview(activity.action, "", activity.course.getCourseId(), activity.course.getCourseType(), "", "");
            }
            // Status 1 means success. data is cast to ExamPaper, and questions is taken from its
            // items before message 1 lets the handler build the pager. Any other status sends 2.
            if (activity.apiResult.status == 1) {
                activity.lectureDir = (ExamPaper) activity.apiResult.data;
                activity.questions = activity.lectureDir.getItems();
                System.out.println((new StringBuilder("qlist:")).append(activity.lectureDir.getIsPass()).toString());
                System.out.println((new StringBuilder("qlist:")).append(activity.questions.toString()).toString());
                activity.sendHandlerMessage(1);
            } else {
                activity.sendHandlerMessage(2);
            }
            break;

        default:
            break;
        }
    }
}
