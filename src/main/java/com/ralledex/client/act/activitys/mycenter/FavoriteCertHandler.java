/*
 * Applies favorite-certificate load results to the list on the handler's thread. Every message
 * first dismisses a showing progress dialog, then the what code picks the action. Code 1 builds
 * the adapter after a first load. Codes 275 and 277 replace or extend the rows. Codes 274 and 276
 * toast a failure, and 5 only ends the pull animation. It reads certRequest and certificates as
 * FavoriteCertLoadTask leaves them, and it keeps certPage in step with the rows shown.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.CertListAdapter;
import com.ralledex.client.act.ui.DialogUtils;

final class FavoriteCertHandler extends Handler{

    final MyFavoriteActivity activity;

    FavoriteCertHandler(MyFavoriteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message){
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        switch(message.what){
            case 1://第一次加载
                // Only status 1 creates the adapter, and status 0 toasts errMsg. Any other status
                // leaves no adapter, so later refresh and paging codes skip their row updates.
                if (activity.certRequest.status == 1) {
                    activity.certAdapter = new CertListAdapter(activity.context, activity.certificates, activity.certListView);
                    activity.certListView.setAdapter(activity.certAdapter);
                }
                if (activity.certRequest.status == 0) {
                    Toast.makeText(activity.context, activity.certRequest.errMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 274://下拉刷新失败
                DialogUtils.showToast(activity.context, "下拉刷新失败！");
                activity.certListView.onRefreshComplete();
                break;
            case 275://下拉刷新完成
                if(activity.certAdapter!=null){
                    // A refresh fetched page 1, so the counter goes back to 1 and the old rows are
                    // cleared before the new batch is added.
                    activity.certPage = 1;
                    activity.certAdapter.clear();
                    activity.certAdapter.addItems(activity.certificates);
                }
                activity.certListView.onRefreshComplete();
                break;
            case 276://加载失败
                DialogUtils.showToast(activity.context, "加载失败！");
                activity.certListView.onRefreshComplete();
                break;
            case 277://加载完成
                if(activity.certAdapter!=null){
                    activity.certAdapter.addItems(activity.certificates);
                    // certPage advances only here, after a next page was appended. Example: with
                    // certPage 2, page 3 arrives, its rows are added and certPage becomes 3.
                    activity.certPage++;
                }
                activity.certListView.onRefreshComplete();
                break;
            case 5:
                activity.certListView.onRefreshComplete();
                break;
        }
    }
}
