/*
 * Supplies badge drawables for the img tags that RichCourseAdapter puts in course titles, mapping
 * the src values "1", "4" and "5" to course type icons.
 */
package com.ralledex.client.act.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.ralledex.client.act.R;

final class HtmlImageGetter implements Html.ImageGetter {
	final RichCourseAdapter owner;

	HtmlImageGetter(RichCourseAdapter richcourseadapter) {
		owner = richcourseadapter;
	}

	@Override
	public final Drawable getDrawable(String s) {
		Drawable drawable = null;
		if (s.equals("1"))
			drawable = owner.adapterContext.getResources().getDrawable(R.drawable.course_typeicon1);
		if (s.equals("4"))
			drawable = owner.adapterContext.getResources().getDrawable(R.drawable.course_typeicon4);
		if (s.equals("5"))
			drawable = owner.adapterContext.getResources().getDrawable(R.drawable.course_typeicon5);
		// Bounds are set to the drawable's own size because the image span that Html.fromHtml
		// builds draws the drawable within these bounds.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
