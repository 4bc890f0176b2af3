/*
 * Mutable holder for an input's text, hint and enabled flag; it has setters only, and text and
 * hint start as empty strings.
 */
package com.ralledex.client.act.data;

public final class PendingInput {
    private boolean enabled;
    private String text = "";
    private String hint = "";
    public final void setText(final String txt) {
       text = txt;
    }
    public final void setEnabled(final boolean v) {
       enabled = v;
    }
    public final void setHint(final String txt) {
       hint = txt;
    }
}
