/*
 * Applies a chosen study period to a cart OrderDetail. It stores the label, the days and the
 * percentage, puts the scaled fee in status and sets end time "1". It then rewrites the adapter
 * row and passes the course to the callback.
 */
package com.ralledex.client.act.adapter;

import android.content.DialogInterface;

import com.ralledex.client.act.data.OrderDetail;

 final class StudyPeriodItemListener implements DialogInterface.OnClickListener {
	final StudyPeriodClickListener parent;
	private final OrderDetail course;
	private final String[] hour;
	private final String[] day;
	private final int[] price;
	private final int position;

	StudyPeriodItemListener(StudyPeriodClickListener parent,
			OrderDetail course, String[] hour, String[] day, int[] price, int position) {
		this.parent = parent;
		this.course = course;
		this.hour = hour;
		this.day = day;
		this.price = price;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		course.setHours(hour[which]);
		course.setDays(day[which]);
		course.setLevel(String.valueOf(price[which]));
		// Integer arithmetic truncates: a fee of "99" at 35 gives 99*35/100 = 3465/100 = 34.
		// getCoursePayFee() must parse as an int, or parseInt throws.
		final int coursePayFee = Integer.parseInt(course.getCoursePayFee())
				* price[which] / 100;

		course.setStatus("" + coursePayFee);
		course.setEndTime("1");

		parent.owner.setItem(position, course);
		
		parent.owner.callback.onSelected(course);
	}

}
