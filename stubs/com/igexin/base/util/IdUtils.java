// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.base.util;

import java.security.MessageDigest;
import java.util.UUID;

public final class IdUtils {
	/** MD5 of the text, as 32 hex digits. */
	public static String encode(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String generateId() { return UUID.randomUUID().toString().replace("-", ""); }
}
