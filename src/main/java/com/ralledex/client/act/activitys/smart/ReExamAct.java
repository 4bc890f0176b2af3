/*
 * Runs a course test or its retake: onCreate reads the intent extras, shows a loading dialog and
 * hands a LoadExamTask to a thread pool, and background work reaches the UI through updateHandler.
 * initViewPager sets the static answers list to one empty string per question and builds one
 * question page per question, plus a final answer-card page. initPopupData builds the popup grid
 * of question numbers. The answers list, indexed like questions, is shared: refreshNumberStates
 * colours the grid from it, submitAnswers turns it into JSON, and confirmExit checks it.
 * initViewPager must fill answers, and initPopupData must fill numberViews, before those three
 * index into them.
 */
package com.ralledex.client.act.activitys.smart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.TabPagerAdapter;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.cert.AnswerCardFragment;
import com.ralledex.client.act.cert.ExamQuestionFragment;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.ui.ConfirmDialog;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.PopupUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReExamAct extends FragmentActivity {
	// 每道题的作答，下标与题目一一对应，未作答为空串
	public static ArrayList answers;
	/**
	 * Holds whichever fragment was attached most recently.
	 */
	PageUpdateListener mainListener;
	AnswerCardFragment submitFragment;
	Context context;
	int screenWidth;
	public ViewPager viewPager;
	PopupWindow gridPopup;
	private View emptyView;
	CustomTitleBar titleBar;
	String submitJson;
	CertListItem examCert;
	CertProduct trainingCert;
	CertHelper store;
	ConfirmDialog exitDialog,submitDialog;
	public TabPagerAdapter pagerAdapter;
	ExecutorService executor;
	ApiResult apiResult;
	List pages = null;
	LinearLayout radioGroup;
	List questions;
	ArrayList numberViews;
	Dialog loadingDialog;
	private boolean again = false;
	Course courseInfo;
	String tag;
	Runnable showAnswersTask = new LaunchAnswerRunnable(this);
	Handler updateHandler = new ReExamHandler(this);
	Runnable finishTask = new FinishReExamTask(this);
	View.OnClickListener itemClickListener = new PopupItemClickListener(this);

	/**
	 * Sends a message that carries only a what code, so a background task can have updateHandler
	 * run UI work.
	 */
	static void sendHandlerMessage(ReExamAct act, int what) {
		Message message = act.updateHandler.obtainMessage();
		message.what = what;
		act.updateHandler.sendMessage(message);
	}

	@Override
	public final void onAttachFragment(final Fragment fragment) {
		// Every attached fragment must implement PageUpdateListener; otherwise a
		// ClassCastException is thrown before super.onAttachFragment runs.
		try {
			mainListener = (PageUpdateListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(this.toString()
					+ " must implementOnMainListener");
		}
		super.onAttachFragment(fragment);
 	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reexamination);
		// A cached pool runs each loading task off the main thread.
		executor = Executors.newCachedThreadPool();
		apiResult = new ApiResult();
		context = ReExamAct.this;
		screenWidth = ScreenMetrics.screenWidth;
		store = new CertHelper(ReExamAct.this);
		questions = new ArrayList();
		numberViews = new ArrayList();
		emptyView = findViewById(R.id.empty_page);
		emptyView.setVisibility(View.GONE);
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		exitDialog = new ConfirmDialog(context);
		exitDialog.setTitle("温馨提示");
		exitDialog.setContent("您还未提交，返回将导致答题无效，是否确认返回？");
		submitDialog = new ConfirmDialog(context);
		submitDialog.setTitle("确定提交！");
		submitDialog.setContent("您已完成答题，是否确认提交？");
		titleBar.setBackClickListener(new ReExamBackClickListener(this));
		titleBar.setRightButton("  答题卡     ", new DropDownClickListener(this));
		// 读取数据
		Intent intent = getIntent();
		// 题目类型标记
		tag = intent.getStringExtra("tag");
		// 课程信息
		courseInfo = (Course) intent.getSerializableExtra("course");
		// 标记是否补考
		if (intent.hasExtra("again")) {
			// Stays false when the extra is absent, and the title then has no retake suffix.
			again = intent.getBooleanExtra("again", false);
		}
		titleBar.setTitle("课程测试" + (again ? "补考" : ""));
		// 1 读取考试数据 2读取练习数据
		if (tag.equals("1")) {
			examCert = (CertListItem) intent
					.getSerializableExtra("cert");
			System.out.println("bgysztja" + examCert.toString());
		}
		if (tag.equals("2")) {
			trainingCert = (CertProduct) intent
					.getSerializableExtra("cert");
		}
		// 数据获取部分
		loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
		loadingDialog.show();
		// The dialog is shown before the task is submitted, and the 1 is passed on to
		// LoadExamTask.
		executor.submit(new LoadExamTask(ReExamAct.this, 1));
	}

	/**
	 * Finishes at once when no answer is filled in; one non-empty answer, as in ["", "B", ""],
	 * opens the confirm dialog instead.
	 */
	final void confirmExit() {
		boolean unFinished = true;
		for (int i = 0; i < questions.size(); i++) {
			if (!answers.get(i).equals("")) {
				unFinished = false;
				break;
			}
		}
		if (unFinished) {
			finish();
		} else {
			if (!exitDialog.isShowing() && exitDialog != null) {
				exitDialog.show();
			}
			// The buttons are set again on every call, so the latest listeners replace earlier
			// ones.
			exitDialog.setNegativeButton("取消", new ReExamDismissClickListener(
					this));
			exitDialog.setPositiveButton("确定",
					new ReExamExitClickListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through confirmExit and is consumed, so the activity never closes without that
		// check.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Builds one grid cell per question, and each cell's tag holds its index so itemClickListener
	 * can tell which number was tapped.
	 */
	static void initPopupData(ReExamAct act) {
		act.radioGroup = new RadioGroup(act.context);
		View view = LayoutInflater.from(act.context).inflate(R.layout.dropdown, null);
		// The popup's own submit button is hidden, so answers are sent from the answer-card page
		// instead.
		view.findViewById(R.id.btn_submit).setVisibility(View.GONE);
		GridLayout gridView = (GridLayout) view.findViewById(R.id.gridview);
		for (int i = 0; i < act.questions.size(); i++) {
			RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(act.context).inflate(R.layout.grid_number_item, null);
			TextView numberView = (TextView) itemLayout.findViewById(R.id.txt_index);
			// On a screen 1080 px wide, the number is 135 px square and each cell is at least 216
			// px.
			numberView.setWidth(act.screenWidth / 8);
			numberView.setHeight(act.screenWidth / 8);
			itemLayout.setMinimumWidth(act.screenWidth / 5);
			itemLayout.setMinimumHeight(act.screenWidth / 5);
			numberView.setTag(Integer.valueOf(i));
			numberView.setOnClickListener(act.itemClickListener);
			act.numberViews.add(numberView);
			// Starts out 0-based, and refreshNumberStates later writes i + 1 over it.
			numberView.setText(String.valueOf(i));
			gridView.addView(itemLayout);
		}
		act.radioGroup.addView(view);
		act.gridPopup = PopupUtils.createPopup(act.context, act.radioGroup, R.color.popup_grid_background);
	}

	static void initViewPager(ReExamAct act) {
		act.viewPager = (ViewPager) act.findViewById(R.id.viewPager);
		// Resets every answer to the empty string, which the other methods read as unanswered.
		answers = new ArrayList(act.questions.size());
		for (int i = 0; i < act.questions.size(); i++) {
			answers.add("");
		}
		act.pages = new ArrayList();
		act.submitFragment = new AnswerCardFragment(act.questions, act.courseInfo, new ReExamCallback(act));
		for (int i = 0; i < act.questions.size(); i++) {
			act.pages.add(new ExamQuestionFragment(act.questions, i, act.courseInfo));
		}
		// The answer-card page is added only when there is at least one question; 10 questions
		// give 11 pages.
		if (act.questions.size() > 0) {
			act.pages.add(act.submitFragment);
		}
		act.pagerAdapter = new TabPagerAdapter(act.getSupportFragmentManager(), act.questions, act.pages);
		act.viewPager.setAdapter(act.pagerAdapter);
		// Setting the limit to the page count keeps every page alive, so answers on pages the user
		// has left stay in their fragments.
		act.viewPager.setOffscreenPageLimit(act.questions.size() + 1);
		act.viewPager.setOnPageChangeListener(new AnswerPagerListener(act));
		act.viewPager.setCurrentItem(0);
	}

	// 按是否已作答刷新题号背景
	static void refreshNumberStates(ReExamAct act) {
		// White marks an unanswered number and green an answered one, and the labels are rewritten
		// 1-based here.
		for (int i = 0; i < act.questions.size(); i++) {
			((TextView) act.numberViews.get(i)).setText(String.valueOf(i + 1));
			if (((String) answers.get(i)).equals("")) {
				((TextView) act.numberViews.get(i)).setBackgroundResource(R.drawable.ans_btn_white80);
			} else {
				((TextView) act.numberViews.get(i)).setBackgroundResource(R.drawable.ans_btn_green80);
			}
		}
	}

	/**
	 * Stops at the first unanswered question with a toast, leaving submitJson unchanged; otherwise
	 * it builds, for example, [{"q1":"A"},{"q2":"C"}] and asks for confirmation.
	 */
	static void submitAnswers(ReExamAct act) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < act.questions.size(); i++) {
			JSONObject object = new JSONObject();
			if (((String) answers.get(i)).length() <= 0) {
				Toast.makeText(act.context, "您未完成答题，不可提交...", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				object.put(((Question) act.questions.get(i)).getQuestionId(), answers.get(i));
			} catch (JSONException e) {
				// If put fails, the exception is printed and an empty object is still added for
				// that question.
				e.printStackTrace();
			}
			array.put(object);
		}
		act.submitJson = array.toString();
		System.out.println(array.toString());
		// Sending happens only if the user confirms, through ReExamSubmitConfirmListener, which
		// gets the stored submitJson.
		if (!act.submitDialog.isShowing() && act.submitDialog != null) {
			act.submitDialog.show();
		}
		act.submitDialog.setNegativeButton("取消", new ReExamSubmitCancelListener(act));
		act.submitDialog.setPositiveButton("确定", new ReExamSubmitConfirmListener(act));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started under the same name.
		MobclickAgent.onPageEnd("ReExamAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReExamAct");
		MobclickAgent.onResume(this);
	}
}
