/*
 * Drives the chapter toggle of MediaContentView, mirroring IntroduceToggleListener. Checking it
 * shows the shared panel with the chapter view and reports onShow. Unchecking it hides the panel
 * and reports onHide, unless the introduce tab has just taken over.
 */
package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.ralledex.client.act.videolibs.VideoTab;

final class ChapterToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MediaContentView owner;

	ChapterToggleListener(MediaContentView owner) {
		this.owner = owner;
	}

	public final void onCheckedChanged(CompoundButton view, boolean checked) {
		if (checked) {
			// tab is set before the introduce box is unchecked, because that uncheck fires
			// IntroduceToggleListener, which then sees CHAPTER and leaves the panel visible.
			owner.tab = VideoTab.CHAPTER;
			owner.panel.setVisibility(View.VISIBLE);
			owner.introduceView.setVisibility(View.GONE);
			owner.chapterView.setVisibility(View.VISIBLE);
			owner.introduceCheck.setChecked(false);
			if (owner.visibilityListener != null) {
				owner.visibilityListener.onShow();
			}
		} else {
			if (owner.tab != VideoTab.INTRODUCE) {
				owner.panel.setVisibility(View.GONE);
				if (owner.visibilityListener != null) {
					owner.visibilityListener.onHide();
				}
			}
		}
	}
}
