package com.ralledex.client.act.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {
	final RichCourseAdapter owner;

	HtmlImageGetter(RichCourseAdapter richcourseadapter) {
		owner = richcourseadapter;
	}

	@Override
	public final Drawable getDrawable(String s) {
		Drawable drawable = null;
		if (s.equals("1"))
			drawable = owner.viewContext.getResources().getDrawable(2130837560);
		if (s.equals("4"))
			drawable = owner.viewContext.getResources().getDrawable(2130837561);
		if (s.equals("5"))
			drawable = owner.viewContext.getResources().getDrawable(2130837562);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
