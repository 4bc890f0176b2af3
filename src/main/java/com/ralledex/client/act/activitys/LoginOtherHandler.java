/*
 * Runs on the UI thread once the fetch task reports back. It closes the loading dialog, parses
 * responseJson and routes on the result code. Codes 7101 and 7201 open the register/bind screen
 * with the returned CertBase. Code 0 stores the ticket and restarts at MainActivity, and any other
 * code shows a toast.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.AppPrefs;

/**
 * 第三方登录Handler
 *
 */
final class LoginOtherHandler extends Handler {

	final LoginOtherAct loginOtherAct;

	
	LoginOtherHandler( LoginOtherAct model ) {
		this.loginOtherAct = model;
	}
	
	@Override
	public final void handleMessage( Message message ) {
		// 关闭加载对话框
		if ( loginOtherAct.loadingDialog != null && loginOtherAct.loadingDialog.isShowing() ) {
			// The dialog is closed for every message, including values that no case handles.
			loginOtherAct.loadingDialog.dismiss();
		}
		switch ( message.what ) {
		// 273 is the only value acted on; every other value ends here after the dialog is closed.
		case 273:
			System.out.println("json"+loginOtherAct.responseJson);
			ApiResult r = LoginOtherAct.parseLoginResult( loginOtherAct.responseJson );
			// 7101/7201 跳转到注册绑定页面
			if ( r.errMsg.equals( "7101" ) || r.errMsg.equals( "7201" ) ) {
				Intent intent = new Intent( loginOtherAct.context, LoginRegBandAct.class );
				Bundle bundle = new Bundle();
				// For 7101/7201, r.data is cast to CertBase and the code itself is passed on as
				// the "tag" extra.
				bundle.putSerializable( "base", (CertBase) r.data );
				intent.putExtras( bundle );
				intent.putExtra( "tag", r.errMsg );
				loginOtherAct.startActivity( intent );
				loginOtherAct.finish();
				// When this activity's tag is "2", cookies are cleared after the next screen
				// starts, in both the bind branch and the success branch.
				if ( loginOtherAct.tag.equals( "2" ) ) {
					LoginOtherAct.clearCookies( loginOtherAct.context );
				}
			} else if ( r.errMsg.equals( "0" ) ) {
				// On code 0, r.data is cast to String and saved as the ticket, and the saved login
				// is reset to an empty name and password with false.
				AppPrefs.saveTicket( loginOtherAct.context, (String) r.data );
				AppPrefs.saveLogin( loginOtherAct.context, "", "", false );
				System.out.println((String)r.data);
				AppPrefs.getTicket(loginOtherAct.context);
				Intent intent = new Intent( loginOtherAct.context, MainActivity.class );
				// NEW_TASK | CLEAR_TASK wipes the back stack so MainActivity becomes the task
				// root.
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
				loginOtherAct.startActivity( intent );
				loginOtherAct.finish();
				if ( loginOtherAct.tag.equals( "2" ) ) {
					LoginOtherAct.clearCookies( loginOtherAct.context );
				}
			} else {
				// Any code other than 7101, 7201 or 0 keeps this screen open and shows the text
				// LoginRegBandAct maps it to.
				Toast.makeText( loginOtherAct.context, LoginRegBandAct.getErrorMessage( r.errMsg ), Toast.LENGTH_SHORT ).show();
			}
			break;
		default:
			break;
		}
	}
	
}
