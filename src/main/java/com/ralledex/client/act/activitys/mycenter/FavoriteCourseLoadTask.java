/*
 * Performs one favorite-course request on a worker thread and reports it as a message code via
 * sendCourseMessage. Mode 1 asks for the page after coursePage, mode 2 asks for page 1 again, and
 * mode 3 resets coursePage and loads the first page. courseRequest and courses are overwritten
 * each time, so courses carries only the last fetched batch.
 */
package com.ralledex.client.act.activitys.mycenter;

final class FavoriteCourseLoadTask implements Runnable{

    final MyFavoriteActivity activity;

    private int mode;

    FavoriteCourseLoadTask(MyFavoriteActivity activity,int mode){
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run(){
        // coursePage is read, not written, in this mode. A failed request reports 276 and leaves
        // the counter as it was.
        if(mode==1){//加载更多课程
            activity.courseRequest = activity.favoriteService.getFavoriteCourses("1", activity.coursePage+1);
            activity.courses = activity.courseRequest.items;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 277);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 276);
            }
        }
        if(mode==2){//下拉刷新课程列表
            activity.courseRequest = activity.favoriteService.getFavoriteCourses("1", 1);
            activity.courses = activity.courseRequest.items;
            if(activity.courseRequest.status==1){
                MyFavoriteActivity.sendCourseMessage(activity, 275);
            }else{
                MyFavoriteActivity.sendCourseMessage(activity, 274);
            }
        }
        if(mode==3){//第一次加载课程列表
            activity.coursePage = 1;
            activity.courseRequest = activity.favoriteService.getFavoriteCourses("1", activity.coursePage);
            activity.courses = activity.courseRequest.items;
            // Code 1 goes out whatever the status; judging success is left to the message handler.
            MyFavoriteActivity.sendCourseMessage(activity, 1);
        }
    }
}
