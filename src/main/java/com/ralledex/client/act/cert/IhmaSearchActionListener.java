package com.ralledex.client.act.cert;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

/** The keyboard's search key in the IHMA tab: search the selected application's courses. */
final class IhmaSearchActionListener implements TextView.OnEditorActionListener {
    final IhmaCertFragment host;

    IhmaSearchActionListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is accepted too, so a hardware Enter searches; event may be null for the soft
        // keyboard's search key.
        boolean searchKey = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL;
        // a hardware Enter comes as a down and an up event: act once
        if (searchKey && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            // With no categories only a toast is shown, and the search bar stays open.
            if (host.categories.isEmpty()) {
                DialogUtils.showToast(host.context, "没有可搜索的内容", Toast.LENGTH_SHORT);
            } else {
                host.loadData(3);
                host.searched = true; // a search ran: clearing the keyword reloads
                host.titleBar.closeSearch();
            }
        }
        // Returns false on every path, so the editor's default handling still runs.
        return false;
    }
}
