// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.base.core.crypto;

/** XOR with the key's bytes: encrypt and decrypt are the same, mutually inverse operation. */
public final class BytesCipher {
	public static byte[] encrypt(byte[] data, String key) {
		if (data == null) return null;
		byte[] k = key == null || key.isEmpty() ? new byte[] {0} : key.getBytes();
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ k[i % k.length]);
		return out;
	}

	public static byte[] decrypt(byte[] data, String key) { return encrypt(data, key); }
}
