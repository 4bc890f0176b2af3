/*
 * Serializable lecture directory node whose JSON constructor turns each entry of the list array
 * into a child with a title and an id. Children are built with the no-arg constructor, so the tree
 * is only one level deep. The root's own pid, title and code are left for the caller to set.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LectureInfo implements Serializable {
	
	private String pid;
	private String title;
	private String code;
	private List children = new ArrayList<Object>();
	
	
	public LectureInfo(JSONObject json) 
	{
		try {
			// A missing list, or a missing title in an entry, is caught below, and children built
			// before the failure are kept.
			JSONArray lists = json.getJSONArray("list");
			for (int i = 0; i < lists.length(); i++) 
			{
				JSONObject object = lists.getJSONObject(i);
				LectureInfo lectureInfo = new LectureInfo();
				lectureInfo.setTitle(object.getString("title"));
				
				if (object.has("pid")) 
				{
					lectureInfo.setPid(object.getString("pid"));
				}
				
				// "id" 优先于 "pid"
				if (object.has("id")) 
				{
					// For an entry {pid:"3",id:"9"}, the child's pid ends up as 9.
					lectureInfo.setPid(object.getString("id"));
				}
				
				children.add(lectureInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public LectureInfo() {
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getPid() {
		return pid;
	}

	public final void setPid(String pid) {
		this.pid = pid;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final List getChildren() {
		return children;
	}

	@Override
	public final String toString() {
		return "LectureInfo [pid=" + pid + ", title=" + title + ", lists="
				+ children + "]";
	}

}
