package com.ralledex.client.act.activitys.ihma;

import com.ralledex.client.act.data.Course;

final class IHMACourseStudyNewTask implements Runnable {
    final IHMACourseStudyDetailNewAct activity;
    // 0 = load course detail, 1 = add to collection
    private int action;

    public IHMACourseStudyNewTask(IHMACourseStudyDetailNewAct arg1, int arg2) {
        super();
        activity = arg1;
        action = -1;
        action = arg2;
    }

    public final void run() {
        switch(action) {
            case 0: {
                activity.certInfo = activity.dataLoader.getCourseDetail(activity.courseId);
                if(activity.certInfo != null && activity.certInfo.status == 1) {
                    activity.course = ((Course)activity.certInfo.data);
                    activity.favoriteStatus = activity.course.getFavoriteStatus();
                    activity.sendMessage(1);
                }
                else {
                    activity.sendMessage(2);
                }

                break;
            }

            case 1: {
                System.out.println(activity.course.getCourseId() + "  eb----------" + activity.courseType);
                activity.certInfo2 = activity.dataLoader.addFavorite(activity.courseType, activity.course.getCourseId());
                if(activity.certInfo2.status == 1) {
                    activity.sendMessage(3);
                    break;
                }

                activity.sendMessage(4);
                break;
            }
        }
    }
}
