/*
 * Supplies five main tab fragments to a ViewPager. Each is created on first request and cached
 * both in its own field and in the tabs list. forwardActivityResult passes activity results on to
 * the fifth tab once it exists.
 */
package com.ralledex.client.act.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralledex.client.act.cert.CertFragment;
import com.ralledex.client.act.cert.IhmaCertFragment;
import com.ralledex.client.act.cert.MoreFragment;
import com.ralledex.client.act.cert.MyCenterFragment;
import com.ralledex.client.act.cert.SmartCourseFragment;

import java.util.ArrayList;

public final class MainTabPagerAdapter extends FragmentPagerAdapter {
    private CertFragment secondTab;
    private ArrayList tabs;
    private IhmaCertFragment firstTab;
    private SmartCourseFragment thirdTab;
    private MyCenterFragment fourthTab;
    private MoreFragment fifthTab;
    /**
     * Five flags, one per tab position.
     */
    boolean[] tabLoaded = new boolean[5];
    FragmentManager fragmentManager;

    public MainTabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        tabs = new ArrayList(5);
        // The fields are still null here, so these adds only reserve five slots: getCount is 5
        // from the start and tabs.set can replace entries by index.
        tabs.add(firstTab);
        tabs.add(secondTab);
        tabs.add(thirdTab);
        tabs.add(fourthTab);
        tabs.add(fifthTab);
    }

    // 返回对应位置的页面，未知位置返回第一页
    @Override
    public final Fragment getItem(int i) {
        switch (i) {
        // The default branch also covers index 0, so any other index, such as 7 or -1, returns the
        // first tab.
        default:
            if (firstTab == null) {
                firstTab = new IhmaCertFragment();
                tabs.set(0, firstTab);
            }
            return firstTab;

        case 1:
            if (secondTab == null) {
                secondTab = new CertFragment();
                tabs.set(1, secondTab);
            }
            return secondTab;

        case 2:
            if (thirdTab == null) {
                thirdTab = new SmartCourseFragment();
                tabs.set(2, thirdTab);
            }
            return thirdTab;

        case 3:
            if (fourthTab == null) {
                fourthTab = new MyCenterFragment();
                tabs.set(3, fourthTab);
            }
            return fourthTab;

        case 4:
            if (fifthTab == null) {
                fifthTab = new MoreFragment();
                tabs.set(4, fifthTab);
            }
            return fifthTab;
        }
    }

    public final void forwardActivityResult(int reqCode, int resultCode, Intent data) {
        // Nothing is forwarded before the fifth tab is created or when data is null.
        if ((fifthTab != null) && (data != null)) {
            fifthTab.onShareResult(reqCode, resultCode, data);
        }
    }

    // 页面数量
    @Override
    public final int getCount() {
        return tabs.size();
    }

	/**
	 * Returns the live list, not a copy; entries stay null until getItem creates them.
	 */
	public final ArrayList getTabs() {		
		return tabs;
	}
}
