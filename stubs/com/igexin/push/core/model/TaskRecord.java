// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.model;

public class TaskRecord {
	public Comparable sortKey;

	public Comparable getSortKey() { return sortKey; }
}
