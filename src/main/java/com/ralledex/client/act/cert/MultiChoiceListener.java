/*
 * Keeps a multiple-choice answer as the comma-joined positions of all checked boxes, in ascending
 * order, and stores it in PreExamAct.answers at the fragment's index.
 */
package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

import com.ralledex.client.act.activitys.smart.PreExamAct;

final class MultiChoiceListener implements CompoundButton.OnCheckedChangeListener {
    final PreExamQuestionFragment fragment;

    MultiChoiceListener(PreExamQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {// 若选中
            // Tags run from 1 to 6 and checkedStates has seven slots, so slot 0 stays false;
            // checking A and C gives "1,3".
            fragment.checkedStates.set((Integer) buttonView.getTag(), true);
            String temp = "";
            for (int i = 0; i < fragment.checkedStates.size(); i++) {
                if ((Boolean) fragment.checkedStates.get(i)) {
                    temp = temp + i + ",";
                }
            }
            // Drops the trailing comma. With nothing checked, the string stays empty and is stored
            // as it is.
            if (temp.length() > 0) {
                temp = temp.substring(0, temp.length() - 1);
            }
            fragment.answer = temp;
        } else {
            // Unchecking clears the slot and rebuilds the string the same way, so unchecking C
            // from "1,3" leaves "1".
            fragment.checkedStates.set((Integer) buttonView.getTag(), false);
            String temp = "";
            for (int i = 0; i < fragment.checkedStates.size(); i++) {
                if ((Boolean) fragment.checkedStates.get(i)) {
                    temp = temp + i + ",";
                }
            }
            if (temp.length() > 0) {
                temp = temp.substring(0, temp.length() - 1);
            }
            fragment.answer = temp;
        }
        PreExamAct.answers.set(fragment.index,
                fragment.answer);
        System.out.println("**************answer:"
                + PreExamAct.answers.toString());
    }
}
