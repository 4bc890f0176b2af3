/*
 * Shows one certificate product with its price, level, included courses and buy buttons, plus a
 * quick-entry popup for favouriting and sharing. onCreate reads the CertProduct passed as "cert"
 * and a class id, shows the title and cover image from it, prepares the popup and queues
 * CertDetailTask on the inherited executor. sendMessage hands result codes to CertDetailHandler.
 * showDetail fills the page from certDetail and showPopup opens the popup; both dereference
 * certDetail, so it must be loaded first. The buttons, popup items and course rows each delegate
 * to their own listener class, which reaches this activity through its package-visible fields.
 */
package com.ralledex.client.act.activitys.cert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.CertRecord;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.ShareHelper;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;

/**
 * 专业证书详情
 *
 */
public class CertDetailAct extends BaseActionActivity {


    //接口访问的类
    ClassroomApi certService;
    CertHelper productService;
    CourseCertApi orderService;
    ShareHelper shareHelper;
    UMSocialService shareService;

    CustomTitleBar titleBar;
    //数据
    CertProduct certInfo;
    CertProduct certDetail;
    ApiResult response;
    //对话框
    Dialog loadingDialog;
    //种类
    static String certType = "3";
    TextView nameView;
    TextView descView;
    TextView quantityView;
    TextView originalPriceView;
    TextView priceView;
    //显示set
    private LinearLayout specList;
    private View specItemView;
    private TextView specItemText;
    View popupView;
    /**
     * onCreate replaces this with the screen width minus the popup's measured width; 543 only
     * holds until then.
     */
    int popupOffset = 543;
    private String classId;

    View popupCollectItem, popupShareItem;
    ImageView popupIcon;
    private NetImageView certImage;

    Button cartButton, purchaseButton;
    ImageView  levelIcon;


    /**
     * Built once in onCreate and reused for every showPopup call.
     */
    PopupWindow popupWindow = null;

    static void sendMessage(CertDetailAct act, int what) {
        Message message = act.handler.obtainMessage();
        message.what = what;
        act.handler.sendMessage(message);
    }

    //显示加载到的证书详情
    static void showDetail(CertDetailAct act) {
        // Fields are shown as the code maps them: the description is getPrice() rendered as HTML,
        // the struck-through original price is getStartTime() and the price is getEndTime(), each
        // prefixed with ￥.
        act.nameView.setText(act.certDetail.getTitle());
        act.descView.setText(Html.fromHtml(act.certDetail.getPrice()));
        act.quantityView.setText(act.certDetail.getRemark());
        act.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        act.originalPriceView.setText("￥" + act.certDetail.getStartTime());
        act.priceView.setText("￥" + act.certDetail.getEndTime());
        // A status of "1" disables both buttons, greys them out and relabels the purchase button.
        // These getters must not return null, because equals is called on their results.
        if (act.certDetail.getUserCertStatus().equals("1")) {
            act.cartButton.setEnabled(false);
            act.purchaseButton.setEnabled(false);
            act.purchaseButton.setText("已购买");
            act.cartButton.setBackgroundResource(R.drawable.btn_disabled);
            act.purchaseButton.setBackgroundResource(R.drawable.btn_disabled);
        }
        // The cover value picks the level badge: "1" gives level 1, "2" or "3" level 2, "4" level
        // 3 and "5" level 4; any other value keeps the layout's default.
        if (act.certDetail.getCover().equals("1")) {
            act.levelIcon.setBackgroundResource(R.drawable.cert_level_1);
        }
        if (act.certDetail.getCover().equals("2") || act.certDetail.getCover().equals("3")) {
            act.levelIcon.setBackgroundResource(R.drawable.cert_level_2);
        }
        if (act.certDetail.getCover().equals("4")) {
            act.levelIcon.setBackgroundResource(R.drawable.cert_level_3);
        }
        if (act.certDetail.getCover().equals("5")) {
            act.levelIcon.setBackgroundResource(R.drawable.cert_level_4);
        }
        // The popup item listeners are attached only here, so the popup items do nothing until the
        // detail has loaded.
        act.fillSpecs();
        act.popupShareItem.setOnClickListener(new CertShareSubmitListener(act));
        act.popupCollectItem.setOnClickListener(new CertCollectClickListener(act));
    }

