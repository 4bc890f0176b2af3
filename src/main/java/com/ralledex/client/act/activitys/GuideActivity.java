/*
 * Shows three inflated guide pages in a CustomViewPager. A GuideLoginClickListener is attached to
 * the last page and a GuideLoginRedirectListener to the pager's scroll events. Each onResume
 * reports the page to MobclickAgent and writes isfirst = 2 into the "first" preferences.
 */
package com.ralledex.client.act.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.BannerPagerAdapter;
import com.ralledex.client.act.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	private CustomViewPager viewPager;
	// 页面列表
	private List pages;
	private BannerPagerAdapter pagerAdapter;
	// 当前页面
	int currentPage;
	
	@Override
	protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.guide_activity);
        
        LayoutInflater lf = LayoutInflater.from(this);
        pages = new ArrayList();
        pages.add(lf.inflate(R.layout.layout_guide_one, null));
        pages.add(lf.inflate(R.layout.layout_guide_two, null));
        // Only the third page is kept in a variable because it alone gets a click listener.
        View view = lf.inflate(R.layout.layout_guide_three, null);
        pages.add(view);
       
        pagerAdapter = new BannerPagerAdapter(pages);

        viewPager = (CustomViewPager)findViewById(R.id.banner_content);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        view.setOnClickListener(new GuideLoginClickListener(this));       
        viewPager.setPageScrollListener(new GuideLoginRedirectListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Consumes the back key so the guide cannot be left with it; other keys go to the
			// default handling.
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}

	// 页面滚动状态变化
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	// 页面滚动
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	// 页面选中
	@Override
	public final void onPageSelected(int arg0) {		
		// Holds the selected page index, 0 to 2 for the three pages.
		currentPage = arg0;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuideActivity");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		MobclickAgent.onPageStart("GuideActivity");  
		MobclickAgent.onResume(this);
		// Runs on every resume, not just the first, and commit writes synchronously on the main
		// thread.
		SharedPreferences sp = getSharedPreferences("first",MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("isfirst", 2);
		ed.commit();
	}
	
}
