/*
 * Binds Course rows for one certificate, showing title, thumbnail, remaining days or an expired
 * notice, the date range and a progress bar. The certificate and the launching fragment are kept
 * on the adapter so each row's CourseClickListener can read them when tapped. Rows are reused
 * through a CourseViewHolder kept as the view tag.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.cert.IhmaCertFragment;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.NetImageView;
import com.ralledex.client.act.ui.NumberProgressBar;
import common.util.AppUtil;

import java.util.List;
import java.util.regex.Pattern;

public final class CourseAdapter extends DataListAdapter {
	CertListItem certificate;
	IhmaCertFragment launcher;

	public CourseAdapter(IhmaCertFragment launcher, Context context, List items, CertListItem certificate, PullToRefreshListView listView) {
		super(context, items, listView);
		this.certificate = certificate;
		this.launcher = launcher;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		if (convertView == null) {
			holder = new CourseViewHolder(this);
			convertView = inflater.inflate(R.layout.user_course_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.image = (NetImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.progressBar = (NumberProgressBar) convertView.findViewById(R.id.progress_number_view);
			holder.status = (TextView) convertView.findViewById(R.id.subtitle);
			holder.time = (TextView) convertView.findViewById(R.id.chat_date);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		if (items != null) {
			Course course = (Course) items.get(position);
			if (course != null) {
				holder.title.setText(course.getCourseTitle());
				if (course.getThumb().length() > 1) {
					holder.image.setImageUrl(course.getThumb());
				} else {
					holder.image.setImageDrawable(null);
				}
				// Any minus sign in the remaining-days string marks the course as expired;
				// otherwise the value is wrapped in the remaining-days label, so "12" shows as 12
				// days.
				holder.status.setText(course.getRemainDay().indexOf("-") != -1 ? "课程已过期" : "剩余天数：" + course.getRemainDay() + "天");
				holder.time.setText(course.getStartTime() + "~" + course.getEndTime());
				// Progress is reset first, so a reused row whose new value is empty or not a whole
				// number shows 0 instead of the previous row's progress.
				holder.progressBar.setProgress(0);
				String progress = course.getProgress();
				if (!AppUtil.isEmpty(progress)) {
					Pattern pattern = Pattern.compile("\\-?\\d+");
					// The whole string must be an optional minus sign followed by digits: "45"
					// sets 45, while "45.5" or "45%" leave the bar at 0.
					if (pattern.matches(pattern.pattern(), progress)) {
						holder.progressBar.setProgress(Integer.parseInt(progress));
					}
				}
				holder.container.setOnClickListener(new CourseClickListener(this, course));
			}
		}

		return convertView;
	}
}
