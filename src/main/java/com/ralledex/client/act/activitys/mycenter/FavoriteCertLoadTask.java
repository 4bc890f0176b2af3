/*
 * Runs one favorite-certificate request off the UI thread and reports the outcome as a message
 * code through sendCertMessage. Mode 1 fetches the page after certPage, mode 2 fetches page 1
 * again, and mode 3 resets certPage and does a first load. Each mode overwrites certRequest and
 * certificates, so certificates holds only the latest batch, not the whole list.
 */
package com.ralledex.client.act.activitys.mycenter;

final class  FavoriteCertLoadTask implements Runnable{

    final MyFavoriteActivity activity;

    private int mode;

    FavoriteCertLoadTask(MyFavoriteActivity activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run(){
        // certPage is only read here. The code 277 handling advances it after the rows are
        // appended, so a failed request leaves it unchanged.
        if(mode==1){//加载更多资质
            activity.certRequest = activity.favoriteService.getFavoriteCertificates("3", activity.certPage+1);
            activity.certificates = activity.certRequest.items;
            if(activity.certRequest.status==1){
                MyFavoriteActivity.sendCertMessage(activity, 277);
            }else{
                MyFavoriteActivity.sendCertMessage(activity, 276);
            }
        }
        if(mode==2){//下拉刷新资质列表
            activity.certRequest = activity.favoriteService.getFavoriteCertificates("3", 1);
            activity.certificates = activity.certRequest.items;
            if(activity.certRequest.status==1){
                MyFavoriteActivity.sendCertMessage(activity, 275);
            }else{
                MyFavoriteActivity.sendCertMessage(activity, 274);
            }
        }
        if(mode==3){//第一次加载资质列表
            activity.certPage = 1;
            activity.certRequest = activity.favoriteService.getFavoriteCertificates("3", activity.certPage);
            activity.certificates = activity.certRequest.items;
            // A first load sends code 1 for any status; the status is checked where the message is
            // handled.
            MyFavoriteActivity.sendCertMessage(activity, 1);
        }
    }
}
