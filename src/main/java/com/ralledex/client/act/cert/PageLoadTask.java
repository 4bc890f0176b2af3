/*
 * Fetches SmartCourseFragment's purchased list by keyword and page on a background thread. It
 * stores the result and items on the host and posts a message code: mode 1 loads the next page
 * (277 or 276), mode 2 loads page 1 for a pull-down (275 or 274), and mode 3 loads a fresh page 1
 * and always posts 1.
 */
package com.ralledex.client.act.cert;

import java.util.List;

final class PageLoadTask implements Runnable {
    final SmartCourseFragment host;
    private int mode;

    PageLoadTask(SmartCourseFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    public void run() {
        if (mode == 1) {
            // Requests page pageNo + 1; this task does not advance pageNo itself.
            host.result = host.loader.getBuyList(host.keyword, host.pageNo + 1);
            host.dataList = (List) host.result.data;
            if (host.result.status == 1) {
                SmartCourseFragment.sendMessage(host, 277);
            } else {
                SmartCourseFragment.sendMessage(host, 276);
            }
        }
        if (mode == 2) {
            host.result = host.loader.getBuyList(host.keyword, 1);
            host.dataList = (List) host.result.data;
            if (host.result.status == 1) {
                SmartCourseFragment.sendMessage(host, 275);
            } else {
                SmartCourseFragment.sendMessage(host, 274);
            }
        }
        if (mode == 3) {
            host.pageNo = 1;
            host.result = host.loader.getBuyList(host.keyword, host.pageNo);
            host.dataList = (List) host.result.data;
            // itemCount takes the size of the first list fetched while it is still 0; later mode 3
            // loads leave it unchanged.
            if (host.itemCount == 0) {
                host.itemCount = host.dataList.size();
            }
            SmartCourseFragment.sendMessage(host, 1);
        }
    }
}
