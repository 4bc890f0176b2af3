/*
 * Confirm handler for the cart delete dialog. It closes the dialog, shows the adapter's loading
 * dialog, and starts a FavoriteTask with the item's course name, position, the item and the value
 * 1, where the favourite button passes 2.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.OrderDetail;

final class ConfirmDeleteListener implements View.OnClickListener {
    final CartDeleteClickListener deleteListener;
    private final OrderDetail item;
    private final int position;

    ConfirmDeleteListener(CartDeleteClickListener deleteListener, OrderDetail item, int position) {
        this.deleteListener = deleteListener;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.deleteListener.adapter.deleteDialog.dismiss();

        this.deleteListener.adapter.loadingDialog.show();

        FavoriteTask.start(new FavoriteTask(this.deleteListener.adapter, this.item.getCourseName(), this.position, this.item, 1));
    }
}
