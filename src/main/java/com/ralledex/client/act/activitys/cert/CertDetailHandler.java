/*
 * Receives the result codes posted by CertDetailTask and updates the detail screen on the
 * handler's thread. Code 1 shows the loaded detail, 3 and 4 report add-to-cart success or failure,
 * and 5 and 6 report add-to-favorite success or failure.
 */
package com.ralledex.client.act.activitys.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.R;

final class CertDetailHandler extends Handler {

    CertDetailHandler(CertDetailAct act) {
        detailAct = act;		
    }


    final CertDetailAct detailAct;

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed before the switch, so no result code leaves the dialog open.
        if(detailAct.loadingDialog != null && detailAct.loadingDialog.isShowing()) {
            detailAct.loadingDialog.dismiss();
        }

        // Code 2, posted when the detail load fails, has no case here, so that outcome only closes
        // the dialog.
        switch(msg.what){
        case 1:
            // 更新UI操作
            CertDetailAct.showDetail(detailAct);
            break;
        case 3:
            // 更新UI操作
            Toast.makeText(detailAct.context, "添加购物车成功", Toast.LENGTH_SHORT).show();
            break;
        case 4:
            // 更新UI操作
            Toast.makeText(detailAct.context, "添加购物车失败", Toast.LENGTH_SHORT).show();
            break;
        case 5:
            // 更新UI操作
            detailAct.popupIcon.setBackgroundResource(R.drawable.cert_detail_collected);
            Toast.makeText(detailAct.context, "添加收藏成功", Toast.LENGTH_SHORT).show();
            break;
        case 6:
            // 更新UI操作
            Toast.makeText(detailAct.context, "添加收藏失败", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
