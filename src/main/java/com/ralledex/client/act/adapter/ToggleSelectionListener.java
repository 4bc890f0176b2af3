/*
 * Row click handler that flips the item's end-time selection marker: "0" becomes "1", and any
 * other value becomes "0". It writes the item back to the adapter at its position and reports it
 * through the adapter's callback.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.OrderDetail;

final class ToggleSelectionListener implements View.OnClickListener {
    final CartListAdapter adapter;
    private final OrderDetail item;
    private final int position;

    ToggleSelectionListener(CartListAdapter adapter, OrderDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.getEndTime().equals("0")) {
            this.item.setEndTime("1");
        } else {
            this.item.setEndTime("0");
        }

        this.adapter.setItem(this.position, this.item);
        this.adapter.callback.onSelected(this.item);
    }
}
