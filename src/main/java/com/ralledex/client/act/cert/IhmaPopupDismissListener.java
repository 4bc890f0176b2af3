/*
 * When the host fragment's popup closes, sets its arrow icon back to the downward-pointing cert
 * spinner arrow image.
 */
package com.ralledex.client.act.cert;

import android.widget.PopupWindow;

import com.ralledex.client.act.R;

final class IhmaPopupDismissListener implements PopupWindow.OnDismissListener {
    final IhmaCertFragment host;

    IhmaPopupDismissListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.arrowIcon.setImageResource(R.drawable.cert_spinner_arrow_down);
    }
}
