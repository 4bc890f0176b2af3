/*
 * Empties SmartCourseFragment's keyword, reloads its first page only if a search had been
 * submitted, then clears that flag.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.ClearListener;

final class KeywordClearListener implements ClearListener {
    final SmartCourseFragment host;

    KeywordClearListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onKeywordCleared() {
        host.keyword = "";
        if (host.searched) {
            host.loadPage(3);
        }
        host.searched = false;
    }
}
