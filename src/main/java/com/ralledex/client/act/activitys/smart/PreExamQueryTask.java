/*
 * Runs one of three PreExamAct jobs through dataLoader, chosen by the step passed in: 1 loads the
 * test questions, 2 submits answersJson, 3 skips the step. Each branch takes its request arguments
 * from activity.tag and stores the reply in apiResult. It then reports through sendHandlerMessage
 * with a code from 1 to 4.
 */
package com.ralledex.client.act.activitys.smart;

import java.util.List;

final class PreExamQueryTask implements Runnable {

    final PreExamAct activity;
    /**
     * Fixed at construction. Values other than 1, 2 or 3 make run() do nothing.
     */
    private int step;

    PreExamQueryTask(PreExamAct preExamAct, int i) {
        activity = preExamAct;
        step = i;
    }

    @Override
    public final void run() {
        switch (step) {
        case 1:
            // Question fetch: tag "1" sends the certificate id and year, tag "2" only the course
            // id, and tag "3" the course id and type.
            if (activity.tag.equals("1")) {
                activity.apiResult = activity.dataLoader.getTestQuestions("", activity.certificate.getId(), activity.course.getCourseId(), activity.course.getCourseType(), activity.certificate.getYear());
            }
            if (activity.tag.equals("2")) {
                activity.apiResult = activity.dataLoader.getTestQuestions("", "", activity.course.getCourseId(), "", "");
            }
            if (activity.tag.equals("3")) {
                activity.apiResult = activity.dataLoader.getTestQuestions("", "", activity.course.getCourseId(), activity.course.getCourseType(), "");
            }
            // Status 1 means success: data is taken as the question list and message 1 is sent.
            // Any other status sends message 2.
            if (activity.apiResult.status == 1) {
                activity.questions = (List) activity.apiResult.data;
                System.out.println((new StringBuilder("qlist:")).append(activity.questions.toString()).toString());
                activity.sendHandlerMessage(1);
            } else {
                activity.sendHandlerMessage(2);
            }
            break;

        // Submit: tag "2" uses submitTestWithProduct with trainingCert's cert id and own id and
        // course type "6". Tags "1" and "3" use submitTest with answersJson.
        case 2:
            if (activity.tag.equals("1")) {
                activity.apiResult = activity.dataLoader.submitTest(activity.answersJson, activity.certificate.getId(), activity.course.getCourseId(), activity.course.getCourseType(), activity.certificate.getYear());
            }
            if (activity.tag.equals("2")) {
                System.out.println((new StringBuilder("jiekou ==============")).append(activity.course.getCourseId()).append(
                        "--").append(activity.trainingCert.getCertId()).append("--").append(activity.trainingCert.getId())
                        .toString());
                activity.apiResult = activity.dataLoader.submitTestWithProduct(activity.answersJson, activity.trainingCert.getCertId(),
                        activity.course.getCourseId(), "6", "", activity.trainingCert.getId());
            }
            if (activity.tag.equals("3")) {
                System.out.println((new StringBuilder("jiekou ==============")).append(activity.course.getCourseId()).append(
                        "--").append(activity.course.getCourseType()).toString());
                activity.apiResult = activity.dataLoader.submitTest(activity.answersJson, "", activity.course.getCourseId(),
                        activity.course.getCourseType(), "");
            }
            // Message 3 is sent whatever apiResult.status is, so success and failure share this
            // code.
            activity.sendHandlerMessage(3);
            break;

        case 3:
            // Skip: tag "2" uses skipStepWithProduct with trainingCert's ids and type "6". Every
            // other tag, including unknown ones, uses skipStep with the course id alone.
            if (activity.tag.equals("2")) {
                activity.apiResult = activity.dataLoader.skipStepWithProduct(activity.course.getCourseId(), "6",
                        activity.trainingCert.getCertId(), activity.trainingCert.getId());
            } else {
                activity.apiResult = activity.dataLoader.skipStep(activity.course.getCourseId());
            }
            // A successful skip sends 4, a failed one 2.
            if (activity.apiResult.status == 1) {
                activity.sendHandlerMessage(4);
            } else {
                activity.sendHandlerMessage(2);
            }
            break;

        default:
            break;
        }
    }
}
