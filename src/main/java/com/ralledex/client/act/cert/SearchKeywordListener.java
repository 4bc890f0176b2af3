/*
 * Copies each keyword change into SmartCourseFragment; no load starts from here.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.SearchListener;

final class SearchKeywordListener implements SearchListener {
    final SmartCourseFragment host;

    SearchKeywordListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        host.keyword = keyword;
    }
}
