/*
 * Renders one exam question from a shared list: its HTML title, its position, and each non-empty
 * option A to F as a radio button or a disabled check box, marked with an icon that reflects the
 * user's earlier answer and whether it was right. Below the options it may add a result row and a
 * retake button, chosen by status and subStatus. onCreate must run before createView, because
 * every option widget is built with the context set there. saveAnswer copies selectedAnswer into
 * PreExamAnswerAct.answers at this question's index.
 */
package com.ralledex.client.act.cert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.PreExamAnswerAct;
import com.ralledex.client.act.activitys.smart.PreExamCallback;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.Question;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment" })
public final class QuestionFragment extends BaseFragment implements PreExamCallback{
	
	// Starts as seven Boolean false entries in onCreate.
	private ArrayList selectionStates;
	private TextView titleView;
	private TextView indexView;
	private TextView totalView;
	TextView questionView;
	private TextView indexLabelView;
	RadioGroup optionGroup;
	private RadioGroup choiceGroup;
	private CheckBox checkBox;
	private RadioButton radioButton;
	private Context context;
	// Shared list; only the entry at index is rendered, and its size is shown as the total.
	List<Question> questions;
	/** 当前问题的标号 */
	int index;
	// status and subStatus pick the rows after the options: status "0" adds the result row, and
	// status "1" with subStatus "2" adds the result row plus a retake button.
	String status;
	String subStatus;
	Course exam;
	ActionListener answerListener;
	// Only stores references; nothing is read from the question until createView.
	public QuestionFragment(List<Question> questions, int currentQuestionIndex, Course exam, String status, String subStatus, ActionListener listener) {
		this.questions = questions;
		this.index = currentQuestionIndex;
		this.exam = exam;
		this.status = status;
		this.subStatus = subStatus;
		this.answerListener = listener;
	}
	
	Drawable iconDrawable = null;
	// Written into the shared answers by saveAnswer; starts as the empty string.
	String selectedAnswer = "";
	Bitmap imageBitmap = null;
	// Passed to Html.fromHtml for titles containing "src", so image tags in the title are resolved
	// through PicImageGetter with this fragment.
	final Html.ImageGetter imageGetter = new PicImageGetter(this);

	/** 保存当前题目的答案 */
	static void saveAnswer(QuestionFragment fragment) {
		// Uses the same index that createView uses to pick the question, so each fragment writes
		// only its own question's slot.
		PreExamAnswerAct.answers.set(fragment.index, fragment.selectedAnswer);
		System.out.println("**************answer:" + PreExamAnswerAct.answers.toString());
	}

