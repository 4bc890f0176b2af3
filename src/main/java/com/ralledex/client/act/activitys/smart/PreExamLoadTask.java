package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.data.LectureDir;

final class PreExamLoadTask implements Runnable {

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
            if (activity.mode.equals("1")) {
                activity.response = activity.dataService.getExamPaper(activity.flag, activity.examInfo.getId(), activity.userInfo.getCourseId(),
                        activity.userInfo.getCourseType(), activity.examInfo.getYear(), "");
            }
            if (activity.mode.equals("2")) {
                System.out.println((new StringBuilder("jiekou ====")).append(activity.paperInfo.getCertId()).append("  =======").append(activity.userInfo.getCourseId()).append("--").append(activity.paperInfo.getProductId()).toString());
                activity.response = activity.dataService.getExamPaper(activity.flag, activity.paperInfo.getCertId(), activity.userInfo.getCourseId(), "6", "", activity.paperInfo.getId());
            }
            if (activity.mode.equals("3")) {
                System.out.println((new StringBuilder("jiekou ==============")).append(activity.userInfo.getCourseId()).append("--").append(activity.userInfo.getCourseType()).toString());
                activity.response = activity.dataService.getExamPaper(activity.flag, "", activity.userInfo.getCourseId(), activity.userInfo.getCourseType(), "", "");
            }
            if (activity.response.code == 1) {
                activity.lectureDir = (LectureDir) activity.response.data;
                activity.items = activity.lectureDir.getItems();
                System.out.println((new StringBuilder("qlist:")).append(activity.lectureDir.getTitle()).toString());
                System.out.println((new StringBuilder("qlist:")).append(activity.items.toString()).toString());
                PreExamAnswerAct.sendHandlerMessage(activity, 1);
            } else {
                PreExamAnswerAct.sendHandlerMessage(activity, 2);
            }
            break;

        default:
            break;
        }
    }
}
