/*
 * Opens or closes the pack popup on click, except when exactly one pack exists and there is
 * nothing else to pick.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class CourseSelectClickListener implements View.OnClickListener {
    final CertFragment host;

    CourseSelectClickListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.spinnerItems.size() != 1) {
            CertFragment.togglePopup(host);
        }
    }
}
