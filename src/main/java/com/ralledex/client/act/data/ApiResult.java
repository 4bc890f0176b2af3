/*
 * Holds the status, error code, message and payload of one API reply.
 */
package com.ralledex.client.act.data;

public final class ApiResult {
	public int status;
	public int errCode;
	public String errMsg;
	public Object data;
}
