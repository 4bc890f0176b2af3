/*
 * Callback contract with one no-argument hook that callers fire.
 */
package com.ralledex.client.act.cert;

public abstract interface ActionListener {

    public abstract void onAction();
}
