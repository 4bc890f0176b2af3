/*
 * Renders one question, the one at index in a shared list. It shows the HTML title (with images
 * through HtmlImageGetter), its number, the total count, the course title, and options built by
 * question type. Type "1" gets radio buttons, type "2" gets check boxes, and type "3" gets two
 * radio buttons. One listener per type turns a check change into the answer field and writes it to
 * PreExamAct.answers at this index. onCreate supplies the context and the checkedStates slots that
 * createView and MultiChoiceListener rely on, so it must run first. ImageLoadCallback later writes
 * a new title into questionView.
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
import com.ralledex.client.act.activitys.smart.RefreshListener;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.format.NetUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public final class PreExamQuestionFragment extends BaseFragment implements RefreshListener{
	private TextView titleView;
	private Context context;
	private RadioGroup scratchGroup;
	private TextView indexLabel;
	private RadioButton optionButton;
	private CheckBox checkBox;

	private TextView currentNumberView;
	private TextView totalCountView;
	RadioGroup optionGroup;
	/**
	 * Shared question list. index picks this fragment's question, and the list size is shown as
	 * the total.
	 */
	List questions;
	Course paper;
	int index;
	/**
	 * Title view. ImageLoadCallback sets it again once a downloaded image arrives.
	 */
	TextView questionView;
	/**
	 * Current answer text for this question. It starts empty and is set by the listener for the
	 * question's type.
	 */
	String answer="";

	/**
	 * Seven Boolean slots created in onCreate and indexed by check box tag; only
	 * MultiChoiceListener reads and changes them.
	 */
	ArrayList checkedStates;

	/**
	 * The most recent image produced by the getter or its download callback; a later image
	 * replaces an earlier one.
	 */
	Drawable imageDrawable=null;
	Bitmap imageBitmap=null;

	@Override
	protected void initView() {
	}

	/**
	 * Field initialisers run before the constructor body, so the image getter and the listeners
	 * hold this fragment from creation on.
	 */
	final Html.ImageGetter imageGetter=new HtmlImageGetter(this);

	/**
	 * Only stores its arguments. Views are built later, in createView.
	 */
	public PreExamQuestionFragment(List questions, int index, Course paper) {
		super();
		this.questions = questions;
		this.index = index;
		this.paper = paper;
	}

	/**
	 * One listener object per question type, shared by every option button of that type.
	 */
	CompoundButton.OnCheckedChangeListener multiChoiceListener =new MultiChoiceListener(this);
	CompoundButton.OnCheckedChangeListener singleChoiceListener =new SingleChoiceListener(this);
	CompoundButton.OnCheckedChangeListener judgeChoiceListener =new JudgeChoiceListener(this);


	@Override
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_question2, null);
		questionView = (TextView) view
				.findViewById(R.id.fragment_question_title);
		indexLabel = (TextView) view.findViewById(R.id.indexlabel);
		titleView = (TextView) view.findViewById(R.id.course_page_title);
		currentNumberView = (TextView) view
				.findViewById(R.id.course_page_current_number);
		totalCountView = (TextView) view
				.findViewById(R.id.course_page_total_number);
		// A title containing "src" is treated as carrying an image and is rendered with the image
		// getter; other titles are rendered without one.
		if (((Question) questions.get(index)).getTitle().contains("src")){// 若标题中包含图片
			questionView.setText(Html.fromHtml(
					NetUtils.stripParagraphTags(((Question) questions
							.get(index)).getTitle()), imageGetter, null));
		}else{
			questionView.setText(Html.fromHtml(NetUtils
					.stripParagraphTags(((Question) questions.get(index))
							.getTitle())));
		}
		// Pads single-digit numbers to two digits: index 0 gives "01." and index 9 gives "10.".
		indexLabel.setText(index < 9 ? ("0" + (index + 1) + ".") : ( ""
				+ (index + 1) + "."));
		titleView.setText(paper.getCourseTitle());
		// The shown number is one-based, while index stays zero-based.
		currentNumberView.setText((index + 1) + "");
		totalCountView.setText((questions.size()) + "");
		scratchGroup = new RadioGroup(getActivity());
		scratchGroup.removeAllViews();
		// Options are added to this RadioGroup. It keeps only RadioButton children mutually
		// exclusive, so type "2" check boxes toggle independently of each other.
		optionGroup = (RadioGroup) view.findViewById(R.id.option_group);

		// Type "1" adds a radio button for each non-empty option from A to F. A skipped option
		// does not shift the others: without B, option C is still tagged 3.
		if (((Question) questions.get(index)).getType().equals("1")) {
			if (!((Question) questions.get(index)).getItemA().equals("")) {
				// Uses the context set in onCreate, so that method must already have run.
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setText(Html.fromHtml("A、"
						+ ((Question) questions.get(index)).getItemA()));
				// SingleChoiceListener turns this tag into the stored answer "1".
				optionButton.setTag(1);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				// The stock button image is replaced by defaultcheckbox, probtnbackground is drawn
				// to the left of the text with a 7-pixel gap, and the padding adds 10 pixels above
				// and 20 below.
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			// The blocks for B to F repeat the A pattern, each with its letter prefix and the tag
			// for that letter's position.
			if (!((Question) questions.get(index)).getItemB().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setTag(2);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				optionButton.setText(Html.fromHtml("B、"
						+ ((Question) questions.get(index)).getItemB()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) questions.get(index)).getItemC().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setTag(3);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				optionButton.setText(Html.fromHtml("C、"
						+ ((Question) questions.get(index)).getItemC()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) questions.get(index)).getItemD().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setTag(4);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				optionButton.setText(Html.fromHtml("D、"
						+ ((Question) questions.get(index)).getItemD()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) questions.get(index)).getItemE().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setTag(5);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				optionButton.setText(Html.fromHtml("E、"
						+ ((Question) questions.get(index)).getItemE()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) questions.get(index)).getItemF().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setTag(6);
				optionButton.setOnCheckedChangeListener(singleChoiceListener);
				optionButton.setText(Html.fromHtml("F、"
						+ ((Question) questions.get(index)).getItemF()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionGroup.addView(optionButton);
			}
		}

		// Type "2" uses CheckBoxes with the same 1-to-6 tags and the probtnbackground2 image.
		// MultiChoiceListener uses each tag as a slot in checkedStates.
		if (((Question) questions.get(index)).getType().equals("2")) {
			if (!((Question) questions.get(index)).getItemA().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(1);
				// Every box shares one listener, which rebuilds the whole answer from all slots on
				// each change instead of tracking only the box that changed.
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("A、"
						+ ((Question) questions.get(index)).getItemA()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) questions.get(index)).getItemB().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(2);
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("B、"
						+ ((Question) questions.get(index)).getItemB()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) questions.get(index)).getItemC().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(3);
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("C、"
						+ ((Question) questions.get(index)).getItemC()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) questions.get(index)).getItemD().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(4);
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("D、"
						+ ((Question) questions.get(index)).getItemD()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) questions.get(index)).getItemE().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(5);
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("E、"
						+ ((Question) questions.get(index)).getItemE()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			if (!((Question) questions.get(index)).getItemF().equals("")) {
				checkBox = new CheckBox(context);
				checkBox.setTextColor(Color.BLACK);
				checkBox.setTag(6);
				checkBox.setOnCheckedChangeListener(multiChoiceListener);
				checkBox.setText(Html.fromHtml("F、"
						+ ((Question) questions.get(index)).getItemF()));
				checkBox.setButtonDrawable(R.drawable.defaultcheckbox);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground2), null, null, null);
				checkBox.setCompoundDrawablePadding(7);
				checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
		}

		// Type "3" offers only options A and B. Any type other than "1", "2" or "3" adds no
		// options at all.
		if (((Question) questions.get(index)).getType().equals("3")) {
			if (!((Question) questions.get(index)).getItemA().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				optionButton.setText(Html.fromHtml("A、"
						+ ((Question) questions.get(index)).getItemA()));
				optionButton.setTag(1);
				optionButton.setOnCheckedChangeListener(judgeChoiceListener);
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
			if (!((Question) questions.get(index)).getItemB().equals("")) {
				optionButton = new RadioButton(context);
				optionButton.setTextColor(Color.BLACK);
				// B is tagged 0 and A is tagged 1, so JudgeChoiceListener stores "1" for A and "0"
				// for B.
				optionButton.setTag(0);
				optionButton.setOnCheckedChangeListener(judgeChoiceListener);
				optionButton.setText(Html.fromHtml("B、"
						+ ((Question) questions.get(index)).getItemB()));
				optionButton.setButtonDrawable(R.drawable.defaultcheckbox);
				optionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
						R.drawable.probtnbackground), null, null, null);
				optionButton.setCompoundDrawablePadding(7);
				optionButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(optionButton);
			}
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Seven false entries let tags 1 to 6 index the list directly; no tag ever sets slot 0.
		checkedStates=new ArrayList();
		for(int i=0;i<7;i++){
			checkedStates.add(false);
		}
	}

	@Override
	public void refresh() {
		System.out.println("**************");
	}

}
