/*
 * Sends a tapped grid cell's question index to the owning fragment's callback.
 */
package com.ralledex.client.act.cert;

import android.view.View;

/**
 * grid点击监听
 */
final class GridItemClickListener implements View.OnClickListener {

    final ExamGridFragment owner;

    GridItemClickListener(ExamGridFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be the Integer set in createView.
        this.owner.callback.onItemClick(((Integer) view.getTag()).intValue());
    }
}
