/*
 * Abstract base for the package's fragments. onCreate takes the application as AppInstance,
 * creates a cached thread pool for background work, then calls the subclass's initView.
 * onCreateView hands inflation to createView. The context field is not set here, so each subclass
 * must set it itself, as MoreFragment does in onAttach.
 */
package com.ralledex.client.act.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public abstract View createView(LayoutInflater inflater);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the application object is not an AppInstance.
        appInstance = (AppInstance) getActivity().getApplication();
        executor = Executors.newCachedThreadPool();
        // initView runs in onCreate, which comes before onCreateView, so it must not touch views
        // that createView builds.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater);
    }

}
