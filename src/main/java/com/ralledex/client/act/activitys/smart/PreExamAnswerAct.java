/*
 * Shows a finished pre-class assessment or course test with the correct answers, one question per
 * page. onCreate reads the tag, action, selectpage, course and cert extras, shows a loading dialog
 * and runs a PreExamLoadTask on a background executor, which reports back through
 * sendHandlerMessage. initViewPager builds one QuestionFragment per question plus a trailing
 * AnswerSheetFragment, then opens at the requested page and fills in the answer text and the
 * right/wrong icon through showAnswer. initGridPopup colours each numbered cell by whether its
 * question was answered correctly, and retakeExam hands the same course and cert on to ReExamAct.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.adapter.TabPagerAdapter;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.cert.ActionListener;
import com.ralledex.client.act.cert.QuestionFragment;
import com.ralledex.client.act.cert.AnswerSheetFragment;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ExamPaper;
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

public class PreExamAnswerAct extends FragmentActivity {

	CertListItem certificate;
	Course course;
	CertProduct productCert;

	Context context;
	List questions;
	public static ArrayList answers;

	/* dailogs */
	Dialog loadingDialog;

	int screenWidth;

	/**
	 * tag picks the cert type ("1" or "2"); action "1" switches to course-test mode, which
	 * retitles the screen and allows the retake button.
	 */
	String tag, action;
	/**
	 * The page to open first, taken from the selectpage extra with a default of 0; a value equal
	 * to the question count opens the answer sheet.
	 */
	int selectPage = 0;
	int currentPage;

	List pages = null;
	/**
	 * Set to the most recently attached fragment by onAttachFragment.
	 */
	private PreExamCallback callback;
	
	int state = 0;

	Handler handler = new PreExamAnswerHandler(this);

	ApiResult apiResult;

	CertHelper dataLoader;

	Runnable finishTask = new FinishPreExamTask(this);

	/* 答题卡选项卡 */
	View.OnClickListener gridClickListener = new OptionClickListener(this);
	/**
	 * Passed to every QuestionFragment built in initViewPager.
	 */
	ActionListener actionListener = new SubmitCallbackImpl(this);
	CustomTitleBar titleBar;
	LinearLayout gridRadioGroup;
	/*viewpager*/
	public ViewPager viewPager;
	public TabPagerAdapter pagerAdapter;
	ExecutorService executor;
	/**
	 * Starts empty in onCreate; showAnswer reads its items by page index and initViewPager reads
	 * its pass state, so it must be filled before either of them runs.
	 */
	ExamPaper lectureDir;

	/* answer card number views */
	ArrayList gridViews;

	/*dialogs*/
	ConfirmDialog confirmDialog;

	/**
	 * Each attached fragment must implement PreExamCallback, or a ClassCastException is thrown.
	 */
	@Override
	public final void onAttachFragment(Fragment fragment) {
		try {
			callback = (PreExamCallback) fragment;
		} catch (Exception e) {
			throw new ClassCastException(this.toString() + " must implement"
					+ "OnMainListener");
		}
		super.onAttachFragment(fragment);
	}

	AnswerSheetFragment answerSheet;
	PopupWindow gridPopup;
	View retakeButton;
	ImageView statusIcon;
	TextView answerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile_pre_exam_answer_view);
		executor = Executors.newCachedThreadPool();
		apiResult = new ApiResult();
		context = this;
		screenWidth = ScreenMetrics.screenWidth;
		dataLoader = new CertHelper(this);
		questions = new ArrayList();
		lectureDir = new ExamPaper();
		gridViews = new ArrayList();
		/* 标题栏 */
		titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("课前自评");
		titleBar.setRightButton("答题卡   ", new ShowDropDownListener(this));
		confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitle("专业证书课程补考");
		confirmDialog.setContent("课程测试仅有一次补考机会！");
		statusIcon = (ImageView) findViewById(R.id.status_icon);
		answerText = (TextView) findViewById(R.id.tv_answer);
		retakeButton = findViewById(R.id.retake_button);
		/* retake button stays hidden until the pages are set up */
		retakeButton.setVisibility(View.GONE);

		/* get intent data */
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		action = intent.getStringExtra("action");
		// The action and course extras must both be present, because both are dereferenced here
		// without a null check.
		if (action.equals("1")) {
			titleBar.setTitle("课程测试");
		}
		selectPage = intent.getIntExtra("selectpage", 0);
		course = (Course) intent.getSerializableExtra("course");
		System.out.println("huoqu course:"+course.getCourseId() +"--:"+ course.getCourseType());
		if (tag.equals("1")) {
			certificate = (CertListItem) intent.getSerializableExtra("cert");
		}
		// For tag "2" the cert extra is optional; when it is absent, productCert stays null and
		// retakeExam passes null on.
		if (tag.equals("2") && intent.hasExtra("cert")) {
			productCert = (CertProduct) intent.getSerializableExtra("cert");
		}
		loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
		loadingDialog.show();
		executor.submit(new PreExamLoadTask(this));
	}

	void sendHandlerMessage(int what) {
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}

	void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Rebuilt with one "" per question, replacing any list a previous instance left in the
		// static field.
		answers = new ArrayList(questions.size());
		for (int i = 0; i < questions.size(); i++) {
			answers.add("");
		}
		pages = new ArrayList();
		answerSheet = new AnswerSheetFragment(lectureDir, action, course, new AnswerCallbackImpl(this));
		for (int i = 0; i < questions.size(); i++) {
			// Each question page gets the paper's pass state and the shared actionListener.
			pages.add(new QuestionFragment(questions, i, course, action, lectureDir.getIsPass(), actionListener));
		}
		// the answer sheet follows the last question
		if (questions.size() > 0) {
			pages.add(answerSheet);
		}
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), questions, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(questions.size() + 1);
		viewPager.setOnPageChangeListener(new AnswerPageChangeListener(this));
		viewPager.setCurrentItem(selectPage);
		System.out.println("selectpage" + selectPage + " " + questions.size());
		// showAnswer is skipped when the answer sheet is the opening page, because its index is
		// past the last question.
		if (selectPage < questions.size()) {
			showAnswer(selectPage);
		}
		System.out.println("qlist.size()" + questions.size());
		// The retake button appears only in test mode, when the pass state is not "2" and a
		// question page is open; with 4 questions and selectPage 4, the answer sheet opens and the
		// button stays hidden.
		if (action.equals("1") && !lectureDir.getIsPass().equals("2") && selectPage < questions.size()) {
			retakeButton.setVisibility(View.VISIBLE);
		}
	}

	void initGridPopup() {
		gridRadioGroup = new RadioGroup(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dropdown, null);
		view.findViewById(R.id.btn_submit).setVisibility(View.GONE);
		GridLayout grid = (GridLayout) view.findViewById(R.id.gridview);
		// Unlike the assessment card, these cells show 1-based numbers and are coloured once:
		// green when isRight is "1", red otherwise.
		for (int i = 0; i < questions.size(); i++) {
			RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.grid_number_item, null);
			TextView numberView = (TextView) item.findViewById(R.id.txt_index);
			numberView.setWidth(screenWidth / 8);
			numberView.setHeight(screenWidth / 8);
			item.setMinimumWidth(screenWidth / 5);
			item.setMinimumHeight(screenWidth / 5);
			// Stores the zero-based question index on the view for the click listener.
			numberView.setTag(Integer.valueOf(i));
			// right and wrong answers get different backgrounds
			if (((Question) questions.get(i)).getIsRight().equals("1")) {
				numberView.setBackgroundResource(R.drawable.ans_btn_green80);
			} else {
				numberView.setBackgroundResource(R.drawable.ans_btn_red80);
			}
			numberView.setOnClickListener(gridClickListener);
			gridViews.add(numberView);
			numberView.setText(String.valueOf(i + 1));
			grid.addView(item);
		}
		gridRadioGroup.addView(view);
		gridPopup = PopupUtils.createPopup(context, gridRadioGroup, R.color.popup_grid_background);
	}

	/**
	 * Starts ReExamAct with the course, the cert matching tag, the tag itself and again=true, then
	 * finishes so that back does not return to these results.
	 */
	void retakeExam() {
		Intent intent = new Intent(this, ReExamAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("course", course);
		if (tag.equals("1")) {
			bundle.putSerializable("cert", certificate);
		}
		if (tag.equals("2")) {
			bundle.putSerializable("cert", productCert);
		}
		intent.putExtras(bundle);
		intent.putExtra("again", true);
		intent.putExtra("tag", tag);
		startActivity(intent);
		// The transition is overridden right after finish() so the new activity opens with the
		// open-enter and open-exit animations.
		finish();
		((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}

	/**
	 * Turns a stored answer into letters by removing commas and mapping option digits, so "1,3"
	 * becomes "13" and then "AC"; pos must index an existing item of lectureDir.
	 */
	void showAnswer(int pos) {
		String answer = ((Question)lectureDir.getItems().get(pos)).getAnswer().replaceAll(",", "");
		// answers are stored as option numbers; true/false questions (type "3") use 1 and 0
		if (((Question)lectureDir.getItems().get(pos)).getType().equals("3")) {
			answerText.setText(answer.replaceAll("1", "A").replaceAll("0", "B"));
		} else {
			answerText.setText(answer
					.replaceAll("1", "A").replaceAll("2", "B").replaceAll("3", "C")
					.replaceAll("4", "D").replaceAll("5", "E").replaceAll("6", "F")
					);
		}
		// The icon follows isRight: "1" shows the right image, and any other value shows the error
		// image.
		if(((Question)lectureDir.getItems().get(pos)).getIsRight().equals("1")){
			statusIcon.setBackgroundResource(R.drawable.right);
		}else{
			statusIcon.setBackgroundResource(R.drawable.error);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs this with the analytics page start in onResume.
		MobclickAgent.onPageEnd("PreExamAnswerAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PreExamAnswerAct");
		MobclickAgent.onResume(this);
	}
}
