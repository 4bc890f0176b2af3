package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {

    final QuestionFragment owner;

    FilterCheckListener(QuestionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton elem, boolean isChecked) {
        if (isChecked)
            this.owner.selectedAnswer = ("" + elem.getTag());
        QuestionFragment.saveAnswer(this.owner);
    }
}
