package com.ralledex.client.act.cert;

import com.ralledex.client.act.data.CertProduct;

import java.util.ArrayList;
import java.util.List;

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
            host.dataHolder = host.certAdapter.getUserPacks(1);
            host.spinnerItems = host.dataHolder.items;
            // Remaining pages are fetched one by one and appended
            for (int index = 1; index < host.dataHolder.pageCount; index++) {
                host.dataHolder = host.certAdapter.getUserPacks(index + 1);
                ArrayList<CertProduct> collected = new ArrayList<>();
                List<CertProduct> sources = host.dataHolder.items;
                collected.addAll(sources);
                host.spinnerItems.addAll(collected);
            }
            CertFragment.sendHandlerMessage(host, 273);
        }

        if (mode == 1) {
            host.secondDataHolder = host.certAdapter.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.selectedTag, host.pageIndex + 1);
            host.pagedItems = host.secondDataHolder.items;
            if (host.secondDataHolder.status == 1) {
                CertFragment.sendHandlerMessage(host, 277);
            } else {
                CertFragment.sendHandlerMessage(host, 276);
            }
        }

        if (mode == 2) {
            host.secondDataHolder = host.certAdapter.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.selectedTag, 1);
            host.pagedItems = host.secondDataHolder.items;
            if (host.secondDataHolder.status == 1) {
                CertFragment.sendHandlerMessage(host, 275);
            } else {
                CertFragment.sendHandlerMessage(host, 274);
            }
        }

        if (mode == 3) {
            host.pageIndex = 1;
            host.secondDataHolder = host.certAdapter.getPackCourses(((CertProduct) host.spinnerItems.get(host.selectedIndex)).getId(), host.selectedTag, host.pageIndex);
            host.pagedItems = host.secondDataHolder.items;
            CertFragment.sendHandlerMessage(host, 1);
        }
    }
}
