/*
 * Runs a pre-class self-assessment quiz as a set of swipeable question pages, with an answer-card
 * popup and a submit step. onCreate reads the tag, course and cert extras, shows a loading dialog
 * and hands a PreExamQueryTask to a background executor. Background work reports back through
 * sendHandlerMessage and the Handler. initViewPager creates the static answers list, with one
 * string per question and "" meaning unanswered, and builds the pages; initGridPopup builds one
 * numbered cell per question. confirmExit, refreshGridState and submitAnswers all read answers, so
 * initViewPager must run first, and refreshGridState also needs the cells from initGridPopup.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.adapter.TabPagerAdapter;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.cert.ExamGridFragment;
import com.ralledex.client.act.cert.PreExamQuestionFragment;
import com.ralledex.client.act.config.ScreenMetrics;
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

public class PreExamAct extends FragmentActivity {

	CertListItem certificate;
	Course course;

	Context context;
	List questions;
	/**
	 * Answer strings indexed like questions; because the field is static, it outlives this
	 * instance and is replaced whenever initViewPager runs.
	 */
	public static ArrayList answers;

	/* dailogs */
	Dialog loadingDialog;

	int screenWidth;

	String tag;
	String answersJson;

	List pages = null;
	/**
	 * Holds whichever fragment was attached most recently, since onAttachFragment overwrites it
	 * each time.
	 */
	RefreshListener listener;

	/**
	 * Receives the message codes posted by sendHandlerMessage.
	 */
	Handler handler = new PreExamHandler(this);

	ApiResult apiResult;

	CertHelper dataLoader;

	Runnable showAnswersTask = new PreExamAnswerStarter(this);

	Runnable finishTask = new PreExamExitRunnable(this);
	
	/* 答题卡选项卡 */
	View.OnClickListener gridClickListener = new PreExamPopupItemListener(this);

	CustomTitleBar titleBar;
	CertProduct trainingCert;
	LinearLayout gridRadioGroup;
	/*viewpager*/
	public ViewPager viewPager;
	public TabPagerAdapter pagerAdapter;
	PopupWindow gridPopup;
	ExecutorService executor;

	/* answer card number views */
	ArrayList gridViews;

	/*dialogs*/
	ConfirmDialog backDialog;
	ConfirmDialog submitDialog;

	/**
	 * Every fragment attached to this activity must implement RefreshListener; otherwise the cast
	 * fails and a ClassCastException is thrown.
	 */
	@Override
	public final void onAttachFragment(Fragment fragment) {
		try {
			listener = (RefreshListener) fragment;
		} catch (Exception e) {
			throw new ClassCastException(this.toString() + " must implement"
					+ "OnMainListener");
		}
		super.onAttachFragment(fragment);
	}

	ExamGridFragment resultPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_pre_exam_view);
		// A cached pool creates threads as tasks arrive and reuses idle ones.
		executor = Executors.newCachedThreadPool();
		apiResult = new ApiResult();
		context = this;
		screenWidth = ScreenMetrics.screenWidth;
		dataLoader = new CertHelper(this);
		questions = new ArrayList();
		gridViews = new ArrayList();

		backDialog = new ConfirmDialog(context);
		backDialog.setTitle("温馨提示");
		submitDialog = new ConfirmDialog(context);
		submitDialog.setTitle("确定提交！");
		submitDialog
				.setContent("您已完成答题，是否确认提交？");
		/* 标题栏 */
		titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("课前自评");
		titleBar.setBackClickListener(new PreExamBackListener(this));
		titleBar.setRightButton("答题卡     ", new PreExamDropDownListener(this));

		/* 提交答案 */
		skipButton = (Button) findViewById(R.id.bt_next);
		skipButton.setOnClickListener(new PreExamSkipListener(this));
		/* get intent data */
		Intent intent = this.getIntent();
		tag = intent.getStringExtra("tag");
		course = (Course) intent.getSerializableExtra("course");
		// The tag extra must be present: tag "1" reads the cert extra as a CertListItem, tag "2"
		// reads it as a CertProduct, and any other value leaves both null.
		if (tag.equals("1")) {
			certificate = (CertListItem) intent
					.getSerializableExtra("cert");
		}
		if (tag.equals("2")) {
			trainingCert = (CertProduct) intent
					.getSerializableExtra("cert");
		}
		loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
		loadingDialog.show();
		// Loading continues off the main thread, and nothing in this method dismisses the dialog
		// it just showed.
		executor.submit(new PreExamQueryTask(this, 1));

	}

	/**
	 * Sends a bare message that carries only the what code, so worker tasks can hand results to
	 * the handler.
	 */
	void sendHandlerMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}

	/**
	 * Leaves at once when every answer is still empty and otherwise asks for confirmation; for
	 * example, with answers ["", "B", ""] the loop stops at index 1, finished becomes false and
	 * the back dialog is shown.
	 */
	final void confirmExit() {
		int i = 0;
		boolean finished = true;
		// leave directly only when no question has been answered yet
		while (i < questions.size()) {
			if (!answers.get(i).equals("")) {
				finished = false;
				break;
			}
			i++;
		}
		if (finished) {
			this.finish();
		} else {
			backDialog
					.setContent("您还未提交，返回将导致答题无效，是否确认返回？");
			if (!backDialog.isShowing() && backDialog != null) {
				backDialog.show();
			}
			// The cancel and confirm actions are wired on every call, after show().
			backDialog.setNegativeButton("取消", new PreExamCancelListener(this));
			backDialog.setPositiveButton("确定", new PreExamFinishListener(this));
		}
	}

	void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Resets every answer to "" so the list length equals the question count.
		answers = new ArrayList(questions.size());
		for (int i = 0; i < questions.size(); i++) {
			answers.add("");
		}
		pages = new ArrayList();
		resultPage = new ExamGridFragment(questions, course, new PreExamSheetCallback(this));
		for (int i = 0; i < questions.size(); i++) {
			pages.add(new PreExamQuestionFragment(questions, i, course));
		}
		// the result page follows the last question
		if (questions.size() > 0) {
			pages.add(resultPage);
		}
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), questions, pages);
		viewPager.setAdapter(pagerAdapter);
		// A limit of size + 1 keeps every page alive around the current one, so no question
		// fragment is destroyed while swiping; with 5 questions the limit of 6 covers all 6 pages.
		viewPager.setOffscreenPageLimit(questions.size() + 1);
		viewPager.setOnPageChangeListener(new PreExamPageListener(this));
		viewPager.setCurrentItem(0);
		System.out.println("qlist.size()" + questions.size());
	}

	/**
	 * Cells are sized from the screen width: on a 1080-pixel screen each number is 135 pixels
	 * square, inside an item at least 216 pixels square.
	 */
	void initGridPopup() {
		gridRadioGroup = new RadioGroup(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dropdown, null);
		view.findViewById(R.id.btn_submit).setVisibility(View.GONE);
		GridLayout grid = (GridLayout) view.findViewById(R.id.gridview);
		for (int i = 0; i < questions.size(); i++) {
			RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.grid_number_item, null);
			TextView numberView = (TextView) item.findViewById(R.id.txt_index);
			numberView.setWidth(screenWidth / 8);
			numberView.setHeight(screenWidth / 8);
			item.setMinimumWidth(screenWidth / 5);
			item.setMinimumHeight(screenWidth / 5);
			// Stores the zero-based question index on the view for the click listener.
			numberView.setTag(Integer.valueOf(i));
			numberView.setOnClickListener(gridClickListener);
			gridViews.add(numberView);
			numberView.setText(String.valueOf(i));
			grid.addView(item);
		}
		gridRadioGroup.addView(view);
		gridPopup = PopupUtils.createPopup(context, gridRadioGroup, R.color.popup_grid_background);
	}

	/* 刷新答题卡：已答与未答题目使用不同背景 */
	void refreshGridState() {
		// Assumes gridViews holds one cell per question from initGridPopup; cells are renumbered
		// from 1 and get a white background when the answer is "" and a green one otherwise.
		for (int i = 0; i < questions.size(); i++) {
			((TextView) gridViews.get(i)).setText(String.valueOf(i + 1));
			if (((String) answers.get(i)).equals("")) {
				((TextView) gridViews.get(i)).setBackgroundResource(R.drawable.ans_btn_white80);
			} else {
				((TextView) gridViews.get(i)).setBackgroundResource(R.drawable.ans_btn_green80);
			}
		}
	}

	/**
	 * Builds one single-key object per question that maps its question id to the answer string,
	 * for example [{"q1":"1"},{"q2":"23"}] for two answered questions.
	 */
	void submitAnswers() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < questions.size(); i++) {
			JSONObject object = new JSONObject();
			// The first empty answer aborts with a toast, so answersJson is set only when every
			// question has an answer.
			if (((String) answers.get(i)).length() <= 0) {
				Toast.makeText(context, "您未完成答题，不可提交...", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				object.put(((Question) questions.get(i)).getQuestionId(), answers.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		answersJson = array.toString();
		System.out.println(array.toString());
		if (!submitDialog.isShowing() && submitDialog != null) {
			submitDialog.show();
		}
		submitDialog.setNegativeButton("取消", new PreExamCloseListener(this));
		submitDialog.setPositiveButton("确定", new PreExamSubmitListener(this));
	}

	/**
	 * The back key is always consumed here and routed to confirmExit instead of closing the
	 * activity directly.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keycode, event);
		}

	}
	
	Button skipButton;

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs this with the analytics page start in onResume.
		MobclickAgent.onPageEnd("PreExamAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PreExamAct");
		MobclickAgent.onResume(this);
	}

}
