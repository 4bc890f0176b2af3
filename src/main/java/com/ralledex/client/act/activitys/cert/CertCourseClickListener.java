/*
 * Opens the course study screen for a course row on the certificate detail page, with a slide-in
 * transition.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.ihma.IHMACourseStudyDetailNewAct;

final class CertCourseClickListener implements View.OnClickListener {
	
	CertCourseClickListener(CertDetailAct detail) {
		detailAct = detail;
	}

	
	final CertDetailAct detailAct;	// 外部类实例引用
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(detailAct.context, IHMACourseStudyDetailNewAct.class);
		// The view's tag carries the course id as a String and is passed on as the "id" extra.
		intent.putExtra("id", (String)v.getTag());
		detailAct.context.startActivity(intent);
		((Activity)(detailAct.context)).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
}
