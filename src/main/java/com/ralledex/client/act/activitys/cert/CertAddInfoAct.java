/*
 * Collects the extra applicant details needed to apply for a certificate and submits them.
 * onCreate reads the certificate title, image URL, certificate id and product id from intent
 * extras. It prefills name, phone and email from MyCenterFragment.currentUser, then wires the
 * gender radio buttons and the submit button. The submit click validates the form and queues
 * SubmitCertTask on the inherited executor; that task stores the enroll response in response and
 * posts message 1 to handler. CertAddInfoHandler then closes the dialog and either finishes with a
 * result or shows the error. gender, response, certResult, loadingDialog and the edit fields are
 * package-visible so those helper classes can share them.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.cert.MyCenterFragment;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

/**
 * 补充证书申请信息
 *
 */
public class CertAddInfoAct extends BaseActionActivity {

    CustomTitleBar titleBar;
    //接口数据
    ApiResult response;
    //接口访问的类
    ClassroomApi certService;
    CertHelper productService;
    CourseCertApi orderService;
    /**
     * SubmitCertTask replaces this with the enroll response's data cast to CertProduct; until then
     * it holds the empty CertProduct created in onCreate.
     */
    CertProduct certResult;

    EditText nameEdit, phoneEdit,
            idCardEdit, emailEdit, postcodeEdit, addressEdit;
    private Button submitButton;

    Dialog loadingDialog;
    private TextView certTitleView;
    private NetImageView certImage;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private String certTitle;
    private String certImageUrl;
    String certId;
    String productId;


    //性别0：女1:男
    int gender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_info_add);
        // context must be set before the API helpers below, which are built from it.
        context = this;


        certService = new ClassroomApi(context);
        productService = new CertHelper(context);
        orderService = new CourseCertApi(context);
        response = new ApiResult();
        certResult = new CertProduct();


        // Each extra is read only when present, so a missing one leaves its field null; certId and
        // productId are passed to enroll exactly as read.
        Intent intent = getIntent();
        if (intent.hasExtra("cert_title")) {
            certTitle = intent.getStringExtra("cert_title");
        }
        if (intent.hasExtra("cert_im")) {
            certImageUrl = intent.getStringExtra("cert_im");
        }
        if (intent.hasExtra("cert_id")) {
            certId = intent.getStringExtra("cert_id");
        }
        if (intent.hasExtra("product_id")) {
            productId = intent.getStringExtra("product_id");
        }


        // Shown by the submit listener just before the task is queued, and dismissed by
        // CertAddInfoHandler when the result message arrives.
        loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");

        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("补充信息");
        titleBar.setRightButtonVisibility(View.GONE);


        certTitleView = (TextView) findViewById(R.id.title);
        certImage = (NetImageView) findViewById(R.id.im);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.mobile_edit);
        idCardEdit = (EditText) findViewById(R.id.code_edit);
        emailEdit = (EditText) findViewById(R.id.mail_edit);
        postcodeEdit = (EditText) findViewById(R.id.postcode_edit);
        addressEdit = (EditText) findViewById(R.id.address_edit);
        maleRadio = (RadioButton) findViewById(R.id.rb_man);
        femaleRadio = (RadioButton) findViewById(R.id.rb_woman);

        maleRadio.setOnCheckedChangeListener(new MaleCheckListener(this));
        femaleRadio.setOnCheckedChangeListener(new FemaleCheckListener(this));
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(submitListener);
        certTitleView.setText(certTitle);
        certImage.setImageUrl(certImageUrl);
        // currentUser is a static field read directly, so it must be populated before this screen
        // opens or these calls fail.
        nameEdit.setText(MyCenterFragment.currentUser.getName());
        phoneEdit.setText(MyCenterFragment.currentUser.getMobileNumber());
        emailEdit.setText(MyCenterFragment.currentUser.getEmailAddress());
    }

    /**
     * Created while the activity is constructed, on the thread that builds it, so results posted
     * from the executor thread are handled on that thread's looper, where views may be touched.
     */
    Handler handler = new CertAddInfoHandler(this);


    /**
     * Field initializers run at construction, before onCreate, so this listener already exists
     * when onCreate attaches it to submitButton.
     */
    private View.OnClickListener submitListener = new CertAddInfoSubmitListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and pause are reported here and matched by page start and resume in onResume,
        // so the analytics SDK can time the visit.
        MobclickAgent.onPageEnd("CertAddInfoAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertAddInfoAct");
        MobclickAgent.onResume(this);
    }
}
