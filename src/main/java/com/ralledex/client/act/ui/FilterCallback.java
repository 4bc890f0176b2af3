/*
 * Receives results from the FilterPanel listeners: chosen ids, or the sort order "asc" or "desc".
 */
package com.ralledex.client.act.ui;

public interface FilterCallback {
	public void onFilterChanged(String typeName, String type, String subType);
	public void onSortChanged(String sortOrder);
}
