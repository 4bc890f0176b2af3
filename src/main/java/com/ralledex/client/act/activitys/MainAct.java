/*
 * Main screen that hosts a ViewPager filled by a MainTabPagerAdapter built on the support fragment
 * manager. onCreate attaches the adapter, keeps the adapter's tab list in pages, installs
 * page-change listeners and starts on page 0. onClick does nothing.
 */
package com.ralledex.client.act.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.MainTabPagerAdapter;

import java.util.ArrayList;

public class MainAct extends FragmentActivity implements View.OnClickListener {
	private ViewPager viewPager ;
	public MainTabPagerAdapter pagerAdapter;
	/**
	 * Only logs the requested index and touches no views.
	 */
	public static void selectPage (int tag) {
		System.out.println("select()"+tag);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.main_act);
		viewPager  = (ViewPager)findViewById( R.id.viewPage);
		pagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter); 
		// Keeps up to five pages on each side of the current one alive instead of destroying their
		// views.
		viewPager.setOffscreenPageLimit(5);
		pages= pagerAdapter.getTabs();
		viewPager.setOnPageChangeListener(new MainActPageListener(this));
		selectPage(0);
		viewPager.setCurrentItem( 0 );
		// setOnPageChangeListener holds a single listener, so from here on page changes go to
		// MainActTabPageListener instead of MainActPageListener.
		viewPager.setOnPageChangeListener(new MainActTabPageListener(this));
	}
	@Override
	public void onClick(View v) {
	}
	private ArrayList pages;
}
