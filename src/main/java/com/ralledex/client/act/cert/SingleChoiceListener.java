/*
 * Records a single-choice answer. The checked radio button's tag (1 to 6 for options A to F)
 * becomes the answer string, which is stored in PreExamAct.answers at the fragment's index.
 */
package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

import com.ralledex.client.act.activitys.smart.PreExamAct;

final class SingleChoiceListener implements CompoundButton.OnCheckedChangeListener {
    final PreExamQuestionFragment fragment;

    SingleChoiceListener(PreExamQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            fragment.answer = "" + buttonView.getTag();
        }
        // This also runs when a button is unchecked, and then it stores the answer as it already
        // stood.
        PreExamAct.answers.set(fragment.index,
                fragment.answer);
        System.out.println("**************answer:"
                + PreExamAct.answers.toString());
    }
}
