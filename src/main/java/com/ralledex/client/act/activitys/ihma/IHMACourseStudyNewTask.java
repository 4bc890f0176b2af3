/*
 * Background job for the newer course detail screen, chosen by the action given at construction.
 * Action 0 loads the course by courseId, stores it along with its flag as favoriteStatus and sends
 * 1, or sends 2 when the response is null or unsuccessful. Action 1 adds the course to the
 * collection under courseType and sends 3 or 4.
 */
package com.ralledex.client.act.activitys.ihma;

import com.ralledex.client.act.data.Course;

final class IHMACourseStudyNewTask implements Runnable {
    final IHMACourseStudyDetailNewAct activity;
    // 0 = load course detail, 1 = add to collection
    private int action;

    public IHMACourseStudyNewTask(IHMACourseStudyDetailNewAct act, int type) {
        super();
        activity = act;
        action = type;
    }

    public final void run() {
        switch(action) {
            case 0: {
                activity.response = activity.dataLoader.getCourseDetail(activity.courseId);
                if(activity.response != null && activity.response.status == 1) {
                    activity.course = ((Course)activity.response.data);
                    activity.favoriteStatus = activity.course.getCourseFlag();
                    activity.sendMessage(1);
                }
                else {
                    activity.sendMessage(2);
                }

                break;
            }

            case 1: {
                // Action 1 reads course, so it must only run after action 0 has loaded a course
                // successfully.
                System.out.println(activity.course.getCourseId() + "  eb----------" + activity.courseType);
                activity.favoriteResponse = activity.dataLoader.addFavorite(activity.courseType, activity.course.getCourseId());
                if(activity.favoriteResponse.status == 1) {
                    activity.sendMessage(3);
                    break;
                }

                activity.sendMessage(4);
                break;
            }
        }
    }
}
