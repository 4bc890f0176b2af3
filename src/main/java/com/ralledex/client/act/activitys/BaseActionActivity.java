/*
 * Adds a cached thread pool to the base activity. It is created only after super.onCreate has
 * already run init(), so init() overrides cannot use executor yet.
 */
package com.ralledex.client.act.activitys;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseActionActivity extends BaseActivity {
    public ExecutorService executor;

    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = Executors.newCachedThreadPool();
    }
}
