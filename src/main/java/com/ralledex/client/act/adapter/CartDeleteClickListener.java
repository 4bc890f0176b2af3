/*
 * Delete handler for one cart row. A click shows the adapter's shared ConfirmDialog if it is
 * hidden. It then binds the buttons: cancel to CancelDeleteListener, and confirm to a
 * ConfirmDeleteListener holding this row's item and position.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.OrderDetail;

final class CartDeleteClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final OrderDetail item;
    private final int position;

    CartDeleteClickListener(CartListAdapter adapter, OrderDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (!adapter.deleteDialog.isShowing() && (this.adapter.deleteDialog != null)) {
            this.adapter.deleteDialog.show();
        }

        // The buttons are rebound on every click because all rows share one dialog, so the last
        // row clicked decides what confirm deletes.
        adapter.deleteDialog.setNegativeButton("取消", new CancelDeleteListener(this));
        adapter.deleteDialog.setPositiveButton("确定", new ConfirmDeleteListener(this, this.item, this.position));
    }
}
