/*
 * Maps course class ids to display names, built once in the static block.
 */
package com.ralledex.client.act.format;

import java.util.HashMap;
import java.util.Map;

/** Names of the course classes by their class_id. */
public final class CourseClassNames {
	private static final Map<String, String> CLASS_NAMES = new HashMap<String, String>();

	static {
		String[] names = { "酒店管理", "餐饮管理", "前厅客房", "市场营销", "人力资源" };
		for (int i = 0; i < names.length; i++) {
			// Ids are the names' positions plus one, so the first name gets "1" and the fifth gets
			// "5".
			CLASS_NAMES.put(String.valueOf(i + 1), names[i]);
		}
	}

	public static String format(String classId) {
		String name = CLASS_NAMES.get(classId);
		// An unknown or null id gives "" rather than null.
		return name == null ? "" : name;
	}
}
