/*
 * Declares one no-argument refresh callback for implementers.
 */
package com.ralledex.client.act.activitys.smart;

public interface RefreshListener {
	public void refresh();
}
