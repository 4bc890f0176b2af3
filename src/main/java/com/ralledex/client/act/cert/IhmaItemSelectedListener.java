/*
 * Applies a newly chosen category index to the host fragment. It stores the index, shows the
 * chosen name and the category info, then reloads from page 1 and toggles the panel.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.OnIhmaIndexSelectedListener;

final class IhmaItemSelectedListener implements OnIhmaIndexSelectedListener {
    final IhmaCertFragment host;

    IhmaItemSelectedListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onSelected(int index) {
        host.selectedIndex = index;
        host.categoryText.setText(host.categorySpinner.getSelected().getName());
        host.showCategoryInfo();
        // Reset before loadData so the reload starts at the first page.
        host.pageNumber = 1;
        host.loadData(3);
        host.togglePanel();
    }
}
