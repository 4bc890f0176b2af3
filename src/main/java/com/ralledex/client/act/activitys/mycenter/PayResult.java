/*
 * Splits the raw result on semicolons and takes each key's value with its surrounding braces
 * removed. A null input leaves all three fields null.
 */
package com.ralledex.client.act.activitys.mycenter;

/**
 * 支付宝支付结果：解析 pay() 返回的 resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	public String resultStatus;
	public String memo;
	public String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			}
		}
	}

	private static String valueOf(String part, String key) {
		// Skips the key and the one character after it, so "memo={ok}" yields "ok".
		String value = part.substring(key.length() + 1);
		if (value.startsWith("{") && value.endsWith("}")) {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}
}
