/*
 * Host side of the answer sheet: cell taps and submit requests.
 */
package com.ralledex.client.act.cert;

public abstract interface ExamSheetCallback {

    public abstract void onItemClick(int position);

    public abstract void onSubmit();
}
