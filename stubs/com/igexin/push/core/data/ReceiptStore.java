// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.data;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Ids of reports sent to the server that await its "received". */
public final class ReceiptStore {
	private static final ReceiptStore INSTANCE = new ReceiptStore();
	private final AtomicLong next = new AtomicLong(System.currentTimeMillis());
	private final Set<Long> pending = ConcurrentHashMap.newKeySet();

	public static ReceiptStore getInstance() { return INSTANCE; }

	public long add() {
		long id = next.incrementAndGet();
		pending.add(id);
		return id;
	}

	public boolean confirm(long id) { return pending.remove(id); }
}
