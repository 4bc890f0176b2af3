/*
 * Abstract base for swipe-back activities built on SwipeBackActivity. onCreate switches to a
 * translucent no-title theme, stores the AppInstance application, sets up the swipe layout with
 * the gesture disabled and an edge size of 30, and creates a cached thread pool. The back key is
 * redirected to the layout's scroll-out, which finishes the activity, instead of the default
 * handling.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ralledex.client.act.AppInstance;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseGuestureActivity extends SwipeBackActivity {

    public AppInstance app;
    public SwipeBackLayout swipeBackLayout;
    protected ExecutorService executor;

// ==============================================================================
// 以下是函数方法区

// ------------------------------------------------------------------------------
    protected final void setupSwipeBack(boolean enable, int swipeType) {
        // The layout is looked up once and cached, so later calls only change its settings.
        if (swipeBackLayout == null) {
            swipeBackLayout = getSwipeBackLayout();
        }
        swipeBackLayout.setEnableGesture(enable);
        swipeBackLayout.setEdgeSize(30);
        swipeBackLayout.setEdgeTrackingEnabled(swipeType);
    }

// ==============================================================================
// 以下是实现函数

// ------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(android.R.style.Theme_Translucent_NoTitleBar);

        // 设置全局变量
        app = (AppInstance) getApplication();

        // 设置侧滑返回
        setupSwipeBack(false, 11);

        executor = Executors.newCachedThreadPool();
    }

// ==============================================================================
// 以下是重载函数

// ------------------------------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            me.imid.swipebacklayout.lib.Utils.convertActivityToTranslucent(this);
            // The window is made translucent before scrolling out so the finish animation plays
            // over the activity below; returning true stops the default back handling.
            getSwipeBackLayout().scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
