/*
 * Applies the list task's result on the handler's thread. Code 273 builds a new adapter over the
 * loaded items and attaches it to the list view, and code 272 shows the response error as a long
 * toast.
 */
package com.ralledex.client.act.activitys.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.ItemListAdapter;

final class CertListHandler extends Handler {
	CertListHandler(CertListAct act) {
		listAct = act;	
	}
	
	final CertListAct listAct;	// 外部类实例引用
	
	@Override
	public final void handleMessage(Message msg) {		
		switch(msg.what) {
			case 273:
				// 数据获取成功
				System.out.println(listAct.items.toString());
				listAct.listAdapter = new ItemListAdapter(listAct.context, listAct.items);
				listAct.listView.setAdapter(listAct.listAdapter);
				break;
			case 272:
				// 做提示
				Toast.makeText(listAct.context, listAct.response.errMsg, Toast.LENGTH_LONG).show();
				break;
		}
	}
}
