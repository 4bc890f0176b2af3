/*
 * Opens the add-info screen for the pack currently selected in the host, passing its title, course
 * id, cert id and product id as extras. It starts the screen for a result, so the outcome comes
 * back to the host fragment's onActivityResult.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.cert.CertAddInfoAct;
import com.ralledex.client.act.data.CertProduct;

final class CertAddInfoClickListener implements View.OnClickListener {
    final CertFragment host;

    CertAddInfoClickListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Every extra is read from spinnerItems at selectedIndex, so the list must be non-empty
        // and the index in range when the click arrives.
        Intent addIntent = new Intent(host.context, CertAddInfoAct.class);
        addIntent.putExtra("cert_title", ((CertProduct) host.spinnerItems.get(host.selectedIndex)).getTitle());
        addIntent.putExtra("cert_im", ((CertProduct) host.spinnerItems.get(host.selectedIndex)).getCourseId());
        addIntent.putExtra("cert_id", ((CertProduct) host.spinnerItems.get(host.selectedIndex)).getCertId());
        addIntent.putExtra("product_id", ((CertProduct) host.spinnerItems.get(host.selectedIndex)).getProductId());
        // overridePendingTransition is called right after the activity is started, which is when
        // the transition override takes effect.
        host.startActivityForResult(addIntent, 1117);
        ((Activity) host.context).overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_forward_out);
    }
}
