package com.ralledex.client.act.activitys.ihma;

final class IHMACourseStudyDetailTask implements Runnable {
    final IHMACourseStudyDetailAct activity;
    // 0 = load collect status, 1 = add to collection
    private int action;

    public IHMACourseStudyDetailTask(IHMACourseStudyDetailAct arg1, int arg2) {
        super();
        activity = arg1;
        action = arg2;
    }

    public final void run() {
        switch(action) {
            case 0: {
                activity.certInfo = activity.dataLoader.getFavoriteStatus(activity.course.getCourseId());
                if(activity.certInfo.status == 1) {
                    activity.favoriteStatus = ((String)activity.certInfo.data);
                    activity.sendMessage(1);
                }

                break;
            }

            case 1: {
                activity.certInfo2 = activity.dataLoader.addFavorite("", activity.course.getCourseId());
                if(activity.certInfo2.status == 1) {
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
