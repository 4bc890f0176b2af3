/*
 * Opens the detail screen for a tapped list item, passing the item at that position as "cert" and
 * the list's certificate id as "class_id".
 */
package com.ralledex.client.act.activitys.cert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class CertItemClickListener implements AdapterView.OnItemClickListener {
	CertItemClickListener(CertListAct act) {
		listAct = act;
	}
	
	final CertListAct listAct;	// 外部类实例引用
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		Intent intent = new Intent(listAct.context, CertDetailAct.class);
		Bundle bundle = new Bundle();
		// Position i indexes listAct.items directly, so the adapter must show that same list in
		// the same order.
		bundle.putSerializable("cert", (Serializable) listAct.items.get(i));
		intent.putExtra("class_id", listAct.certId);
		intent.putExtras(bundle);
		listAct.context.startActivity(intent);
	}

}
