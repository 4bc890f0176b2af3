/*
 * Item click handler for the selection list that highlights the tapped row through the adapter and
 * stores its position in selectedIndex, which the confirm listener later copies into RegisterAct.
 */
package com.ralledex.client.act.activitys;

import android.view.View;
import android.widget.AdapterView;

final class RegisterSelectItemClickListener implements AdapterView.OnItemClickListener {
    final RegisterSelectAct registerSelectAct;
    RegisterSelectItemClickListener(RegisterSelectAct view){
        this.registerSelectAct = view;
    }
    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
            long id) {
        registerSelectAct.adapter.setSelectedPosition(position);
        // Redraws the list so the new selected position shows.
        registerSelectAct.adapter.notifyDataSetChanged();
        registerSelectAct.selectedIndex = position;
    }


}
