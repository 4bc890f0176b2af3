/*
 * Restores the down arrow whenever the pack popup closes, however it was closed.
 */
package com.ralledex.client.act.cert;

import android.widget.PopupWindow;

import com.ralledex.client.act.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CertFragment host;

    PopupDismissListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.arrowImage.setImageResource(R.drawable.cert_spinner_arrow_down);
    }
}
