/*
 * Handles LoginRegBandTask results on the UI thread. It closes the progress dialog, then on 2
 * (bind) or 3 (register and bind) saves credentials and ticket and opens MainActivity. On 4 it
 * shows errorMessage.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.format.AppPrefs;

final class LoginRegBandHandler extends Handler {

	final LoginRegBandAct loginRegBandAct;

	LoginRegBandHandler( LoginRegBandAct model ) {
		this.loginRegBandAct = model;
	}

	public final void handleMessage( Message message ) {
		// Closed for every message, including values with no case.
		if ( loginRegBandAct.progressDialog != null && loginRegBandAct.progressDialog.isShowing() ) {
			loginRegBandAct.progressDialog.dismiss();
		}
		switch ( message.what ) {

		case 2:
			Toast.makeText( loginRegBandAct, "绑定成功", Toast.LENGTH_SHORT ).show();
			// Saves the username and password copied by the submit listener, plus the ticket the
			// task took from the account info. All of these must be set before the message
			// arrives.
			AppPrefs.saveLogin( loginRegBandAct, loginRegBandAct.username,
					loginRegBandAct.password, true );
			AppPrefs.saveTicket( loginRegBandAct, loginRegBandAct.ticket );
			Intent b = new Intent( loginRegBandAct, MainActivity.class );
			// The two flags clear the whole back stack; this screen is not finished explicitly.
			b.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
			loginRegBandAct.startActivity( b );
			break;

		case 3:
			Toast.makeText( loginRegBandAct, "注册并绑定成功", Toast.LENGTH_SHORT ).show();
			AppPrefs.saveLogin( loginRegBandAct, loginRegBandAct.username,
					loginRegBandAct.password, true );
			AppPrefs.saveTicket( loginRegBandAct, loginRegBandAct.ticket );
			Intent c = new Intent( loginRegBandAct, MainActivity.class );
			c.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
			loginRegBandAct.startActivity( c );
			break;

		case 4:
			// The task sets errorMessage just before it sends 4.
			Toast.makeText( loginRegBandAct, loginRegBandAct.errorMessage, Toast.LENGTH_SHORT )
			.show();
			break;
		}
	}
}
