/*
 * Closes the share/collect popup, then either warns that the item is already saved or queues an
 * add-to-favorites task.
 */
package com.ralledex.client.act.activitys.cert;

import android.view.View;
import android.widget.Toast;

final class CertCollectClickListener implements View.OnClickListener {
	CertCollectClickListener(CertDetailAct act) {
		detailAct = act;
	}
	
	final CertDetailAct detailAct;
	
	@Override
	public final void onClick(View v) {
		detailAct.popupWindow.dismiss();
		// A favorite status of "1" means already collected; any other value starts the task.
		if(detailAct.certDetail.getUserFavoriteStatus().equals("1")){
			Toast.makeText(detailAct.context, "该课程已经收藏", Toast.LENGTH_SHORT).show();
		} else {
			// 2: 添加收藏
			detailAct.executor.submit(new CertDetailTask(detailAct, 2));
		}
	}

}
