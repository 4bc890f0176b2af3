/*
 * Builds the result screen of a finished exam paper: a summary of the paper's counts and score, an
 * action button whose label and presence depend on status and pass state, and a grid with one
 * numbered cell per question. onCreate must run before createView, because createView sizes cells
 * from the screen width and appends to the cell list that onCreate creates. Cell and button taps
 * are handled by two listener classes that read this fragment's package fields and forward to the
 * AnswerSheetCallback given at construction.
 */
package com.ralledex.client.act.cert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.PreExamCallback;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ExamPaper;
import com.ralledex.client.act.data.Question;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment" })
public final class AnswerSheetFragment extends BaseFragment implements PreExamCallback{
	private TextView titleView;
	private TextView courseNameView;
	private TextView singleCountView;
	private TextView multiCountView;
	private TextView totalScoreView;
	private Button actionButton;
	RadioGroup answerGroup;
	GridLayout numberGrid;
	
	// Cell text views in question order; null until onCreate creates the list, so createView fails
	// if run earlier.
	private ArrayList numberViews;
	private int screenWidth;
	private View sheetLayout;
	private List questions;
	
	AnswerSheetCallback callback;
	private RadioGroup tempGroup;
	// Compared with "0" and "1" here and in CourseActionClickListener, so it must be non-null.
	String status;
	ExamPaper paper;
	Course exam;
	Context context;
	public AnswerSheetFragment(ExamPaper currentPaper, String status, Course exam, AnswerSheetCallback callback){
		questions = currentPaper.getItems();
		paper = currentPaper;
		currentIndex = 0;
		this.status = status;
		this.exam = exam;
		this.callback = callback;
	}
	private int currentIndex;
	@Override
	public final View createView(LayoutInflater inflater){
		View contentView = inflater.inflate(R.layout.cert_answer_sheet_summary, null);
		this.sheetLayout = inflater.inflate(R.layout.cert_answer_sheet, null);
		this.titleView = ((TextView) contentView.findViewById(R.id.cert_exam_select_title));
		this.courseNameView = ((TextView) contentView.findViewById(R.id.as_course_name));
		this.singleCountView = ((TextView) contentView.findViewById(R.id.as_single_count));
		this.multiCountView = ((TextView) contentView.findViewById(R.id.as_multi_count));
		this.totalScoreView = ((TextView) contentView.findViewById(R.id.as_total_score));
		
		// The course-name view shows the paper's add time, and the next two views show its right
		// and wrong counts with the 题 suffix, e.g. 8 right gives "8题".
		this.courseNameView.setText(paper.getAddTime());
		this.singleCountView.setText(paper.getRightNum() + "题");
		this.multiCountView.setText(paper.getWrongNum() + "题");
		this.totalScoreView.setText(paper.getTestScore());
		
		this.titleView.setText(exam.getCourseTitle());
		
		
		// These branches match the two cases CourseActionClickListener acts on: status "0" starts
		// course study, status "1" with isPass "2" offers a retake, and any other case hides the
		// button.
		if(status.equals("0")){
			actionButton = (Button) sheetLayout.findViewById(R.id.btn_study_course_continue);
			actionButton.setText("开始课程学习");
		}
		
		else if(status.equals("1")&&paper.getIsPass().equals("2")){
			actionButton = (Button) sheetLayout.findViewById(R.id.btn_study_course_continue);
			actionButton.setText("补考");
			actionButton.setTextColor(Color.WHITE);
			actionButton.setTextSize(19);
			
			actionButton.setBackgroundResource(R.drawable.chongkao_normal);
		}
		else{
			actionButton = (Button) sheetLayout.findViewById(R.id.btn_study_course_continue);
			actionButton.setVisibility(View.GONE);
		}
		actionButton.setOnClickListener(new CourseActionClickListener(this));
		this.tempGroup = new RadioGroup(this.getActivity());
		this.tempGroup.removeAllViews();
		this.answerGroup = ((RadioGroup) contentView.findViewById(R.id.cert_exam_answers));
		this.numberGrid = ((GridLayout) sheetLayout.findViewById(R.id.ics_grid));
		
		// With a 1080-pixel-wide screen each number view is 135 pixels square inside a layout at
		// least 216 pixels square; screenWidth comes from onCreate, so sizes would be zero if it
		// had not run.
		for (int i = 0; i < this.questions.size(); i++) {
			RelativeLayout indexLayout = (RelativeLayout) inflater.inflate(R.layout.cert_number_item, null);
			TextView indexTextView = ((TextView) indexLayout.findViewById(R.id.cet_index));
			indexTextView.setWidth(this.screenWidth / 8);
			indexTextView.setHeight(this.screenWidth / 8);
			indexLayout.setMinimumWidth(this.screenWidth / 5);
			indexLayout.setMinimumHeight(this.screenWidth / 5);
			// The zero-based position is the tag that AnswerSheetItemClickListener reports; the
			// label shows it plus one.
			indexTextView.setTag(Integer.valueOf(i));
			
			indexTextView.setText(new StringBuilder(String.valueOf(i + 1)).toString());

			// Only isRight "1" gets the selected background; "0" or any other value gets the
			// unselected one.
			if(((Question)this.questions.get(i)).getIsRight().equals("1")){
				indexTextView.setBackgroundResource(R.drawable.cert_index_selected);
			}
			else{
				indexTextView.setBackgroundResource(R.drawable.cert_index_unselected);
			}
			indexTextView.setOnClickListener(numberClickListener);
			numberViews.add(indexTextView);
			numberGrid.addView(indexLayout);
		}
		// sheetLayout was inflated without a parent, so the grid and button appear only once
		// nested into the summary's answer group.
		this.answerGroup.addView(sheetLayout);
		return contentView;
	}
	
	@Override
	protected final void initView(){
		
	}


	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.context  = getActivity();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
		this.numberViews = new ArrayList();
	}


	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}


	@Override
	public final void onResume() {
		super.onResume();
	}
	// Field initializer, so the listener exists before createView attaches it to each cell.
	View.OnClickListener numberClickListener = new AnswerSheetItemClickListener(this);
	
}
