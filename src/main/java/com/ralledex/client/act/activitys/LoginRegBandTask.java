/*
 * Runs a register-and-bind or login-and-bind request off the UI thread and reports through
 * LoginRegBandAct.sendHandlerMessage. Mode 0 registers with username, password, email and the
 * third-party account type and ids; mode 1 logs in with existing credentials. On success the
 * returned CertBase's ids become the ticket, and its type and title go to bindAccount. Results go
 * out as 3 or 2 on success, or 4 with errorMessage on failure.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.data.CertBase;

final class LoginRegBandTask implements Runnable {

	final LoginRegBandAct loginRegBandAct;
	/**
	 * 0 means register then bind and 1 means log in then bind; any other value sends no message at
	 * all.
	 */
	private int mode;

	LoginRegBandTask( LoginRegBandAct model, int m ) {
		this.loginRegBandAct = model;
		this.mode = m;
	}

	public final void run() {
		if ( mode == 0 ) {
			// apiResult is shared with the activity and overwritten twice per run: first with the
			// register result, then with the bind result.
			loginRegBandAct.apiResult = loginRegBandAct.presenter.registerByConnect( this.loginRegBandAct.username,this.loginRegBandAct.password, 
					this.loginRegBandAct.email,this.loginRegBandAct.bindType,this.loginRegBandAct.baseAccount.getType(), this.loginRegBandAct.baseAccount.getIds(), this.loginRegBandAct.localIp );
            // errMsg "0" means registration succeeded, and data is then a CertBase.
            if(this.loginRegBandAct.apiResult.errMsg.equals("0")){//注册成功
            	loginRegBandAct.accountInfo =  (CertBase) this.loginRegBandAct.apiResult.data;
            	System.out.println(""+this.loginRegBandAct.accountInfo.getIds()+this.loginRegBandAct.accountInfo.getTitle()+this.loginRegBandAct.accountInfo.getType());
				// The ticket the handler saves later is the account's ids.
				this.loginRegBandAct.ticket=this.loginRegBandAct.accountInfo.getIds();
				String  type = this.loginRegBandAct.accountInfo.getType();
				// The local named ids holds getTitle(), and that is what bindAccount receives as
				// its second argument.
				String  ids = this.loginRegBandAct.accountInfo.getTitle();

            	// Binding in this mode sends the email typed on the register tab.
            	this.loginRegBandAct.apiResult = this.loginRegBandAct.presenter.bindAccount(type, ids, this.loginRegBandAct.email);
            	// Bind success is judged by status == 1, not by errMsg; a null result counts as
            	// failure.
            	if (this.loginRegBandAct.apiResult != null && this.loginRegBandAct.apiResult.status == 1) {
            		LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct,3 );//绑定成功
            	} else {
            		this.loginRegBandAct.errorMessage = "绑定失败";
            		LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct, 4);//绑定失败
            	}
            }else{//注册失败
				// A register failure is turned into text by getErrorMessage before sending 4.
				this.loginRegBandAct.errorMessage = LoginRegBandAct.getErrorMessage(loginRegBandAct.apiResult.errMsg);
				LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct, 4);//绑定失败
			}
		}
		
		if(mode == 1){//如果是选择已有用户登录的方式
       	// Mode 1 sends no email here, and bindAccount below gets an empty string for it.
       	loginRegBandAct.apiResult = this.loginRegBandAct.presenter.loginByConnect(this.loginRegBandAct.username,this.loginRegBandAct.password,this.loginRegBandAct.bindType,this.loginRegBandAct.baseAccount.getType(),this.loginRegBandAct.baseAccount.getIds(),this.loginRegBandAct.localIp);
       	if(this.loginRegBandAct.apiResult.errMsg.equals("0")){//用户名和密码正确
           	this.loginRegBandAct.accountInfo =  (CertBase) this.loginRegBandAct.apiResult.data;
			System.out.println(""+this.loginRegBandAct.accountInfo.getIds()+this.loginRegBandAct.accountInfo.getTitle()+this.loginRegBandAct.accountInfo.getType());
			this.loginRegBandAct.ticket=this.loginRegBandAct.accountInfo.getIds();
			String  type = this.loginRegBandAct.accountInfo.getType();
			String  ids = this.loginRegBandAct.accountInfo.getTitle();
           	this.loginRegBandAct.apiResult = this.loginRegBandAct.presenter.bindAccount(type, ids,"");	
           	if (this.loginRegBandAct.apiResult != null && this.loginRegBandAct.apiResult.status == 1) {
           		// Sending 2 here rather than 3 selects the handler's bind-only toast.
           		LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct, 2 );//绑定成功
           	} else {
           		this.loginRegBandAct.errorMessage = "绑定失败";
           		LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct, 4 );
           	}
       	}else{//用户名和密码错误
       	   this.loginRegBandAct.errorMessage = LoginRegBandAct.getErrorMessage( this.loginRegBandAct.apiResult.errMsg );
       	   LoginRegBandAct.sendHandlerMessage( this.loginRegBandAct, 4 );
       	}
		}
	}
}
