/*
 * Listens for the pull-to-refresh list's last-item-visible event on behalf of the host fragment it
 * holds.
 */
package com.ralledex.client.act.cert;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class IhmaPullListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final IhmaCertFragment host;

    IhmaPullListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onLastItemVisible() {
    }
}
