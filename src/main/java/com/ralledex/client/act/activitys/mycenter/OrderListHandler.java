/*
 * Updates the order list on the handler's thread from the results held in orderRequest and orders.
 * Each message dismisses a showing progress dialog. Code 1 builds the adapter after a first load,
 * 275 swaps in a refreshed page 1, and 277 appends the next page and advances page. Codes 274 and
 * 276 toast failures, and 5 just stops the pull animation.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.OrderListAdapter;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.ui.DialogUtils;

final class OrderListHandler extends Handler{

    final MyOrderListActivity activity;

    OrderListHandler(MyOrderListActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg){
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 1://第一次加载
                // Status 1 needs orders to be non-null, because each order's detail count is
                // printed to standard output before the adapter is attached. Status 0 toasts
                // errMsg, and any other status leaves no adapter.
                if (activity.orderRequest.status == 1) {
                    activity.adapter = new OrderListAdapter(activity.context, activity.orders, activity.listView);
                    for(int i=0;i<activity.orders.size();i++){
                        System.out.println(((Order) activity.orders.get(i)).getDetails().size());
                    }
                    activity.listView.setAdapter(activity.adapter);
                }
                if (activity.orderRequest.status == 0) {
                    Toast.makeText(activity.context, activity.orderRequest.errMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 274://下拉刷新失败
                DialogUtils.showToast(activity.context, "下拉刷新失败！");
                activity.listView.onRefreshComplete();
                break;
            case 275://下拉刷新完成
                if(activity.adapter!=null){
                    // A refresh replaces every row shown, so the page counter returns to 1 along
                    // with clearing the adapter.
                    activity.page = 1;
                    activity.adapter.clear();
                    activity.adapter.addItems(activity.orders);
                }
                activity.listView.onRefreshComplete();
                break;
            case 276:
                DialogUtils.showToast(activity.context, "加载失败！");
                activity.listView.onRefreshComplete();
                break;
            case 277:
                if(activity.adapter!=null){
                    activity.adapter.addItems(activity.orders);
                    // page moves on only after rows are added; with no adapter, both the rows and
                    // the increment are skipped.
                    activity.page++;
                }
                activity.listView.onRefreshComplete();
                break;
            case 5:
                activity.listView.onRefreshComplete();
                break;
        }
    }
}
