package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class AnswerPageChangeListener implements android.support.v4.view.bo {

    final PreExamAnswerAct activity;

    AnswerPageChangeListener(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void a(int position) {
        activity.currentPage = position;
        if (position == activity.items.size()) {
            activity.titleBar.setMenuVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.GONE);
        } else {
            if (activity.flag.equals("1") && !activity.lectureDir.getTitle().equals("2")) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                PreExamAnswerAct.updateBottomBar(activity, position);
            }
            activity.titleBar.setMenuVisibility(View.VISIBLE);
        }
    }
}
