/*
 * Submit handler for the register/bind screen. After a network check it reads the inputs into the
 * activity's fields. Depending on the static selectedTab, it starts LoginRegBandTask in mode 0
 * (register then bind, after input checks) or mode 1 (bind an existing account), each behind a
 * loading dialog.
 */
package com.ralledex.client.act.activitys;

import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

final class LoginRegBandSubmitListener implements View.OnClickListener {

	final LoginRegBandAct loginRegBandAct;

	LoginRegBandSubmitListener( LoginRegBandAct model ) {
		this.loginRegBandAct = model;
	}
	/**
	 * 点击事件函数
	 */
	public final void onClick( View view ) {
		
		// 判断网络是否连接
		if ( !NetworkUtil.isNetworkAvailable( loginRegBandAct.context ) ) {
			DialogUtils.showToast( loginRegBandAct.context, "请检查网络连接！", Toast.LENGTH_LONG );
		} else {
			switch ( view.getId() ) {
			case R.id.login_button:
				// The username is read for both tabs before branching.
				loginRegBandAct.username = loginRegBandAct.usernameInput.getText().toString();
				
				//如果选择用户注册和绑定
				if(LoginRegBandAct.selectedTab == 1){
					// In register mode the confirm field is stored as password, while the first
					// password field goes only to checkInput, so the confirmed value is what gets
					// sent.
					loginRegBandAct.password =loginRegBandAct.confirmInput.getText().toString();
					loginRegBandAct.email =loginRegBandAct.emailInput.getText().toString();
					
					// 输入验证
					if(LoginRegBandAct.checkInput(this.loginRegBandAct, this.loginRegBandAct.username,this.loginRegBandAct.passwordInput.getText().toString(),this.loginRegBandAct.password,this.loginRegBandAct.email)) {
					// The dialog and task start only when checkInput passes; on failure nothing is
					// submitted.
					loginRegBandAct.progressDialog = DialogUtils.createLoadingDialog( loginRegBandAct, "注册并绑定中" );
						loginRegBandAct.progressDialog.show();
						loginRegBandAct.executor.submit(new LoginRegBandTask(loginRegBandAct, 0 ) );
					}
				}
				
				// The bind tab skips input checks and takes the password from the first password
				// field.
				if ( LoginRegBandAct.selectedTab == 2 ) {
					loginRegBandAct.password =loginRegBandAct.passwordInput.getText().toString();
					loginRegBandAct.progressDialog = DialogUtils.createLoadingDialog( loginRegBandAct, "绑定中" );
					loginRegBandAct.progressDialog.show();
					loginRegBandAct.executor.submit( new LoginRegBandTask( loginRegBandAct, 1 ));
				}
				
				break;
			default:
				break;
			}
		}
	}

}
