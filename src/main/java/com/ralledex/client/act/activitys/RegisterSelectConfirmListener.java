/*
 * Confirm handler for the selection screen: it copies the highlighted index into RegisterAct's
 * static department or position index, chosen by RegisterAct.selectType, then closes the screen.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

final class RegisterSelectConfirmListener implements View.OnClickListener {
    final RegisterSelectAct registerSelectAct;
    RegisterSelectConfirmListener(RegisterSelectAct view) {
        this.registerSelectAct = view;
    }

    @Override
    public final void onClick(View view) {
        if (RegisterAct.selectType == 0)
        {
            RegisterAct.departmentIndex = registerSelectAct.selectedIndex;
        }
        if (RegisterAct.selectType == 1)
        {
            RegisterAct.positionIndex = registerSelectAct.selectedIndex;
        }
        // With a selectType other than 0 or 1, nothing is stored, but the screen still closes.
        registerSelectAct.finish();
    }

}
