/*
 * Leaves the guide screens for the login activity when a scroll callback reports a redirect that
 * is not flagged as last, while the guide is on page index 2. The guide is finished so going back
 * does not return to it.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;

import com.ralledex.client.act.ui.PageScrollListener;

final class GuideLoginRedirectListener implements PageScrollListener {
    final GuideActivity activity;

    GuideLoginRedirectListener(GuideActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrolled(boolean isRedirected, boolean isLast) {
        if (this.activity.currentPage == 2) {
            if (isRedirected && !isLast) {
                // Jump out of the guide page, redirect to login activity
                final Intent intent = new Intent(this.activity, LoginAct.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
    }
}
