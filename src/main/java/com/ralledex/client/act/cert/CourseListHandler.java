/*
 * Receives CourseDataLoadTask's message codes on the handler's thread and moves the fetched packs
 * and courses from host fields into the spinner, labels, adapter and list view. Code 273 finishes
 * the pack load and starts the first course load, and code 1 builds a new adapter. Code 275
 * replaces the adapter's contents after a pull-down and 277 appends a page. Codes 5, 274 and 276
 * end the refresh indicator, the last two with a failure toast.
 */
package com.ralledex.client.act.cert;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.adapter.UserCourseAdapter;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.DialogUtils;

final class CourseListHandler extends Handler {
    final CertFragment host;

    CourseListHandler(CertFragment host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 273:
                host.loadingDialog.dismiss();
                // With no packs the retry view replaces the content; with exactly one, the arrow
                // is hidden because there is nothing else to choose.
                if (host.spinnerItems.size() > 0) {
                    if (host.spinnerItems.size() == 1) {
                        host.arrowImage.setVisibility(View.GONE);
                    }
                    CertFragment.initCertSpinner(host);
                    host.selectedText.setText(((CertProduct) host.spinnerItems.get(0)).getTitle());
                    host.headerText.setText(
                            ((CertProduct) host.spinnerItems.get(0)).getCount() + "~" + ((CertProduct) host.spinnerItems.get(0)).getGrade());
                    host.footerText.setText(((CertProduct) host.spinnerItems.get(0)).getRemark() + "门");
                    host.selectedIndex = 0;
                    host.executor.submit(new CourseDataLoadTask(host, 3));
                } else {
                    CertFragment.showRetryView(host);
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
                // Once courses are present, the header switches from pack values to the first
                // course's start~end time.
                if (host.pagedItems != null && host.pagedItems.size() > 0) {
                    host.headerText.setText(
                            ((Course) host.pagedItems.get(0)).getStartTime() + "~" + ((Course) host.pagedItems.get(0)).getEndTime());
                }
                if (host.courseAdapter != null) {
                    // A pull-down result is page 1, so the page counter goes back to 1. If no
                    // adapter exists yet, the fetched items are dropped and only the indicator
                    // stops.
                    host.pageIndex = 1;
                    host.courseAdapter.clear();
                    host.courseAdapter.addItems(host.pagedItems);
                }
                host.listView.onRefreshComplete();
                break;

            case 277:
                if (host.courseAdapter != null) {
                    // The counter follows the page just appended: starting from 1, the task
                    // fetched page 2, and pageIndex becomes 2.
                    host.pageIndex++;
                    host.courseAdapter.addItems(host.pagedItems);
                }
                host.listView.onRefreshComplete();
                break;

            case 1:
                if (host.coursesResult.status == 1) {
                    // The footer takes the server total only on the first successful load; later
                    // loads keep that value.
                    if (!host.hasLoaded) {
                        host.footerText.setText(host.coursesResult.total + "门");
                        CertFragment.markLoaded(host);
                    }
                    host.ready = host.coursesResult.accredited;
                    host.refreshEmptyState();
                    // A fresh adapter is made for every mode 3 result and bound to the currently
                    // selected pack.
                    host.courseAdapter = new UserCourseAdapter(
                            host, host.context, host.pagedItems, (CertProduct) host.spinnerItems.get(host.selectedIndex), host.listView);
                    host.listView.setAdapter(host.courseAdapter);
                    host.listView.setEmptyView(host.emptyView);
                    if (host.pagedItems != null && host.pagedItems.size() > 0) {
                        host.headerText.setText(
                                ((Course) host.pagedItems.get(0)).getStartTime() + "~" + ((Course) host.pagedItems.get(0)).getEndTime());
                    }
                }
                // A status other than 0 or 1 updates nothing and shows no toast.
                if (host.coursesResult.status == 0) {
                    Toast.makeText(host.context, host.coursesResult.errMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
