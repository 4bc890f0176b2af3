/*
 * Switches the favorites screen to tab 2, the certificate tab. When no batch has been fetched yet,
 * or the last one was empty, it shows the progress dialog and starts a first load.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.view.View;

final class FavoriteCertTabClickListener implements View.OnClickListener{

    final MyFavoriteActivity activity;

    FavoriteCertTabClickListener(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        activity.currentTab = 2;
        MyFavoriteActivity.updateTabs(activity);
        if (activity.certificates == null || activity.certificates.size() == 0) {
            activity.progressDialog.show();
            activity.executor.submit(new FavoriteCertLoadTask(activity, 3));
        }
    }

}
