/*
 * Background job for IhmaCertFragment. It runs one of four fetches chosen by mode, stores the
 * response in the owner's shared fields and reports through sendHandlerMessage. Mode 0 loads the
 * category list. Modes 1 to 3 fetch a course page for the category at selectedIndex, using the
 * owner's keyword and that category's year.
 */
package com.ralledex.client.act.cert;

import java.util.List;

import com.ralledex.client.act.data.CertListItem;

/**
 * 加载证书版块任务
 */
final class LoadTask implements Runnable {
    final IhmaCertFragment owner;
    private int mode;

    LoadTask(IhmaCertFragment _owner, int _mode) {
        owner = _owner;
        mode = _mode;
    }


    @Override
    public final void run() {
        // categories is replaced by the response data, and modes 1 to 3 index into it, so a mode 0
        // load must have finished before they run.
        if (mode == 0) {
            owner.categoryResponse = owner.dataService.getApplyList();
            owner.categories = (List<CertListItem>) owner.categoryResponse.data;
            owner.sendHandlerMessage(273);
        }
        // Mode 1 requests page pageNumber + 1 but does not update pageNumber itself; status 1
        // sends 277 and any other status sends 276.
        if (mode == 1) {
            owner.pageResponse = owner.dataService.getCertCourseList(owner.categories.get(owner.selectedIndex).getId(), owner.keyword, owner.pageNumber + 1, owner.categories.get(owner.selectedIndex).getYear());
            owner.pageItems = (List) owner.pageResponse.data;
            if (owner.pageResponse.status == 1) {
                owner.sendHandlerMessage(277);
            } else {
                owner.sendHandlerMessage(276);
            }
        }

        // Mode 2 always requests page 1 and leaves pageNumber unchanged; status 1 sends 275,
        // otherwise 274.
        if (mode == 2) {
            owner.pageResponse = owner.dataService.getCertCourseList(owner.categories.get(owner.selectedIndex).getId(), owner.keyword, 1, owner.categories.get(owner.selectedIndex).getYear());
            owner.pageItems = (List) owner.pageResponse.data;
            if (owner.pageResponse.status == 1) {
                owner.sendHandlerMessage(275);
            } else {
                owner.sendHandlerMessage(274);
            }
        }

        // Mode 3 resets pageNumber to 1 before fetching and sends 1 whatever the status is; it
        // reads index 0, so categories must not be empty.
        if (mode == 3) {
            System.out.println(owner.categories.get(0).getId());
            owner.pageNumber = 1;
            owner.pageResponse = owner.dataService.getCertCourseList(owner.categories.get(owner.selectedIndex).getId(), owner.keyword, owner.pageNumber, owner.categories.get(owner.selectedIndex).getYear());
            owner.pageItems = (List) owner.pageResponse.data;
            owner.sendHandlerMessage(1);
        }
    }
}
