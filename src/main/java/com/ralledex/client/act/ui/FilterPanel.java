/*
 * Builds and runs a drop-down filter panel inside the Activity's filterViewSwitcher layout. The
 * constructor only finds the activity's views, so setup() must run next. setup() inflates the
 * panel and creates the role list, the animations and every listener, and those listeners read
 * this object's package-private fields. tabMode holds one of two modes: 1 lists fixed roles, and 2
 * lists the categories given to the constructor, with a second list for their children. Listeners
 * write the chosen ids into selectedType and selectedSub, report them through a FilterCallback and
 * call closePanel, which clears them again.
 */
package com.ralledex.client.act.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.SelectableArrayAdapter;
import com.ralledex.client.act.data.CourseClassify;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class FilterPanel {
	Activity activity;
	List groupedList;
	LinearLayout container;
	
	private View panelView;
	private View toggleButton;
	private View sortButton;
	
	TextView typeTab;
	TextView sortTab;
	
	TranslateAnimation slideIn;
	TranslateAnimation slideOut;
	
	RelativeLayout subPanel;
	ListView typeListView;
	ListView subListView;
	
	SelectableArrayAdapter typeAdapter = null;
	SelectableArrayAdapter subAdapter = null;
	
	List roleList;
	
	/**
	 * 1 shows roleList and 2 shows groupedList with its sub list; only the two tab listeners set
	 * it.
	 */
	int tabMode = 0x0001;
	String selectedType = "";
	String selectedSub = "";
	String sortOrder = "desc";
	
	/**
	 * These are static, so the open state and the sort direction are shared by every FilterPanel
	 * in the process rather than kept per instance.
	 */
	static boolean panelOpen = false;
	static boolean sortDesc = true;
	
	/**
	 * Position of the category last picked in mode 2. SubItemClickListener reads children from
	 * groupedList at this index, so -1 means no category has been picked yet.
	 */
	public static int selectedIndex = -1;

	public FilterPanel(Activity activity, List categoryList) {
		this.activity = activity;
		this.groupedList = categoryList;

		this.container = (LinearLayout) this.activity
				.findViewById(R.id.filterViewSwitcher);
		this.toggleButton = this.activity.findViewById(R.id.toggleFilterLayout);
		this.sortButton = this.activity.findViewById(R.id.toggleSortLayout);
	}

	static void markPanelOpen() {
		panelOpen = true;
	}

	// Hides the filter panel and clears the pending selection.
	static void closePanel(FilterPanel panel) {
		// Both animations are started on the container in turn, ending with the 250 ms slideOut,
		// and the container is set GONE after each one.
		panel.container.startAnimation(panel.slideIn);
		panel.container.setVisibility(View.GONE);
		panelOpen = false;
		// typeTab here is the activity's toggle text, so its arrow goes back to pointing down.
		panel.typeTab.setText("筛选↓");

		panel.container.startAnimation(panel.slideOut);
		panel.container.setVisibility(View.GONE);
		panel.subListView.setVisibility(View.GONE);

		// With both ids cleared, the item listeners send nothing until a new non-empty id is
		// picked, because they report only when one of the two is non-empty.
		panel.selectedType = "";
		panel.selectedSub = "";
	}

	public final void setup(final FilterCallback callback) {
		this.panelView = this.activity.getLayoutInflater().inflate(
				R.layout.popup_chqk, null);

		// Six fixed roles with ids "" and "1" to "5". The first role's id is empty, so picking it
		// alone sends no callback.
		this.roleList = new ArrayList();

		CourseClassify role = new CourseClassify();
		role.setName("全部");
		role.setId("");
		this.roleList.add(role);

		role = new CourseClassify();
		role.setName("普通员工");
		role.setId("1");
		this.roleList.add(role);

		role = new CourseClassify();
		role.setName("督导");
		role.setId("2");
		this.roleList.add(role);

		role = new CourseClassify();
		role.setName("经理");
		role.setId("3");
		this.roleList.add(role);

		role = new CourseClassify();
		role.setName("总监");
		role.setId("4");
		this.roleList.add(role);

		role = new CourseClassify();
		role.setName("高级管理");
		role.setId("5");
		this.roleList.add(role);

		// These locals are the two tabs inside the inflated panel. They are not the typeTab and
		// sortTab fields, which are set just below to the activity's toggle texts.
		TextView typeTab = (TextView) this.panelView
				.findViewById(R.id.typetab);
		TextView sortTab = (TextView) this.panelView
				.findViewById(R.id.sorttab);

		this.typeListView = (ListView) this.panelView
				.findViewById(R.id.typetab_list);
		this.typeTab = (TextView) this.activity
				.findViewById(R.id.toggleFilterText);
		this.sortTab = (TextView) this.activity
				.findViewById(R.id.toggleSortText);

		this.typeListView.setVerticalScrollBarEnabled(false);
		this.typeListView.setDividerHeight(0);

		this.subListView = (ListView) this.panelView
				.findViewById(R.id.subtab_list);
		this.subListView.setVerticalScrollBarEnabled(false);
		this.subListView.setDividerHeight(0);

		this.subPanel = (RelativeLayout) this.panelView
				.findViewById(R.id.subtab_panel);
		this.subPanel.setVisibility(View.GONE);

		this.typeListView.setOnItemClickListener(new TypeItemClickListener(
				this, callback));
		this.subListView.setOnItemClickListener(new SubItemClickListener(this,
				callback));
		typeTab.setOnClickListener(new AllTypeTabClickListener(this, typeTab,
				sortTab));
		sortTab.setOnClickListener(new SubTabClickListener(this, sortTab,
				typeTab));

		// slideIn moves the view from one own height below up to rest, and slideOut does the
		// reverse; slideIn is given zero duration below.
		this.slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);

		this.slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);

		this.slideIn.setDuration(0L);
		this.slideOut.setDuration(250L);

		// From here on the panel stays inside the container, and only the container's visibility
		// shows or hides it.
		this.container.addView(this.panelView);
		this.container.setVisibility(View.GONE);

		this.toggleButton.setOnClickListener(new ToggleFilterClickListener(this));
		this.sortButton.setOnClickListener(new SortClickListener(this, callback));
	}
}
