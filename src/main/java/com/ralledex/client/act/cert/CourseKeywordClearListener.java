/*
 * Clears the keyword and reloads the first course page only if a search had been submitted, so
 * clearing text that was never sent makes no request.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.ClearListener;

final class CourseKeywordClearListener implements ClearListener {
    final CertFragment host;

    CourseKeywordClearListener(CertFragment host) {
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
