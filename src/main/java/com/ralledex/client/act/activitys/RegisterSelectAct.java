/*
 * Shows a single-choice list whose title and items come from the Intent extras "title" and "list",
 * with a confirm button in the title bar. The confirm and item-click listeners receive this
 * activity. If either extra is missing, no adapter is set and the list stays empty.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ralledex.client.act.adapter.SingleChoiceAdapter;
import com.ralledex.client.act.ui.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RegisterSelectAct extends Activity {
	private ListView listView;
	private CustomTitleBar titleBar;
	private List items;
	SingleChoiceAdapter adapter=null;
	/**
	 * -1 means no item has been chosen yet.
	 */
	int selectedIndex=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_select);
		listView = (ListView) findViewById(R.id.choice_list);
		listView.setDividerHeight(0);
		titleBar=(CustomTitleBar)findViewById(R.id.register_title);
		items=new ArrayList();
		
		titleBar.setRightButton("确定", new RegisterSelectConfirmListener(this));
		// 从Intent中取标题和待选列表
		Intent myIntent = getIntent();
		if (myIntent.hasExtra("title")
				&& myIntent.hasExtra("list")) {
			// The list extra must be a Serializable List, because it is cast directly.
			items=(List)myIntent.getSerializableExtra("list");
			titleBar.setTitle(myIntent.getStringExtra("title"));
			adapter=new SingleChoiceAdapter(this,items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new RegisterSelectItemClickListener(this));
		}
	}

}
