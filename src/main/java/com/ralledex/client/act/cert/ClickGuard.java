/*
 * Click listener that toggles the owning IhmaCertFragment's panel, unless its category list holds
 * exactly one entry.
 */
package com.ralledex.client.act.cert;

import android.view.View;

/**
 * 点击监听类
 */
final class ClickGuard implements View.OnClickListener {
    final IhmaCertFragment owner;

    ClickGuard(IhmaCertFragment _owner) {
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        if(owner.categories.size()!=1)
            owner.togglePanel();
    }
}
