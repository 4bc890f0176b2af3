package com.ralledex.client.act.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralledex.client.act.AppInstance;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基础Fragment类
 */
public abstract class BaseFragment extends Fragment {
    public AppInstance appInstance;
    public Context context;
    protected ExecutorService executor;

    protected abstract void initView();

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        appInstance = (AppInstance) c().getApplication();
        executor = Executors.newCachedThreadPool();
        initView();
    }

}
