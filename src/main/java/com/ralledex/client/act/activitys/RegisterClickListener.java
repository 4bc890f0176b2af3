/*
 * Click handler for the register screen's submit button and its department and position pickers,
 * all behind a network check. Submit copies the inputs to the activity, validates them and starts
 * RegisterActTask in mode 1, disabling the button until RegisterHandler re-enables it. Each picker
 * fills the shared tempList with names from the departments tree, sets the static selectType to 0
 * or 1, and opens RegisterSelectAct.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CourseClassify;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

import java.io.Serializable;

final class RegisterClickListener implements View.OnClickListener {

	final RegisterAct registerAct;

	RegisterClickListener( RegisterAct model ) {
		this.registerAct = model;
	}

	public final void onClick( View view ) {
		// 判断网络是否连接
		if ( !NetworkUtil.isNetworkAvailable( registerAct.context ) ) {
			DialogUtils.showToast( registerAct.context, "请检查网络连接！", Toast.LENGTH_LONG );
		} else {
			switch ( view.getId() ) {
			case R.id.register_submit_button:
				registerAct.username = registerAct.usernameEdit.getText().toString();
				// The confirm field is stored as password; the first password field is only passed
				// to checkInput.
				registerAct.password = registerAct.confirmPasswordEdit.getText().toString();
				registerAct.email = registerAct.emailEdit.getText().toString();
				// 输入验证
				if ( RegisterAct.checkInput( registerAct, this.registerAct.username,
						this.registerAct.passwordEdit.getText().toString(), registerAct.password,
						registerAct.email ) ) {
					registerAct.loadingDialog = DialogUtils.createLoadingDialog( registerAct, "注册中" );
					registerAct.loadingDialog.show();
					registerAct.executor.submit( new RegisterActTask( registerAct, 1 ) );
					// Disabling and greying the button blocks repeat taps; RegisterHandler
					// restores it when result 1 arrives.
					this.registerAct.submitButton.setClickable( false );
					this.registerAct.submitButton.setBackgroundResource( R.drawable.coursebuy_btn2 );
				}
				break;
			case R.id.register_select_department_layout:
				// departments stays null until RegisterHandler stores it on message 0, so until
				// then this click does nothing.
				if ( registerAct.departments != null ) {
					Intent i = new Intent( registerAct, RegisterSelectAct.class );
					i.putExtra( "title", "部门" );
					RegisterAct.selectType = 0;
					// removeAll on itself empties tempList, which both pickers reuse.
					registerAct.tempList.removeAll( registerAct.tempList );
					for ( int j = 0; j < registerAct.departments.size(); j++ ) {
						registerAct.tempList.add( ( (CourseClassify) registerAct.departments.get( j ) ).getName() );
					}
					i.putExtra( "list", (Serializable) registerAct.tempList );
					// Opening the department picker resets positionIndex to -1, the same value
					// departmentIndex holds while nothing is chosen.
					RegisterAct.positionIndex = -1;
					registerAct.startActivity( i );
				}
				break;
			case R.id.register_select_position_layout:
				// departmentIndex -1 means no department is chosen yet, so the position picker
				// shows a toast instead.
				if ( RegisterAct.departmentIndex != -1 ) {
					if ( registerAct.departments != null ) {
						Intent i = new Intent( registerAct, RegisterSelectAct.class );
						i.putExtra( "title", "职位" );
						RegisterAct.selectType = 1;
						registerAct.tempList.removeAll( registerAct.tempList );
						// Positions are the chosen department's children; for example,
						// departmentIndex 2 lists the names in departments.get(2).getChildren().
						for ( int j = 0; j < ( (CourseClassify) registerAct.departments.get( RegisterAct.departmentIndex ) ).getChildren().size(); j++ ) {
							registerAct.tempList.add( ( (CourseClassify) ( (CourseClassify) registerAct.departments.get( RegisterAct.departmentIndex ) ).getChildren().get( j ) ).getName() );
						}
						i.putExtra( "list", (Serializable) registerAct.tempList );
						registerAct.startActivity( i );
					}
				} else {
					Toast.makeText( registerAct, "请先选择部门", Toast.LENGTH_LONG ).show();
				}
				break;
			}
		}
	}

}
