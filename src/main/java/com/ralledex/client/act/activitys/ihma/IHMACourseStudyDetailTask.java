/*
 * Background job for the course detail screen; the action given at construction picks the work.
 * Action 0 fetches the collect status, stores it in favoriteStatus and sends 1 only on success,
 * while action 1 adds the course to the collection and sends 3 on success or 4 on failure.
 */
package com.ralledex.client.act.activitys.ihma;

final class IHMACourseStudyDetailTask implements Runnable {
    final IHMACourseStudyDetailAct activity;
    // 0 = load collect status, 1 = add to collection
    private int action;

    public IHMACourseStudyDetailTask(IHMACourseStudyDetailAct act, int type) {
        super();
        activity = act;
        action = type;
    }

    public final void run() {
        switch(action) {
            case 0: {
                activity.response = activity.dataLoader.getFavoriteStatus(activity.course.getCourseId());
                // A failed status check sends nothing, so favoriteStatus keeps its earlier value.
                if(activity.response.status == 1) {
                    activity.favoriteStatus = ((String)activity.response.data);
                    activity.sendMessage(1);
                }

                break;
            }

            case 1: {
                activity.favoriteResponse = activity.dataLoader.addFavorite("", activity.course.getCourseId());
                if(activity.favoriteResponse.status == 1) {
                    activity.sendMessage(3);
                }
                else {
                    activity.sendMessage(4);
                }

                break;
            }
        }
    }
}
