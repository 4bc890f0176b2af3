package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.ClearListener;

final class IhmaKeywordClearListener implements ClearListener {
    final IhmaCertFragment host;

    IhmaKeywordClearListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onKeywordCleared() {
        host.keyword = "";
        // reload the unfiltered list only if a search was run
        if (host.searched) {
            host.loadData(3);
        }
        // Reset so a second clear without a new search does not reload again.
        host.searched = false;
    }
}
