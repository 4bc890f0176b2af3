/*
 * Category tree node built from JSON. The JSON constructor makes one child per entry in childrens
 * and recurses into each child's own childrens. The root's own id, name and parentId are not read
 * there, so the caller sets them.
 */
package com.ralledex.client.act.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CourseClassify {
	
	private String id;
	private String name;
	private String parentId;
	JSONObject json;
	
	
	private List childrens = new ArrayList<Object>();

	
	public CourseClassify(JSONObject json) {
		try {
			// If childrens is missing, the JSONException is caught and this node keeps an empty
			// list. A missing id, name or parent_id ends the loop and keeps the children built so
			// far.
			JSONArray array = json.getJSONArray("childrens");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// For {childrens:[{id:"1",name:"A",parent_id:"0",childrens:[]}]}, the root gets
				// one child with id 1 and no children.
				CourseClassify courseClassify = new CourseClassify(object);
				courseClassify.setId(object.getString("id"));
				courseClassify.setName(object.getString("name"));
				courseClassify.setParentId(object.getString("parent_id"));
				childrens.add(courseClassify);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public CourseClassify() {
	}

	public final List getChildren() {
		return childrens;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public final String toString() {
		return "CourseClassify [id=" + id + ", name=" + name + ", parent_id="
				+ parentId + ", childrens=" + childrens + ", json=" + json
				+ "]";
	}

	
}