	@Override
	public final View createView(LayoutInflater inflater){
		View contentView = inflater.inflate(R.layout.cert_question, null);
		/** 试题描述 */
		this.questionView = ((TextView) contentView.findViewById(R.id.cn_question));
		this.indexLabelView = ((TextView) contentView.findViewById(R.id.cn_question_index_label));
		/** 主标题 */
		this.titleView = ((TextView) contentView.findViewById(R.id.cert_exam_select_title));
		/** 当前试题的位置 */
		this.indexView = ((TextView) contentView.findViewById(R.id.cet_index));
		this.totalView = ((TextView) contentView.findViewById(R.id.cet_total));
		// Both branches first pass the title through NetUtils.stripParagraphTags; only titles
		// containing "src" get the image getter.
		if (this.questions.get(this.index).getTitle().contains("src")) {
			String s = com.ralledex.client.act.format.NetUtils.stripParagraphTags(this.questions.get(this.index).getTitle());
			this.questionView.setText(Html.fromHtml(s, imageGetter, null));
		} else {
			String s = com.ralledex.client.act.format.NetUtils.stripParagraphTags(this.questions.get(this.index).getTitle());
			this.questionView.setText(Html.fromHtml(s));
		}
		// Positions below ten get a leading zero: index 0 shows "01.", index 8 shows "09.", index
		// 9 shows "10.".
		this.indexLabelView.setText((this.index < 9) ? "0" + (this.index + 1) + "." : new StringBuilder(String.valueOf(this.index + 1)).append(".").toString());
		this.titleView.setText(this.exam.getCourseTitle());
		// The counter shows the one-based position against the list size, e.g. index 4 of 20
		// questions gives 5 and 20.
		this.indexView.setText(new StringBuilder(String.valueOf(this.index + 1)).toString());
		this.totalView.setText(new StringBuilder(String.valueOf(this.questions.size())).toString());
		this.choiceGroup = new RadioGroup(this.getActivity());
		this.choiceGroup.removeAllViews();
		// Every option widget and extra row below is appended to this group in the order it is
		// built.
		this.optionGroup = ((RadioGroup) contentView.findViewById(R.id.cert_exam_answers));
		/**
		 * 试题类型
		 * 1 单选
		 * 2 多选
		 * 3 判断
		 * */
		int answerIconId = 0;
		// Single-choice chosen options get answerright when isRight is "1", answererror when "0",
		// and answernone otherwise; for types other than 1, 2 and 3 the id stays 0 and no option
		// is built.
		if (this.questions.get(this.index).getType().equals("1")){
			answerIconId = R.drawable.answernone;
			if (this.questions.get(this.index).getIsRight().equals("1")) {
				answerIconId = R.drawable.answerright;
			}
			if (this.questions.get(this.index).getIsRight().equals("0")) {
				answerIconId = R.drawable.answererror;
			}
		}
		// Multiple-choice chosen options use answerrighten when isRight is "1"; "0" and any other
		// value leave answernoten.
		if (this.questions.get(this.index).getType().equals("2")){
			answerIconId = R.drawable.answernoten;
			if (this.questions.get(this.index).getIsRight().equals("1")) {
				answerIconId = R.drawable.answerrighten;
			}
			// Sets the same icon as the default, so a wrong multiple-choice answer looks like an
			// unjudged one.
			if (this.questions.get(this.index).getIsRight().equals("0")) {
				answerIconId = R.drawable.answernoten;
			}
		}
		
		// Each non-empty option becomes a RadioButton; an empty one is skipped without
		// renumbering, so the letters shown may jump, e.g. A, B, D.
		if (this.questions.get(this.index).getType().equals("1")){
			if (this.questions.get(this.index).getItemA().equals("") == true) {
				
			} else {
				// this.radioButton is reused for each option; after createView only the last one
				// built stays referenced.
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				// The option text is parsed as HTML after the letter prefix, so markup inside it
				// renders.
				this.radioButton.setText(Html.fromHtml("A" + "、" + this.questions.get(this.index).getItemA()));
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// Option A counts as chosen when the user answer contains the digit "1", and B to
				// F use "2" to "6"; for user answer "3" with isRight "0", only C gets answererror
				// and the rest answernone.
				if (this.questions.get(this.index).getUserAnswer().indexOf("1") >= 0) {

					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					// Unchosen single-choice options show answernone whatever isRight is.
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				// Icon gap and row padding are fixed pixel values.
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setPadding(0, 10, 0, 20);
				// Each option is added as soon as it is built, so the group lists them from A to
				// F.
				optionGroup.addView(radioButton);
			}
			
			
			if (this.questions.get(this.index).getItemB().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// indexOf finds the digit anywhere in the answer, so a value such as "24" marks
				// both B and D.
				if (this.questions.get(this.index).getUserAnswer().indexOf("2") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setText(Html.fromHtml("B" + "、" + this.questions.get(this.index).getItemB()));
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
			
			
			if (this.questions.get(this.index).getItemC().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("3") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setText(Html.fromHtml("C" + "、" + this.questions.get(this.index).getItemC()));
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
			if (this.questions.get(this.index).getItemD().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// Option D is marked on digit "4": for user answer "4" with isRight "1", D shows
				// answerright.
				if (this.questions.get(this.index).getUserAnswer().indexOf("4") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setText(Html.fromHtml("D" + "、" + this.questions.get(this.index).getItemD()));
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
			if (this.questions.get(this.index).getItemE().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// Option E is marked on digit "5", so it shows the result icon only when the
				// answer includes 5.
				if (this.questions.get(this.index).getUserAnswer().indexOf("5") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setText(Html.fromHtml("E" + "、" + this.questions.get(this.index).getItemE()));
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
			if (this.questions.get(this.index).getItemF().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// Option F is the last checked, on digit "6", so a question shows at most six
				// option rows.
				if (this.questions.get(this.index).getUserAnswer().indexOf("6") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setText(Html.fromHtml("F" + "、" + this.questions.get(this.index).getItemF()));
				optionGroup.addView(radioButton);
			}
			
		}
		// Multiple-choice options become CheckBoxes that are disabled, so they cannot be toggled;
		// the radio buttons above stay enabled.
		if (this.questions.get(this.index).getType().equals("2")){
			
			if (this.questions.get(this.index).getItemA().equals("") == true) {
				
			} else {
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				// Example: user answer "135" with isRight "1" marks A, C and E with answerrighten,
				// while B, D and F, if present, show answernoftn.
				if (this.questions.get(this.index).getUserAnswer().indexOf("1") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					// Unchosen multiple-choice options use answernoftn rather than the answernoten
					// default.
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("A" + "、" + this.questions.get(this.index).getItemA()));
				this.checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
				
			}
			
			if (this.questions.get(this.index).getItemB().equals("") == true) {
				
			} else {
				
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("2") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("B" + "、" + this.questions.get(this.index).getItemB()));
				this.checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			
			
			
			if (this.questions.get(this.index).getItemC().equals("") == true) {
				
			} else {
				
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("3") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("C" + "、" + this.questions.get(this.index).getItemC()));
				this.checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			
			if (this.questions.get(this.index).getItemD().equals("") == true) {
				
			} else {
				
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("4") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("D" + "、" + this.questions.get(this.index).getItemD()));
				this.checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			
			if (this.questions.get(this.index).getItemE().equals("") == true) {
				
			} else {
				
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("5") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("E" + "、" + this.questions.get(this.index).getItemE()));
				this.checkBox.setPadding(0, 10, 0, 20);
				optionGroup.addView(checkBox);
			}
			
			if (this.questions.get(this.index).getItemF().equals("") == true) {
			
			} else {
				
				
				this.checkBox = new CheckBox(this.context);
				this.checkBox.setTextColor(Color.BLACK);
				this.checkBox.setEnabled(false);
				this.checkBox.setButtonDrawable(R.drawable.button_check);
				// F, the sixth option, is chosen on digit "6"; a user answer of "26" marks B and
				// F.
				if (this.questions.get(this.index).getUserAnswer().indexOf("6") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernoftn);
					this.checkBox.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.checkBox.setCompoundDrawablePadding(7);
				this.checkBox.setText(Html.fromHtml("F" + "、" + this.questions.get(this.index).getItemF()));
				optionGroup.addView(checkBox);
			}
			
		}
		// True/false questions compute their icon here the same way as single choice, because
		// answerIconId was left at 0 for this type above.
		if (this.questions.get(this.index).getType().equals("3")){
			answerIconId = R.drawable.answernone;
			if (this.questions.get(this.index).getIsRight().equals("1")) {
				answerIconId = R.drawable.answerright;
			}
			if (this.questions.get(this.index).getIsRight().equals("0")) {
				answerIconId = R.drawable.answererror;
			}
			// Only options A and B are read for this type; C to F are ignored.
			if (this.questions.get(this.index).getItemA().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setText(Html.fromHtml("A" + "、" + this.questions.get(this.index).getItemA()));
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				if (this.questions.get(this.index).getUserAnswer().indexOf("1") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
			
			if (this.questions.get(this.index).getItemB().equals("") == true) {
				
			} else {
				this.radioButton = new RadioButton(this.context);
				this.radioButton.setTextColor(Color.BLACK);
				this.radioButton.setText(Html.fromHtml("B" + "、" + this.questions.get(this.index).getItemB()));
				this.radioButton.setButtonDrawable(R.drawable.button_check);
				// Option B is marked on digit "0", not "2": user answer "0" marks B, and "1" marks
				// A.
				if (this.questions.get(this.index).getUserAnswer().indexOf("0") >= 0) {
					Drawable navDrawable = getResources().getDrawable(answerIconId);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				else{
					//设置图标
					Drawable navDrawable = getResources().getDrawable(R.drawable.answernone);
					this.radioButton.setCompoundDrawablesWithIntrinsicBounds(navDrawable, null, null, null);
				}
				this.radioButton.setCompoundDrawablePadding(7);
				this.radioButton.setPadding(0, 10, 0, 20);
				optionGroup.addView(radioButton);
			}
			
		}
							
		// The result row's right-side icon is rightanswer unless isRight is "0".
		if(status.equals("0")||(status.equals("1")&&subStatus.equals("2"))){
			TextView theRightAnswerView = new TextView(this.getActivity());
			theRightAnswerView.setText("回答：");
			theRightAnswerView.setTextColor(Color.BLACK);
			theRightAnswerView.setTextSize(20);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Full width with right gravity puts the label and its icon at the right edge of the
			// group.
			theRightAnswerView.setLayoutParams(params);
			theRightAnswerView.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			theRightAnswerView.setPadding(20, 30, 20, 10);
			//设置图标
			Drawable navDrawable = getResources().getDrawable(R.drawable.rightanswer);
			// Any isRight other than "0", including an empty value, keeps the rightanswer icon.
			if (this.questions.get(this.index).getIsRight().equals("0")) {
				navDrawable = getResources().getDrawable(R.drawable.erroranswer);
			}
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size here; with the default empty bounds the icon would not be drawn.
			navDrawable.setBounds(0, 0, navDrawable.getMinimumWidth(),navDrawable.getMinimumHeight());
			theRightAnswerView.setCompoundDrawables(null, null, navDrawable, null);
			
			// Added after the options, so it sits directly below them.
			optionGroup.addView(theRightAnswerView);
		}
		// In this case the group ends with a spacer padded 50 pixels on top, then the full-width
		// 补考 button, whose click goes to RetryClickListener with this fragment.
		if (status.equals("1")&&subStatus.equals("2")){
			TextView space = new TextView(this.getActivity());
			space.setPadding(10, 50, 10, 0);
			optionGroup.addView(space);
			Button chongkao = new Button(this.getActivity());
			chongkao.setText("补考");
			chongkao.setTextColor(Color.WHITE);
			chongkao.setTextSize(19);
			getResources().getDrawable(R.drawable.chongkao_normal);
			chongkao.setBackgroundResource(R.drawable.chongkao_normal);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			chongkao.setLayoutParams(buttonParams);
			chongkao.setGravity(Gravity.CENTER);
			chongkao.setOnClickListener(new RetryClickListener(this));
			optionGroup.addView(chongkao);
		}
		return contentView;
	}
	@Override
	protected final void initView(){
	}
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// createView builds each option widget with this context, so it must be set before the
		// view is created.
		this.context  = getActivity();
		this.selectionStates = new ArrayList();
		for (int i = 0; i < 7; i++)
			this.selectionStates.add(Boolean.valueOf(false));
	}
	
	// Field initializer, so the listener exists as soon as the fragment is constructed.
	CompoundButton.OnCheckedChangeListener checkListener = new AnswerCheckListener(this);
}
