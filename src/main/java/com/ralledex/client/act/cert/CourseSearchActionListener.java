/*
 * Runs a course search when the keyboard's search or enter action fires. Other actions and key-up
 * events are ignored, so one press triggers one search.
 */
package com.ralledex.client.act.cert;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class CourseSearchActionListener implements TextView.OnEditorActionListener {
    final CertFragment host;

    CourseSearchActionListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_NULL && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // A hardware enter key sends both a down and an up event; only the down event passes this
        // check.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (host.spinnerItems.size() == 0) {
            DialogUtils.showToast(host.context, "没有可搜索的内容", Toast.LENGTH_SHORT);
        } else {
            host.loadPage(3);
            // searched is set so that clearing the keyword later reloads the unfiltered list.
            host.searched = true;
            host.titleBar.closeSearch();
        }
        // Returns false in every path, so the event is never reported as consumed.
        return false;
    }
}
