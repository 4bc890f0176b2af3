/*
 * Turns on swipe-back from the right edge through setupSwipeBack, and only then sets the
 * act_smart_course_box layout as the content.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Bundle;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseGuestureActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SmartCourseBoxActivity extends BaseGuestureActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupSwipeBack(true, SwipeBackLayout.EDGE_RIGHT);
		setContentView(R.layout.act_smart_course_box);
	}

}