    //填充视图
    final void fillSpecs() {

        // Cleared first so that reloading the detail does not duplicate course rows.
        specList.removeAllViews();

        int i;
        // Builds one row per CertRecord in getItems(). Each row's tag holds that record's course
        // id for itemClickListener, and specItemView and specItemText are reused for every row.
        for (i = 0; i < certDetail.getItems().size(); i++) {
            specItemView = getLayoutInflater().inflate(
                    R.layout.cert_spec_item, null);
            specItemText = (TextView) (specItemView.findViewById(R.id.text));
            specItemText
                    .setText(((CertRecord) certDetail.getItems().get(i)).getName());
            specItemView.setTag(((CertRecord) certDetail.getItems().get(i))
                    .getCourseId());
            specItemView.setOnClickListener(itemClickListener);
            specList.addView(specItemView);
        }
    }

    //在标题栏下方弹出快捷入口
    static void showPopup(CertDetailAct act) {
        // Only switches to the marked icon; a status other than "1" leaves the icon as it was.
        if (act.certDetail.getUserFavoriteStatus().equals("1")) {
            act.popupIcon.setBackgroundResource(R.drawable.popup_icon_marked);
        }
        System.out.println("getWidth()" + act.popupOffset + "  " + act.popupView.getX());
        // The x offset puts the popup's right edge at the screen's right edge, below the title
        // bar; with a 1080 px screen and a 300 px popup the offset is 780.
        act.popupWindow.showAsDropDown(act.titleBar, act.popupOffset, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the UMeng SSO handler registered for this request code, so a
        // social login started while sharing can complete; other codes return null and are
        // ignored.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_detail);
        context = this;

        certService = new ClassroomApi(context);
        productService = new CertHelper(context);
        orderService = new CourseCertApi(context);
        response = new ApiResult();
        Intent intent = getIntent();
        // certInfo is required, because its title and course id are read below without a null
        // check.
        certInfo = (CertProduct) intent.getSerializableExtra("cert");
        classId = intent.getStringExtra("class_id");

        loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");

        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("专业证书");


        titleBar.showRightButtonStyle();

        // The right title-bar button opens sharing through CertShareClickListener.
        titleBar.setRightButton(null,
                new CertShareClickListener(this));

        nameView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.desc);
        quantityView = (TextView) findViewById(R.id.quantity);
        originalPriceView = (TextView) findViewById(R.id.originPrice);
        priceView = (TextView) findViewById(R.id.price);

        certImage = (NetImageView) findViewById(R.id.im);

        cartButton = (Button) findViewById(R.id.buyButton);
        cartButton.setOnClickListener(new CertCartClickListener(this));
        purchaseButton = (Button) findViewById(R.id.payBtn);
        purchaseButton.setOnClickListener(new CertBuyClickListener(this));

        levelIcon = (ImageView) findViewById(R.id.levelIcon);

        specList = (LinearLayout) findViewById(R.id.spec_layout);
        nameView.setText(certInfo.getTitle());

        // getCourseId() is used as the cover image URL; a value of one character or less keeps the
        // default image.
        if (certInfo.getCourseId().length() > 1)
            certImage.setImageUrl(certInfo.getCourseId());


        popupView = LayoutInflater.from(this).inflate(
                R.layout.cert_quicklyentry_item, null);
        // Measured before it is ever shown so that popupOffset can use its natural width.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupOffset = ScreenMetrics.screenWidth - popupView.getMeasuredWidth();
        popupCollectItem = popupView.findViewById(R.id.item_a);
        popupShareItem = popupView.findViewById(R.id.item_b);
        popupIcon = (ImageView) popupView.findViewById(R.id.item_icon);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            // Translucent black background behind the popup content.
            ColorDrawable dw = new ColorDrawable(0x50000000);
            popupWindow.setBackgroundDrawable(dw);
            // Focusable so the popup receives key events such as back; touches outside it are not
            // treated as popup touches.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(true);
            // 设置弹窗内容view
            popupWindow.setContentView(popupView);
            // 设置弹窗的width和height
            popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        }


        //执行任务
        loadingDialog.show();
        // The detail is loaded off the UI thread after the dialog is shown.
        executor.submit(new CertDetailTask(this, 0));
    }


    /**
     * Created during construction on the main thread, so posted messages are handled where views
     * may be updated.
     */
    Handler handler = new CertDetailHandler(this);

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertDetailAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertDetailAct");
        MobclickAgent.onResume(this);
    }

    /**
     * Initialized at construction, so it is ready before fillSpecs assigns it to course rows, even
     * though it is declared last.
     */
    private View.OnClickListener itemClickListener = new CertCourseClickListener(this);

}
