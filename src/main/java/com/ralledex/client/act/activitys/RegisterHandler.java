/*
 * Receives RegisterActTask results on the UI thread through the shared apiResult. Message 0 stores
 * the department list when status is 1. Message 1 saves login and ticket and opens MainActivity
 * with a cleared stack on status 1, or toasts errMsg on status 0, and re-enables the submit button
 * either way.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.format.AppPrefs;

import java.util.List;

final class RegisterHandler extends Handler {

	final RegisterAct registerAct;

	RegisterHandler( RegisterAct model ) {
		this.registerAct = model;
	}

	public final void handleMessage( Message message ) {
		// The null and isShowing checks let this run for messages that arrive with no dialog
		// shown.
		if ( registerAct.loadingDialog != null && registerAct.loadingDialog.isShowing() ) {
			registerAct.loadingDialog.dismiss();
		}
		switch ( message.what ) {
		case 0:
			// Status 1 means data is the department List. Any other status leaves departments
			// unchanged, so the pickers stay inactive while it is null.
			if ( registerAct.apiResult.status == 1 ) {
				registerAct.departments = (List) registerAct.apiResult.data;
			} else {
				Toast.makeText( registerAct, "获取部门信息失败", Toast.LENGTH_SHORT ).show();
			}
			break;
		case 1:
			if ( registerAct.apiResult.status == 1 ) {
				Toast.makeText( registerAct, "用户注册成功", Toast.LENGTH_SHORT ).show();
				AppPrefs.saveLogin( registerAct, registerAct.username, registerAct.password,
						true );
				// On success, data is the ticket String.
				AppPrefs.saveTicket( registerAct, (String) registerAct.apiResult.data );
				Intent intent = new Intent( registerAct, MainActivity.class );
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
				registerAct.startActivity( intent );
			}
			if ( registerAct.apiResult.status == 0 ) {
				Toast.makeText( registerAct, registerAct.apiResult.errMsg, Toast.LENGTH_SHORT )
						.show();
			}
			// Runs after every message 1, undoing the disable done on submit; a status other than
			// 0 or 1 shows nothing but still re-enables the button.
			this.registerAct.submitButton.setClickable( true );
			this.registerAct.submitButton.setBackgroundResource( R.drawable.selector_button_orange );
			break;
		}
	}
}
