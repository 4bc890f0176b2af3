/*
 * Favourite button handler for one cart row. If the item's start-time field is "1", it only shows
 * a toast. Otherwise it shows the loading dialog and starts a FavoriteTask with the course name,
 * position, item and the value 2.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.ui.DialogUtils;

final class FavoriteClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final OrderDetail item;
    private final int position;

    FavoriteClickListener(CartListAdapter adapter, OrderDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (item.getStartTime().equals("1")) {
            DialogUtils.showToast(adapter.context, "已经收藏", Toast.LENGTH_SHORT);
        } else {
            this.adapter.loadingDialog.show();
            FavoriteTask.start(new FavoriteTask(this.adapter, this.item.getCourseName(), this.position, this.item, 2));
        }
    }
}
