/*
 * Fetches data for CertFragment on a background thread, chosen by mode. Results go back by writing
 * host fields and then posting a code through sendHandlerMessage: mode 0 gathers every pack page
 * (273), mode 1 the next course page (277 or 276), mode 2 course page 1 for a pull-down (275 or
 * 274), and mode 3 a fresh page 1 (1).
 */
package com.ralledex.client.act.cert;

import com.ralledex.client.act.data.CertProduct;

final class CourseDataLoadTask implements Runnable {
    final CertFragment host;
    private int mode;

    CourseDataLoadTask(CertFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            host.packsResult = host.classroomApi.getUserPacks(1);
            // spinnerItems is the same list object as page 1's items, so the addAll calls below
            // grow it in place.
            host.spinnerItems = host.packsResult.items;
            // Remaining pages are fetched one by one and appended
            for (int index = 1; index < host.packsResult.pageCount; index++) {
                host.packsResult = host.classroomApi.getUserPacks(index + 1);
                host.spinnerItems.addAll(host.packsResult.items);
            }
            CertFragment.sendHandlerMessage(host, 273);
        }

        if (mode == 1) {
            // Only the handler advances pageIndex, and only after a successful append.
            host.coursesResult = host.classroomApi.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.keyword, host.pageIndex + 1);
            host.pagedItems = host.coursesResult.items;
            if (host.coursesResult.status == 1) {
                CertFragment.sendHandlerMessage(host, 277);
            } else {
                CertFragment.sendHandlerMessage(host, 276);
            }
        }

        if (mode == 2) {
            host.coursesResult = host.classroomApi.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.keyword, 1);
            host.pagedItems = host.coursesResult.items;
            if (host.coursesResult.status == 1) {
                CertFragment.sendHandlerMessage(host, 275);
            } else {
                CertFragment.sendHandlerMessage(host, 274);
            }
        }

        if (mode == 3) {
            host.pageIndex = 1;
            host.coursesResult = host.classroomApi.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.keyword, host.pageIndex);
            host.pagedItems = host.coursesResult.items;
            // Code 1 is posted whatever the status, and the handler checks the status itself.
            CertFragment.sendHandlerMessage(host, 1);
        }
    }
}
