/*
 * Shows an order summary for a certificate product before payment. onCreate reads the CertProduct
 * passed as "certproduct" and fills the name, description, course count, price, total and cover
 * image from it. The submit button is handed to CertProductBuyClickListener.
 */
package com.ralledex.client.act.activitys.cert;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.NetImageView;

/**
 * 提交支付 信息
 *
 */
public class CertProductBuyAct extends BaseActionActivity {

    CustomTitleBar titleBar;
    UserApi orderService;
    CertProduct certProduct;

    private TextView nameView;
    private TextView descView;
    private TextView quantityView;
    private TextView priceView;
    private TextView originalPriceView;
    private NetImageView productImage;
    private Button buyButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cert_buy);
        context = this;


        orderService = new UserApi(context);
        // The extra is required, because every field below is read from it without a null check.
        certProduct = (CertProduct) getIntent().getSerializableExtra("certproduct");

        titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        nameView = (TextView) findViewById(R.id.item_name);
        descView = (TextView) findViewById(R.id.item_desc);
        quantityView = (TextView) findViewById(R.id.item_quantity);
        priceView = (TextView) findViewById(R.id.item_price);
        originalPriceView = (TextView) findViewById(R.id.total_price);
        buyButton = (Button) findViewById(R.id.submit_btn);
        productImage = (NetImageView) findViewById(R.id.im);

        titleBar.setTitle("提交订单");
        nameView.setText(certProduct.getTitle());
        descView.setText(certProduct.getPrice());
        // The remark is shown as a count with the unit 门 appended, e.g. "5" gives "5门".
        quantityView.setText(certProduct.getRemark() + "门");
        // Both the unit price and the total show getEndTime(), so a value of "99" shows "￥99"
        // twice.
        priceView.setText("￥" + certProduct.getEndTime());
        originalPriceView.setText("￥" + certProduct.getEndTime());
        // getCourseId() serves as the image URL and is used only when it is longer than one
        // character.
        if (certProduct.getCourseId().length() > 1)
            productImage.setImageUrl(certProduct.getCourseId());
        buyButton.setOnClickListener(new CertProductBuyClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CertProductBuyAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CertProductBuyAct");
        MobclickAgent.onResume(this);
    }

}
