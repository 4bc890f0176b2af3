/*
 * Confirms a switch to the lecture bound at construction. The owner's confirmListener gets the
 * current lecture's id, or the chosen id when nothing is playing, together with the chosen id. The
 * chapter toggle is then unchecked, which hides the panel through ChapterToggleListener.
 */
package com.ralledex.client.act.ui;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final MediaContentView owner;
	private final String lectureId;
	private final int index;

	ConfirmClickListener(MediaContentView owner, String lectureId, int index) {
		this.owner = owner;
		this.lectureId = lectureId;
		this.index = index;
	}

	public final void onClick(View v) {
		if (owner.confirmListener != null) {
			owner.confirmListener.onConfirm(
					owner.playingLecture == null ? lectureId : owner.playingLecture
							.getId(), lectureId);
			owner.chapterCheck.setChecked(false);
		}
	}
}
