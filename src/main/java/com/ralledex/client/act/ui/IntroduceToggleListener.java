/*
 * Drives the introduce toggle of MediaContentView, mirroring ChapterToggleListener. Checking it
 * shows the shared panel with the introduce view and reports onShow. Unchecking it hides the panel
 * and reports onHide, unless the chapter tab has just taken over.
 */
package com.ralledex.client.act.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.ralledex.client.act.videolibs.VideoTab;

final class IntroduceToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MediaContentView owner;

	IntroduceToggleListener(MediaContentView owner) {
		this.owner = owner;
	}

	public final void onCheckedChanged(CompoundButton view, boolean checked) {
		if (checked) {
			// tab is set before the chapter box is unchecked, because that uncheck fires
			// ChapterToggleListener, which then sees INTRODUCE and leaves the panel visible.
			owner.tab = VideoTab.INTRODUCE;
			owner.panel.setVisibility(View.VISIBLE);
			owner.introduceView.setVisibility(View.VISIBLE);
			owner.chapterView.setVisibility(View.GONE);
			owner.chapterCheck.setChecked(false);
			if (owner.visibilityListener != null) {
				owner.visibilityListener.onShow();
			}
		} else {
			if (owner.tab != VideoTab.CHAPTER) {
				owner.panel.setVisibility(View.GONE);
				if (owner.visibilityListener != null) {
					owner.visibilityListener.onHide();
				}
			}
		}
	}
}
