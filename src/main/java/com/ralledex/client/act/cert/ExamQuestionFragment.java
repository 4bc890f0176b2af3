/*
 * Shows one exam question as a page. onCreate reads the question list, this question's index and
 * the course from the arguments and prepares seven false flags. createView then renders the title
 * HTML, the page numbering, and one button per non-empty option A–F. The question type picks the
 * widgets and the listener: "1" radio buttons with RadioAnswerListener, "2" check boxes with
 * CheckBoxAnswerListener, "3" two radio buttons with JudgeAnswerListener. Those listeners write
 * answer and checkedStates and copy the answer into ReExamAct.answers at position.
 */
package com.ralledex.client.act.cert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.PageUpdateListener;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.format.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All state passes through the arguments Bundle, so when the system rebuilds the fragment with the
 * no-argument constructor, onCreate still finds items, position and item.
 */
@SuppressLint("ValidFragment")
public final class ExamQuestionFragment extends BaseFragment implements
		PageUpdateListener {
	/**
	 * Used when the system recreates the fragment; the restored arguments supply the data.
	 */
	public ExamQuestionFragment() {
	}

	/**
	 * The list is copied into an ArrayList so it can be stored as a Serializable; every Question
	 * in it and the Course must also be serializable for the Bundle to be saved.
	 */
	public ExamQuestionFragment(List items, int position,
			com.ralledex.client.act.data.Course item) {
		super();
		Bundle args = new Bundle();
		args.putSerializable("items", new ArrayList(items));
		args.putInt("position", position);
		args.putSerializable("item", item);
		setArguments(args);
	}

	/**
	 * Set to the hosting activity in onCreate and used as the context for every option widget
	 * built in createView.
	 */
	private Context hostContext;
	TextView questionView;
	/**
	 * Question objects for the whole exam; only the element at position is shown here.
	 */
	List items;
	private RadioButton optionButton;// 当前选中的单选按钮
	private RadioGroup optionGroup, emptyGroup;// 当前单选按钮父控件
	/**
	 * For radio and judge questions this holds the tag of the last checked button as a string, and
	 * for check-box questions it holds the comma-joined tag list. It starts empty until the user
	 * picks something.
	 */
	String answer = "";
	private TextView titleView, indexView, totalView;
	private TextView orderView;

	@Override
	protected void initView() {

	}

	/**
	 * Zero-based index into items and into ReExamAct.answers.
	 */
	int position;
	/**
	 * Seven Boolean flags indexed by check-box tag; tags run 1–6, so slot 0 stays false but is
	 * still scanned when the answer is rebuilt.
	 */
	ArrayList checkedStates;
	/**
	 * The most recently loaded title image. QuestionImageGetter and QuestionImageLoadCallback both
	 * write these two fields, so a title with several images shares one slot.
	 */
	Drawable drawable = null;
	Bitmap bitmap = null;
	/**
	 * Used only when the title text contains "src"; it resolves image tags while the HTML is
	 * parsed.
	 */
	final Html.ImageGetter imageGetter = new QuestionImageGetter(this);
	private CheckBox checkBox;
	private com.ralledex.client.act.data.Course item;
	/**
	 * Each listener keeps a reference to this fragment and reads position and answer from it when
	 * a button changes.
	 */
	CompoundButton.OnCheckedChangeListener checkBoxListener = new CheckBoxAnswerListener(
			this);
	CompoundButton.OnCheckedChangeListener radioListener = new RadioAnswerListener(
			this);
	CompoundButton.OnCheckedChangeListener judgeListener = new JudgeAnswerListener(
			this);

	@Override
	public View createView(LayoutInflater mInflater) {
		View view = mInflater.inflate(R.layout.exam_question_adapter, null);
		questionView = (TextView) view.findViewById(R.id.titext);

		orderView = (TextView) view.findViewById(R.id.orderText);
		titleView = (TextView) view.findViewById(R.id.questionTypeText);
		indexView = (TextView) view.findViewById(R.id.cidIdx);
		totalView = (TextView) view.findViewById(R.id.allCount);

		// This is a plain substring test, so any title containing the text "src" takes the
		// image-getter path. Titles without it are parsed with no image support.
		if (((Question) this.items.get(position)).getTitle().contains("src")) {
			questionView.setText(Html
					.fromHtml(NetUtils
							.stripParagraphTags((((Question) this.items
									.get(position)).getTitle())), imageGetter,
							null));
		} else {
			questionView.setText(Html
					.fromHtml(NetUtils
							.stripParagraphTags((((Question) this.items
									.get(position)).getTitle()))));
		}

		// The number is one-based and padded to two digits: position 0 shows "01.", 8 shows "09.",
		// and 9 shows "10.".
		orderView.setText(position < 9 ? "0" + (position + 1) + "."
				: (position + 1) + ".");

		titleView.setText(item.getCourseTitle());
		// Shows the one-based index next to the total count set below.
		indexView.setText(position + 1 + "");
		totalView.setText(items.size() + "");
		emptyGroup = new RadioGroup(getActivity());
		emptyGroup.removeAllViews();
		// Every option widget is added to this group. Being a RadioGroup, it keeps its RadioButton
		// children mutually exclusive; CheckBox children are not RadioButtons, so they toggle
		// independently.
		this.optionGroup = (RadioGroup) view.findViewById(R.id.question_type);

		// Single choice. Buttons A–F carry tags 1–6, and a tag keeps its letter's number even when
		// earlier options are empty. Choosing C, for example, makes the answer "3".
		if (((Question) this.items.get(position)).getType().equals("1")) {
			if (!((Question) this.items.get(position)).getItemA()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setText(Html.fromHtml("A、"
						+ ((Question) this.items.get(position))
								.getItemA()));
				this.optionButton.setTag(1);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				// The default indicator is replaced by a blank drawable, and the selector is drawn
				// as the left compound drawable instead, 7 px from the text.
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				// Checking another button in the group unchecks this one. The listener then fires
				// with false, which leaves answer as it is and only re-stores it.
				this.optionGroup.addView(this.optionButton);
			}
			if (!((Question) this.items.get(position)).getItemB()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(2);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				this.optionButton.setText(Html.fromHtml("B、"
						+ ((Question) this.items.get(position))
								.getItemB()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) this.items.get(position)).getItemC()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(3);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				this.optionButton.setText(Html.fromHtml("C、"
						+ ((Question) this.items.get(position))
								.getItemC()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) this.items.get(position)).getItemD()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(4);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				this.optionButton.setText(Html.fromHtml("D、"
						+ ((Question) this.items.get(position))
								.getItemD()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) this.items.get(position)).getItemE()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(5);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				this.optionButton.setText(Html.fromHtml("E、"
						+ ((Question) this.items.get(position))
								.getItemE()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) this.items.get(position)).getItemF()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(6);
				this.optionButton.setOnCheckedChangeListener(radioListener);
				this.optionButton.setText(Html.fromHtml("F、"
						+ ((Question) this.items.get(position))
								.getItemF()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null, null,
						null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
		}
		// Multiple choice. Check boxes A–F carry tags 1–6, which index checkedStates directly;
		// checking A and C gives the answer "1,3".
		if (((Question) this.items.get(position)).getType().equals("2")) {
			Drawable drawable = getResources().getDrawable(R.drawable.radio_selector_bg33);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			if (!((Question) this.items.get(position)).getItemA()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(1);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("A、"
						+ ((Question) this.items.get(position))
								.getItemA()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) this.items.get(position)).getItemB()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(2);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("B、"
						+ ((Question) this.items.get(position))
								.getItemB()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) this.items.get(position)).getItemC()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(3);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("C、"
						+ ((Question) this.items.get(position))
								.getItemC()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) this.items.get(position)).getItemD()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(4);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("D、"
						+ ((Question) this.items.get(position))
								.getItemD()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) this.items.get(position)).getItemE()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(5);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("E、"
						+ ((Question) this.items.get(position))
								.getItemE()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) this.items.get(position)).getItemF()
					.equals("")) {
				this.checkBox = new CheckBox(hostContext);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setTag(6);
				this.checkBox.setOnCheckedChangeListener(checkBoxListener);
				this.checkBox.setText(Html.fromHtml("F、"
						+ ((Question) this.items.get(position))
								.getItemF()));
				checkBox.setButtonDrawable(R.drawable.qestion_null_bg);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.radio_selector_bg33), null,
						null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
		}
		// True/false. Only A and B are offered; A is tagged 1 and B is tagged 0, so the stored
		// answer is "1" or "0".
		if (((Question) this.items.get(position)).getType().equals("3")) {
			if (!((Question) this.items.get(position)).getItemA()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setText(Html.fromHtml("A、"
						+ ((Question) this.items.get(position))
								.getItemA()));
				this.optionButton.setTag(1);
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				this.optionButton.setOnCheckedChangeListener(judgeListener);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null,
						null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) this.items.get(position)).getItemB()
					.equals("")) {
				this.optionButton = new RadioButton(hostContext);
				this.optionButton.setTextColor(Color.BLACK);
				this.optionButton.setTag(0);
				this.optionButton.setOnCheckedChangeListener(judgeListener);
				this.optionButton.setText(Html.fromHtml("B、"
						+ ((Question) this.items.get(position))
								.getItemB()));
				optionButton.setButtonDrawable(R.drawable.qestion_null_bg);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.radio_selector_bg22), null,
						null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
		}
		// Any other type value leaves the option group empty, and no answer is ever recorded for
		// this page.
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createView reads items, position, item and hostContext, so these must be set here before
		// the view is built.
		items = (List) getArguments().getSerializable("items");
		position = getArguments().getInt("position");
		item = (com.ralledex.client.act.data.Course) getArguments().getSerializable("item");
		hostContext = getActivity();
		checkedStates = new ArrayList();
		// Seven slots, so indexes 0–6 cover every check-box tag from 1 to 6.
		for (int k = 0; k < 7; k++) {
			checkedStates.add(false);
		}
	}

	/**
	 * This only prints a marker line and does not change the page.
	 */
	@Override
	public void onUpdate() {
		System.out.println("**************");
	}
}
