/*
 * Receives IhmaCertFragment's message codes on the handler's thread and moves responses stored on
 * the fragment into its views. Every message first dismisses a showing loading dialog. Code 273
 * sets up the category panel and starts the course load, code 1 builds the list adapter, and 275
 * and 277 replace or extend its items. Codes 5, 274 and 276 end the refresh indicator, the last
 * two with a failure toast.
 */
package com.ralledex.client.act.cert;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class IhmaCertHandler extends Handler {
    final IhmaCertFragment host;

    IhmaCertHandler(IhmaCertFragment host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
            host.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 273:
                // Only status 1 is handled; with any other status the dialog closes and nothing
                // else changes.
                if (host.categoryResponse.status == 1) {
                    if (host.categories.size() > 0) {
                        host.resultContainer.setVisibility(View.VISIBLE);
                        // A single category gets no arrow, since there is nothing else to choose.
                        if (host.categories.size() == 1) {
                            host.arrowIcon.setVisibility(View.GONE);
                        }
                        host.createSpinnerPanel();
                        // selectedIndex is set to 0 before showCategoryInfo so the first
                        // category's details appear, and the mode 3 course load follows.
                        host.selectedIndex = 0;
                        host.showCategoryInfo();
                        host.executor.submit(new LoadTask(host, 3));
                    } else {
                        host.showErrorLayout();
                    }
                }
                break;

            case 5:
                host.listView.onRefreshComplete();
                break;

            case 274:
                DialogUtils.showToast(host.context, "下拉刷新失败！");
                host.listView.onRefreshComplete();
                break;

            case 276:
                DialogUtils.showToast(host.context, "加载失败！");
                host.listView.onRefreshComplete();
                break;

            case 275:
                if (host.listAdapter != null) {
                    // The pull-down fetched page 1, so paging restarts from 1.
                    host.pageNumber = 1;
                    host.listAdapter.clear();
                    host.listAdapter.addItems(host.pageItems);
                    host.listView.setEmptyView(host.emptyView);
                }
                host.listView.onRefreshComplete();
                break;

            case 277:
                if (host.listAdapter != null) {
                    host.listAdapter.addItems(host.pageItems);
                    // Example: after page 2 is appended, pageNumber goes from 1 to 2.
                    host.pageNumber++;
                }
                host.listView.onRefreshComplete();
                break;

            case 1:
                if (host.pageResponse.status == 1) {
                    // The course count shown here comes from the response's errCode field.
                    host.branchCountText.setText(host.pageResponse.errCode + "门");
                    host.listAdapter = new com.ralledex.client.act.adapter.CourseAdapter(host, host.context, host.pageItems, host.categories.get(host.selectedIndex), host.listView);
                    host.listView.setAdapter(host.listAdapter);
                    host.listView.setEmptyView(host.emptyView);
                }
                if (host.pageResponse.status == 0) {
                    Toast.makeText(host.context, "加载失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
