/*
 * Payment screen whose content depends on the "tag" extra. Tag "1" takes the amount from a course,
 * "2" from an order's getPayXzCoin, and "3" from a certificate product's getEndTime. Tag "4" uses
 * an order plus its getPayType value, which is shown as a discount. Each recognised tag shows the
 * price, opens the loading dialog and submits a PayOrderTask, in mode 0 for tags 1 to 3 and mode 2
 * for tag 4. Later results arrive through updateHandler and payHandler.
 */
package com.ralledex.client.act.activitys.smart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

public class CourseBuyPayAct extends BaseActionActivity {

	CustomTitleBar titleBar;
	Dialog loadingDialog;
	// 课程原价文本
	private TextView priceView;
	// 优惠状态文本
	TextView statusView;
	// 优惠金额文本
	TextView discountView;
	// 实付价格文本
	private TextView totalView;
	// 结账按钮
	Button payButton;
	Course course;
	CertProduct certDetail;
    CertBase couponData;


	ApiResult detailHolder;
	/**
	 * Set only for tag 4: the paid amount plus the discount, shown as the price before discount.
	 */
	private float payAmount;

	UserApi helper;
	CertHelper certHelper;

	Handler updateHandler = new CourseBuyPayHandler(this);
	Handler payHandler = new PayResultHandler(this);

    String tag;
    String extraText;
    String amountText;
    /**
     * True only when tag 4 reports a positive discount.
     */
    boolean hasDiscount=false;
    Order order;

    // 通过updateHandler发送消息
    void sendUpdateMessage(int what){
        Message message = updateHandler.obtainMessage();
        message.what = what;
        updateHandler.sendMessage(message);
    }

    /**
     * amountText must be set before this runs, because the price line is filled from it.
     */
    private void initViews(){

        titleBar = (CustomTitleBar) findViewById(R.id.action_bar);
        priceView = (TextView) findViewById(R.id.pay_order_price);
        statusView = (TextView) findViewById(R.id.course_original_price);
        discountView = (TextView) findViewById(R.id.course_sale_price);
        totalView = (TextView) findViewById(R.id.order_total_price);
        payButton = (Button) findViewById(R.id.pay_button);

        titleBar.setTitle("支付");
        priceView.setText("￥" + amountText);
        payButton.setOnClickListener(new PayButtonListener(this));

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xz_act_course_pay);
		context = this;
		helper = new UserApi(this);
		certHelper = new CertHelper(this);
		loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
        Intent intent = getIntent();
        tag=intent.getStringExtra("tag");
        // The tags are tested in separate ifs, and a missing tag extra makes equals throw. A tag
        // outside 1 to 4 leaves the views unbound and starts no task.
        if(tag.equals("1")){
            course = (Course) intent.getSerializableExtra("course");
            amountText=course.getAuthorTitle();
            initViews();
            loadingDialog.show();
            executor.submit(new PayOrderTask(this,0));
        }
        if(tag.equals("2")){
            order=(Order)intent.getSerializableExtra("order");
            amountText=order.getPayXzCoin();
            System.out.println(amountText+"-------");
            initViews();
            loadingDialog.show();
            executor.submit(new PayOrderTask(this,0));
        }
        if(tag.equals("3")){
            certDetail=(CertProduct)intent.getSerializableExtra("certDetail");
            amountText=certDetail.getEndTime();
            initViews();
            loadingDialog.show();
            executor.submit(new PayOrderTask(this,0));
        }
        if(tag.equals("4")){

            order=(Order)intent.getSerializableExtra("order");
            amountText=order.getPayXzCoin();

            // Example: pay coin "80" and pay type "20" give 100.0, shown as "￥100.0" above a "￥20"
            // discount. A type of "0" shows "￥0.00" and clears hasDiscount.
            payAmount=Float.parseFloat(order.getPayXzCoin())+Float
                    .parseFloat(order.getPayType());
            initViews();
            // Overrides the price that initViews wrote from amountText.
            priceView.setText("￥" + payAmount);

            if(Float.parseFloat(order.getPayType())>0){
                hasDiscount=true;
                discountView.setText("￥" +order.getPayType());
            }else{
                discountView.setText("￥0.00");
                hasDiscount=false;
            }
            loadingDialog.show();
            executor.submit(new PayOrderTask(this,2));

        }


	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CourseBuyPayAct");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CourseBuyPayAct");
		MobclickAgent.onResume(this);
	}

}
