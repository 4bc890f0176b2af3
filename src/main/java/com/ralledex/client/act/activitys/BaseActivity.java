/*
 * Abstract base activity that, on creation, stores the Application object cast to AppInstance in
 * app and then calls the subclass hook init(). The cast throws ClassCastException if the
 * application class is not AppInstance.
 */
package com.ralledex.client.act.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralledex.client.act.AppInstance;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity {

    /**
     * Not assigned by this class; subclasses set it themselves, as LoginAct and LoginOtherAct do
     * after super.onCreate.
     */
    public Context context;

// ------------------------------------------------------------------------------

// 以下是变量

// ------------------------------------------------------------------------------

    public AppInstance app;

// ==============================================================================

// 以下是抽象函数

// ------------------------------------------------------------------------------

    protected abstract void init();

// ==============================================================================

// 以下是实现函数

// ------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 设置全局变量
        app = (AppInstance) getApplication();

        // init() runs after app is assigned, so overrides can use app, but subclass fields set
        // after super.onCreate are still unset here.
        init();
    }
}
