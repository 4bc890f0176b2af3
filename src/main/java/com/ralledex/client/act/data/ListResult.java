/*
 * Reply holder with the same status, error and data fields as ApiResult, plus an item list, paging
 * counters and an accredited flag, without inheriting from it.
 */
package com.ralledex.client.act.data;

import java.util.List;

public final class ListResult {
	public int status;
	public int errCode;
	public String errMsg;
	public Object data;
	public List items;
	
	
	public int page;
	public int pageCount;
	public boolean accredited;
	public int total;
	public int pageSize;
}
