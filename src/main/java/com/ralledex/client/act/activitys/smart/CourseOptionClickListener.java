/*
 * Handles a choice in the period dialog. The three parallel arrays are read at the chosen
 * position, so each needs an entry for every option the dialog shows.
 */
package com.ralledex.client.act.activitys.smart;

import android.content.DialogInterface;

final class CourseOptionClickListener implements DialogInterface.OnClickListener {

	private final String[] names;
	private final int[] ratios;
	private final String[] ids;
	
	final PeriodDialogListener owner;
	
	CourseOptionClickListener(PeriodDialogListener owner,String[] names,int[] ratios,String[] ids){
		this.owner = owner;
		this.names = names;
		this.ratios = ratios;
		this.ids = ids;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 System.out.println(new StringBuilder(String.valueOf(which)).append("----").append(names[which]).toString());
		            owner.activity.buyLabel.setText(names[which]);
					owner.activity.course.setCourseStatus(new StringBuilder(String.valueOf(ratios[which])).toString());//每一个课程的选修比例
					owner.activity.course.setHours(ids[which]);//这里保存每一个课程的ID
					// The value is coursePrice times the chosen ratio divided by 100. For example,
					// 300 with ratio 50 gives 150. It is stored as text in authorTitle and then
					// shown in totalPrice.
					owner.activity.course.setAuthorTitle(new StringBuilder(String.valueOf((owner.activity.coursePrice*ratios[which]/100))).toString());//这里保存课程所需时间
					owner.activity.totalPrice.setText(owner.activity.course.getAuthorTitle());//显示课程所需时间	
	}
}
