/*
 * Receives answer-sheet events: a tapped question's zero-based index, and retake requests.
 */
package com.ralledex.client.act.cert;

public interface AnswerSheetCallback {
	void onQuestionSelected(int questionIndex);
	void onRetake();
}
