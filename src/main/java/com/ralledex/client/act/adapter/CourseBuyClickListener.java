/*
 * Opens the course purchase screen for one course: the Course goes into the intent as a
 * Serializable extra under "course", then a right-in, left-out transition is applied.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.CourseBuyAct;
import com.ralledex.client.act.data.Course;

final class CourseBuyClickListener implements View.OnClickListener {
		final CourseBuyListAdapter adapter;
		private final Course course;
		
		CourseBuyClickListener(CourseBuyListAdapter courselistadapter,
				Course item) {
			adapter = courselistadapter;
			course = item;
		}
	
		public void onClick(View arg0) {						
	  		Intent intent = new Intent(adapter.context, CourseBuyAct.class);
			Bundle bundle = new Bundle();				
			bundle.putSerializable("course", course);
			intent.putExtras(bundle);
				
			// The cast requires the adapter's context to be an Activity; any other context throws
			// ClassCastException after the activity has already been started.
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(
					R.anim.open_right_in, R.anim.open_left_out);
						
		}
	}
