/*
 * Opens the application list screen for one CertBase, passing it as the "cert" extra, and then
 * writes its title and type to standard output.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.ihma.IHMAApplyListAct;
import com.ralledex.client.act.data.CertBase;

final class ApplyListClickListener implements View.OnClickListener {
	private final CertBase item;
	final CertAdapter owner;

	ApplyListClickListener(CertAdapter certadapter, CertBase certbase) {
		owner = certadapter;
		item = certbase;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.context, IHMAApplyListAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cert", item);
		intent.putExtras(bundle);
		// The owner's context has to be an Activity for the transition cast that follows.
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		// The two values are joined with no separator, so title "A" and type "2" print "A2".
		System.out.println(item.getTitle() + item.getType());
	}
}
