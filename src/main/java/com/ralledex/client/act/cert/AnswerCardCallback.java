/*
 * Receives answer card events: a submit, and a question picked by its zero-based index.
 */
package com.ralledex.client.act.cert;

public interface AnswerCardCallback {
    void onSubmit();
    void onQuestionSelected(int num);
}
