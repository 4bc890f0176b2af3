/*
 * Cancel button handler for the cart delete dialog: it only dismisses the adapter's deleteDialog,
 * which it reaches through the CartDeleteClickListener that created it.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {
    final CartDeleteClickListener deleteListener;

    CancelDeleteListener(CartDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public final void onClick(View view) {
        this.deleteListener.adapter.deleteDialog.dismiss();
    }
}
