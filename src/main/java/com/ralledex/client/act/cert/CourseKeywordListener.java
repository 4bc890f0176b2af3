/*
 * Stores each keyword change on the host without fetching anything; a load starts only when a
 * search is submitted.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.SearchListener;

final class CourseKeywordListener implements SearchListener {
    final CertFragment host;

    CourseKeywordListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        host.keyword = keyword;
    }
}
