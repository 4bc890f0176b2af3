/*
 * Loads the certificate categories and shows each one as a cell in a grid. onCreate computes the
 * cell width, shows the loading dialog and queues CertApplyCategoryTask on the inherited executor.
 * sendMessage posts a code to CertApplyCategoryHandler, and fillCategories turns the categories
 * list into grid cells whose clicks go to CertCategoryClickListener. The category list, views,
 * width and icon list are package-visible so those helper classes can reach them.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 申请认证  选择课程类别
 *
 */
public class CertApplyCategoryActivity extends BaseActionActivity {


    private Random random;
    //接口访问类
    ClassroomApi certService;
    //接口返回数据
    ApiResult response;
    //主题数据
    List<CertBase> categories;
    //对话框
    Dialog loadingDialog;
    //显示课程类别
    TextView nameView;
    /**
     * nameView and iconView are overwritten for every cell in fillCategories, so afterwards they
     * point at the last cell's views.
     */
    TextView iconView;
    GridLayout categoryGrid;
    private CustomTitleBar titleBar;

    /**
     * obtainMessage takes a pooled Message bound to handler, so this can be called from the worker
     * thread to hand a result code to the UI thread.
     */
    static void sendMessage(CertApplyCategoryActivity activity, int what) {
        Message message = activity.handler.obtainMessage();
        message.what = what;
        activity.handler.sendMessage(message);
    }

    //为每个课程类别添加一个格子
    static void fillCategories(CertApplyCategoryActivity activity) {
        // Adds one cell per category; an empty list adds nothing. Cells are appended, so calling
        // this again without clearing the grid duplicates them.
        for (int i = 0; i < activity.categories.size(); i++) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity.context).inflate(R.layout.cert_category_item, null);
            activity.nameView = (TextView) layout.findViewById(R.id.category_name);
            activity.iconView = (TextView) layout.findViewById(R.id.category_icon);
            activity.getResources().getDrawable(R.drawable.category_10);
            // Icons are assigned by position and only eight are defined, so the ninth category
            // (index 8) and any later ones get no icon background.
            if (i < activity.iconResIds.size()) {
                activity.iconView.setBackgroundResource((Integer) activity.iconResIds.get(i));
            }
            activity.nameView.setTextColor(Color.BLACK);
            activity.nameView.setText(activity.categories.get(i).getTitle());
            // The tag is the index as a string, e.g. "2" for the third category, so the shared
            // click listener can find the tapped entry.
            layout.setTag(String.valueOf(i));
            layout.setOnClickListener(activity.itemClickListener);
            // Each cell takes a third of itemWidth; with a 1080 px screen at density 3, itemWidth
            // is 1080 - 18 = 1062 and each cell is 354 px wide.
            layout.setLayoutParams(new LinearLayout.LayoutParams(activity.itemWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setPadding(5, 0, 5, 0);
            activity.categoryGrid.addView(layout);
        }
    }

    @Override
    protected final void init() {
        // The null check keeps repeated calls from adding the icons twice.
        if (iconResIds == null) {
            iconResIds = new ArrayList();
            iconResIds.add(R.drawable.category_1);
            iconResIds.add(R.drawable.category_3);
            iconResIds.add(R.drawable.category_6);
            iconResIds.add(R.drawable.category_9);
            iconResIds.add(R.drawable.category_4);
            iconResIds.add(R.drawable.category_7);
            iconResIds.add(R.drawable.category_10);
            iconResIds.add(R.drawable.category_5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.cert_applycategory);

        categoryGrid = (GridLayout) findViewById(R.id.cert_apply_category_grid);

        // itemWidth is the screen width less 6 density-independent pixels, converted to pixels.
        itemWidth = ScreenMetrics.screenWidth;
        itemWidth = (int) (itemWidth - 6 * ScreenMetrics.density);


        random = new Random();
        response = new ApiResult();
        loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
        certService = new ClassroomApi(context);


        categories = new ArrayList();

        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setRightButtonVisibility(View.INVISIBLE);
        titleBar.setTitle(getString(R.string.zhizhengjilu));
        titleBar.setBackClickListener(new CloseClickListener(this));

        //执行任务，加载数据
        loadingDialog.show();
        // Loading runs off the UI thread; the dialog is shown first so it covers the wait.
        executor.submit(new CertApplyCategoryTask(this));
    }


    /**
     * A raw list of Integer drawable IDs, cast back to Integer where they are used.
     */
    ArrayList iconResIds;

    int itemWidth;
    //监听器
    Handler handler = new CertApplyCategoryHandler(this);
    View.OnClickListener itemClickListener = new CertCategoryClickListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertApplyCategoryActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertApplyCategoryActivity");
        MobclickAgent.onResume(this);
    }

}
