package com.ralledex.client.act.activitys.mycenter;

final class FavoritePageLoadTask implements Runnable{

    final MyFavoriteActivity activity;

    private int page;

    FavoritePageLoadTask(MyFavoriteActivity activity,int page){
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run(){
        if(page==1){//加载更多课程
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", activity.coursePage+1);
            activity.courses = activity.courseRequest.items;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 277);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 276);
            }
        }
        if(page==2){//下拉刷新课程列表
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", 1);
            activity.courses = activity.courseRequest.items;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 275);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 274);
            }
        }
        if(page==3){//第一次加载课程列表
            activity.coursePage = 1;
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", activity.coursePage);
            activity.courses = activity.courseRequest.items;
            MyFavoriteActivity.sendCourseMessage(activity, 1);
        }
    }
}
