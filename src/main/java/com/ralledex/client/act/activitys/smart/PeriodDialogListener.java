/*
 * Opens a list dialog of five study periods for CourseBuyAct. The picked row is handed to
 * CourseOptionClickListener together with three parallel arrays.
 */
package com.ralledex.client.act.activitys.smart;

import android.app.AlertDialog;
import android.view.View;

final class PeriodDialogListener implements android.view.View.OnClickListener {

    final CourseBuyAct activity;

    PeriodDialogListener(CourseBuyAct courseBuyAct) {
        activity = courseBuyAct;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setIcon(0x7f0200f5);
        builder.setTitle("\u9009\u62E9\u5B66\u4E60\u671F\u9650");
        String periodLabels[] = new String[5];
        periodLabels[0] = "\u4E00\u5468    ";
        periodLabels[1] = "\u534A\u4E2A\u6708    ";
        periodLabels[2] = "\u4E00\u4E2A\u6708    ";
        periodLabels[3] = "\u4E24\u4E2A\u6708    ";
        periodLabels[4] = "\u4E09\u4E2A\u6708    ";
        // prices and periodDays are indexed like periodLabels, so row 2 pairs with price 100 and
        // periodDays "30". All three arrays must keep the same length and order.
        int prices[] = {
                35, 55, 100, 150, 200
        };
        String periodDays[] = new String[5];
        periodDays[0] = "7";
        periodDays[1] = "15";
        periodDays[2] = "30";
        periodDays[3] = "60";
        periodDays[4] = "90";
        android.content.DialogInterface.OnClickListener onclicklistener = new CourseOptionClickListener(this, periodLabels, prices, periodDays);
        builder.setItems(periodLabels, onclicklistener);
        // show() creates the dialog from the builder and displays it in one call.
        builder.show();
    }
}
