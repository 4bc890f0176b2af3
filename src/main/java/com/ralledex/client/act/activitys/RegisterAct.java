/*
 * Runs the account registration screen for a username, password, confirmation, email and a
 * department/position choice. onCreate resets the static selection state, shows a loading dialog
 * and submits RegisterActTask(this, 0) to the inherited executor. Background work reports back
 * through sendHandlerMessage to RegisterHandler. The static selectType, departmentIndex and
 * positionIndex fields can be set from outside this instance, and onResume reads them to refresh
 * the two selection labels. checkInput checks the fields in a fixed order and shows the first
 * failure as a toast.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CourseClassify;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册账号
 */
public class RegisterAct extends BaseActionActivity {
	Button submitButton;
	private View departmentLayout;
	private View positionLayout;
	private CustomTitleBar titleBar;
	EditText usernameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText emailEdit;
	private TextView departmentText;
	private TextView positionText;
	UserApi dataManager;
	ApiResult apiResult;
	/**
	 * Holds CourseClassify entries whose getChildren lists the positions of that department;
	 * onResume indexes it with departmentIndex and positionIndex.
	 */
	List departments;
	/**
	 * 0 means the department was chosen last, 1 means the position was chosen last, and -1 means
	 * neither; onResume acts only on 0 or 1.
	 */
	public static int selectType=-1;
	public static int departmentIndex=-1;
	public static int positionIndex=-1;

	 Dialog loadingDialog ;

	Handler handler = new RegisterHandler(this);
	
	List tempList;
	
	String username;
	String password;
	String email;

	private View.OnClickListener clickListener = new RegisterClickListener(this);

	/**
	 * 通过handler发送指定what的消息
	 */
	static void sendHandlerMessage(RegisterAct activity, int what) {
		// obtainMessage takes a Message from the pool and targets it at this handler, so
		// sendMessage needs no explicit target.
		Message message = activity.handler.obtainMessage();
		message.what = what;
		activity.handler.sendMessage(message);
	}

	/**
	 * 校验注册输入，不通过时提示原因并返回false
	 */
	static boolean checkInput(RegisterAct activity, String username, String password,
			String confirmPassword, String email) {
		// Only the innermost success branch sets this to true; every other path shows exactly one
		// toast and returns false.
		boolean valid = false;
		// All four strings must be non-null, because equals is called on each of them.
		if (username.equals("")) {
			Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if (username.length() < 3) {
			Toast.makeText(activity, "用户名长度大于3位", Toast.LENGTH_SHORT).show();
		} else if (!username.equals("username") && !username.equals("Username")) {
			// The pattern matches text made only of . : _ @ + - characters, so "__.." is rejected
			// while "a_b" passes.
			if (username.matches("[.:_@+-]+")) {
				Toast.makeText(activity, "用户名不能全为符号", Toast.LENGTH_SHORT).show();
			} else if (username.equals(password)) {
				Toast.makeText(activity, "密码不得与用户名相同", Toast.LENGTH_SHORT).show();
			} else if (password.equals("")) {
				Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(activity, "密码不得少于6位", Toast.LENGTH_SHORT).show();
			} else if (!password.equals("password") && !password.equals("Password")) {
				if (confirmPassword.equals("")) {
					Toast.makeText(activity, "请输入确认密码", Toast.LENGTH_SHORT).show();
				} else if (!password.equals(confirmPassword)) {
					Toast.makeText(activity, "二次密码不一致", Toast.LENGTH_SHORT).show();
				} else if (email.equals("")) {
					Toast.makeText(activity, "请输入邮箱", Toast.LENGTH_SHORT).show();
				} else if (email.contains(".") && email.contains("@")) {
					if (!NetUtils.isEmailAddress(email)) {
						Toast.makeText(activity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
					} else if (departmentIndex == -1) {
						Toast.makeText(activity, "请选择部门", Toast.LENGTH_SHORT).show();
					} else if (positionIndex == -1) {
						Toast.makeText(activity, "请选择职位", Toast.LENGTH_SHORT).show();
					} else {
						valid = true;
					}
				} else {
					Toast.makeText(activity, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "密码不得为password", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "该用户名已经注册", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_register);
		// These fields are static and outlive any one activity, so they are reset here to keep a
		// choice from an earlier visit from carrying over.
		positionIndex=-1;
		departmentIndex=-1;
		selectType=-1;
		titleBar=(CustomTitleBar)findViewById(R.id.register_title);
		titleBar.setTitle("注册账号");
		titleBar.setRightButtonVisibility(View.GONE);
		submitButton = (Button) findViewById(R.id.register_submit_button);
		submitButton.setOnClickListener(clickListener);

		departmentLayout = findViewById(R.id.register_select_department_layout);
		departmentLayout.setOnClickListener(clickListener);
		positionLayout = findViewById(R.id.register_select_position_layout);
		positionLayout.setOnClickListener(clickListener);
		usernameEdit = (EditText) findViewById(R.id.register_username_edit);
		passwordEdit = (EditText) findViewById(R.id.register_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.register_confirm_password_edit);
		emailEdit = (EditText) findViewById(R.id.register_email_edit);
		departmentText = (TextView) findViewById(R.id.register_select_department_text);
		positionText = (TextView) findViewById(R.id.register_select_position_text);

		context = this;
		
		
		tempList=new ArrayList();
		apiResult = new ApiResult();
		dataManager = new UserApi(this);
		
		// The dialog is shown before the task is submitted, so it is already up while task 0 runs.
		loadingDialog = DialogUtils.createLoadingDialog(this,"更新中");
		loadingDialog.show();
		executor.submit(new RegisterActTask(this, 0));
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// departments stays null until it is loaded, so no label is touched before that.
		if (departments != null) {
			// Choosing a department clears the position, because positions are looked up under the
			// current department.
			if (selectType == 0) {
				if (departmentIndex >= 0) {
					departmentText.setText(((CourseClassify) departments
							.get(departmentIndex)).getName());
				} else {
					departmentText.setText("请选择部门");
				}
				positionText.setText("请选择职位");
				positionIndex = -1;
			}
			if (selectType == 1) {
				if (positionIndex >= 0) {
					// The position is taken from the children of the selected department, so this
					// needs departmentIndex >= 0 whenever positionIndex >= 0.
					positionText.setText(((CourseClassify) (((CourseClassify) departments
							.get(departmentIndex)).getChildren()
							.get(positionIndex))).getName());
				} else {
					positionText.setText("请选择职位");
				}
			}
		}
		MobclickAgent.onPageStart("RegisterAct");
		MobclickAgent.onResume(this);
	}
}
