/*
 * Copies each changed keyword into the host fragment's keyword field; no loading is started here.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.SearchListener;

final class IhmaKeywordListener implements SearchListener {
    final IhmaCertFragment host;

    IhmaKeywordListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        host.keyword = keyword;
    }
}
