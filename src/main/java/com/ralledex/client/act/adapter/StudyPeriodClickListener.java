/*
 * Opens a study-period picker for a cart item. Three parallel arrays give each choice's label, day
 * count and price percentage, and StudyPeriodItemListener applies the chosen index to the item.
 */
package com.ralledex.client.act.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.R;

 final class StudyPeriodClickListener implements View.OnClickListener {
	final CartListAdapter owner;
	private final OrderDetail course;
	private final int position;

	StudyPeriodClickListener(CartListAdapter owner, OrderDetail selectedcourse, int position) {
		this.owner = owner;
		this.course = selectedcourse;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapterContext);			
		builder.setIcon(R.drawable.reminder_dialog_icon);
		builder.setTitle("\u9009\u62e9\u5b66\u4e60\u671f\u9650");
		final String[] hour = {"\u4e00\u5468    ", "\u534a\u4e2a\u6708    ", "\u4e00\u4e2a\u6708    ", "\u4e24\u4e2a\u6708    ", "\u4e09\u4e2a\u6708    "};// 周期显示
		// Index i of hour, day and level describes one option, so the three arrays must keep the
		// same length and order; choosing index 2, for example, gives "30" days at 100 percent.
		final String[] day = {"7", "15", "30", "60", "90"};// 周期换算
		final int[] level = {35, 55, 100, 150, 200};// 价格百分比
		builder.setItems(hour, new StudyPeriodItemListener(this, course, hour, day, level, position));
		builder.show();
	}

}
