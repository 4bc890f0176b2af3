package com.ralledex.client.act.activitys.mycenter;

final class  FavoriteListLoadTask implements Runnable{

    final MyFavoriteActivity activity;

    private int page;

    FavoriteListLoadTask(MyFavoriteActivity activity,int page){
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run(){
        if(page==1){//加载更多资质
            activity.certRequest = activity.orderService.getFavoriteCertificates("3", activity.certPage+1);
            activity.certificates = activity.certRequest.data;
            if(activity.certRequest.status==1){
                activity.sendCertMessage(277);
            }else{
                activity.sendCertMessage(276);
            }
        }
        if(page==2){//下拉刷新资质列表
            activity.certRequest = activity.orderService.getFavoriteCertificates("3", 1);
            activity.certificates = activity.certRequest.data;
            if(activity.certRequest.status==1){
                activity.sendCertMessage(275);
            }else{
                activity.sendCertMessage(274);
            }
        }
        if(page==3){//第一次加载资质列表
            activity.certPage = 1;
            activity.certRequest = activity.orderService.getFavoriteCertificates("3", activity.certPage);
            activity.certificates = activity.certRequest.data;
            activity.sendCertMessage(1);
        }
    }
}
