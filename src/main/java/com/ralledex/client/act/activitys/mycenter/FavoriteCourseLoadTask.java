package com.ralledex.client.act.activitys.mycenter;

final class FavoriteCourseLoadTask implements Runnable{

    final MyFavoriteActivity activity;

    private int page;

    FavoriteCourseLoadTask(MyFavoriteActivity activity,int page){
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run(){
        if(page==1){//加载更多课程
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", activity.coursePage+1);
            activity.courses = activity.courseRequest.lectureDirs;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 277);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 276);
            }
        }
        if(page==2){//下拉刷新课程列表
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", 1);
            activity.courses = activity.courseRequest.lectureDirs;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 275);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 274);
            }
        }
        if(page==3){//第一次加载课程列表
            activity.coursePage = 1;
            activity.courseRequest = activity.orderService.getFavoriteCourses("1", activity.coursePage);
            activity.courses = activity.courseRequest.lectureDirs;
            MyFavoriteActivity.sendCourseMessage(activity, 1);
        }
    }
}
