/*
 * Shows the certificates of one category in a list. onCreate reads the category id and name from
 * the "certid" and "certname" extras and titles the screen with the name. It routes row taps to
 * CertItemClickListener and queues CertListTask on the inherited executor; results come back
 * through sendMessage to CertListHandler.
 */
package com.ralledex.client.act.activitys.cert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.adapter.ItemListAdapter;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;

import java.util.List;

/**
 * 证书列表
 *
 */
public class CertListAct extends BaseActionActivity {

    private CustomTitleBar titleBar;

    ApiResult response;
    //接口访问类
    ClassroomApi certService;
    ItemListAdapter listAdapter;
    //接口数据
    List items;
    ListView listView;
    String certId;
    String certName;

    /**
     * Posts a result code from the worker thread to CertListHandler through a pooled Message.
     */
    static void sendMessage(CertListAct act, int what) {
        Message message = act.handler.obtainMessage();
        message.what = what;
        act.handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.cert_list);


        Intent intent = getIntent();
        // Either extra may be missing, which leaves its field null; the title is then set to null.
        certId = intent.getStringExtra("certid");
        certName = intent.getStringExtra("certname");

        certService = new ClassroomApi(context);
        // Debug output to standard out of the id and name concatenated.
        System.out.println(certId + certName);
        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_cert_list);
        titleBar.setTitle(certName);
        listView.setOnItemClickListener(new CertItemClickListener(this));
        // Unlike the other screens in this package, no loading dialog is shown while the list
        // loads.
        executor.submit(new CertListTask(this));
    }

    Handler handler = new CertListHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertListAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertListAct");
        MobclickAgent.onResume(this);
    }

}
