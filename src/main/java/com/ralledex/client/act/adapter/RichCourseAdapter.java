/*
 * Binds Course rows like CourseAdapter, but renders the title as HTML with a trailing badge image
 * chosen by course type. An HtmlImageGetter finds the badge through adapterContext, and taps go to
 * a RichCourseClickListener that starts the detail screen from the owning fragment. Both view-type
 * methods only pass through to the superclass, so every row uses one layout.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.cert.SmartCourseFragment;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.NetImageView;
import com.ralledex.client.act.ui.NumberProgressBar;
import common.util.AppUtil;

import java.util.List;
import java.util.regex.Pattern;

public final class RichCourseAdapter extends DataListAdapter {
	/**
	 * Kept so the image getter and the click listener can reach resources and start activities
	 * through it.
	 */
	Context adapterContext;

	private CertListItem certificate = null;
	SmartCourseFragment launcher;

	public RichCourseAdapter(SmartCourseFragment launcher, Context context, List items, PullToRefreshListView listView) {
		super(context, items, listView);
		this.launcher = launcher;
		this.adapterContext = context;
	}

	@Override
	public final int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RichCourseViewHolder holder;
		if (convertView == null) {
			holder = new RichCourseViewHolder(this);
			convertView = inflater.inflate(R.layout.user_course_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.image = (NetImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.progressBar = (NumberProgressBar) convertView.findViewById(R.id.progress_number_view);
			holder.status = (TextView) convertView.findViewById(R.id.subtitle);
			holder.time = (TextView) convertView.findViewById(R.id.chat_date);
			convertView.setTag(holder);
		} else {
			holder = (RichCourseViewHolder) convertView.getTag();
		}
		if (items != null) {
			Course course = (Course) items.get(position);
			if (course != null) {
				// the course type picks the badge image appended to the title
				String s = "";
				// Types "1", "4" and "5" each append two spaces and an img tag whose src is the
				// type itself; for example, type "4" with title "Basics" shows Basics followed by
				// the type 4 icon. Any other type leaves the title text empty.
				if (course.getCourseType().equals("1")) {
					s = course.getCourseTitle() + "  <img src=\"1\">";
				}

				if (course.getCourseType().equals("4")) {
					s = course.getCourseTitle() + "  <img src=\"4\">";
				}
				if (course.getCourseType().equals("5")) {
					s = course.getCourseTitle() + "  <img src=\"5\">";
				}

				HtmlImageGetter htmlimagegetter = new HtmlImageGetter(this);
				// A new image getter is made on each bind, and Html.fromHtml calls it once per img
				// tag to get the badge drawable.
				holder.title.setText(Html.fromHtml(s, htmlimagegetter, null));

				if (course.getThumb().length() > 1) {
					holder.image.setImageUrl(course.getThumb());
				} else {
					holder.image.setImageDrawable(null);
				}
				holder.status.setText(course.getRemainDay().indexOf("-") != -1 ? "课程已过期" : "剩余天数：" + course.getRemainDay() + "天");
				holder.time.setText(course.getStartTime() + "~" + course.getEndTime());
				// Reset before parsing so a reused row shows 0 when the new progress is missing or
				// not a whole number such as "30%".
				holder.progressBar.setProgress(0);
				String progress = course.getProgress();
				if (!AppUtil.isEmpty(progress)) {
					Pattern pattern = Pattern.compile("\\-?\\d+");
					if (pattern.matches(pattern.pattern(), progress)) {
						holder.progressBar.setProgress(Integer.parseInt(progress));
					}
				}
				holder.container.setOnClickListener(new RichCourseClickListener(this, course));
			}
		}
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
