/*
 * Handles a pick in the pack spinner. It records the index, refreshes the title, header and
 * course-count labels from the chosen item, reloads the course list from page 1 and closes the
 * popup.
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.ui.OnIndexSelectedListener;

final class CourseItemSelectedListener implements OnIndexSelectedListener {
    final CertFragment host;

    CourseItemSelectedListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onSelected(int index) {
        host.selectedIndex = index;
        host.selectedText.setText(host.certSpinner.getSelected().getTitle());
        host.headerText.setText(
                host.certSpinner.getSelected().getCount() + "~" + host.certSpinner.getSelected().getGrade());
        host.footerText.setText(host.certSpinner.getSelected().getRemark() + "门");
        host.pageIndex = 1;
        host.loadPage(3);
        CertFragment.togglePopup(host);
    }
}
