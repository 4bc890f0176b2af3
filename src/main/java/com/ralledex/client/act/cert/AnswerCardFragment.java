/*
 * Shows an answer card inside the shared question layout: a grid of numbered cells, one per
 * question, plus a submit button. onCreate records the screen width and creates the list of number
 * views. createView then sizes and fills that list, so onCreate has to run first. Taps reach the
 * callback given to the constructor through the two listener classes. onUpdate recolours each
 * number by whether ReExamAct.answers holds a non-empty string at that position.
 */
package com.ralledex.client.act.cert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.ralledex.client.act.activitys.smart.PageUpdateListener;
import com.ralledex.client.act.activitys.smart.ReExamAct;
import com.ralledex.client.act.data.Course;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public final class AnswerCardFragment extends BaseFragment implements PageUpdateListener {

    private RadioGroup scratchGroup;
    RadioGroup optionGroup;
    private View answerCardView;
    GridLayout cardGrid;
    private TextView titleView;
    private Context context;
    private int currentIndex;
    private Button submitButton;
    /**
     * Display width in pixels, read in onCreate; each number cell is sized as a fraction of it.
     */
    private int screenWidth;
    /**
     * Number TextViews in question order, so entry i belongs to question i and carries the tag i.
     */
    private ArrayList numberViews;
    private List questions;
    Course paper;
    AnswerCardCallback callback;

    @Override
    protected void initView() {

    }

    View.OnClickListener numberClickListener = new AnswerNumberClickListener(this);

    /**
     * The size of the question list fixes how many numbers the card shows, and the course supplies
     * the page title.
     */
    public AnswerCardFragment(List list, Course course,
                              AnswerCardCallback callback) {
        this.questions = list;
        this.currentIndex = 0;
        paper = course;
        this.callback = callback;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_questioncommon, null);
        // Hides relativeLayout1 so the page shows only the title and the option group that will
        // hold the card.
        view.findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
        answerCardView = inflater
                .inflate(R.layout.layout_answer_card, null);
        titleView = (TextView) view.findViewById(R.id.course_page_title);
        titleView.setText(paper.getCourseTitle());
        submitButton = (Button) answerCardView.findViewById(R.id.submit_answer);
        submitButton.setOnClickListener(new AnswerCardSubmitClickListener(this));
        scratchGroup = new RadioGroup(getActivity());
        scratchGroup.removeAllViews();
        optionGroup = (RadioGroup) view.findViewById(R.id.option_group);
        cardGrid = (GridLayout) answerCardView
                .findViewById(R.id.courseworkplan_question_answer_card_gridlayout);
        // With a 1080-pixel-wide screen, each number view is 135 pixels square (1080 / 8) and its
        // cell is at least 216 pixels (1080 / 5).
        for (int i = 0; i < questions.size(); i++) {
            RelativeLayout temp = (RelativeLayout) inflater.inflate(
                    R.layout.item_question_number, null);
            TextView tempNumber = (TextView) temp.findViewById(R.id.course_page_current_number);
            tempNumber.setWidth(screenWidth / 8);
            tempNumber.setHeight(screenWidth / 8);
            temp.setMinimumWidth(screenWidth / 5);
            temp.setMinimumHeight(screenWidth / 5);
            // AnswerNumberClickListener reads this zero-based tag and passes it to
            // onQuestionSelected.
            tempNumber.setTag(i);
            tempNumber.setOnClickListener(numberClickListener);
            numberViews.add(tempNumber);
            cardGrid.addView(temp);
        }
        // The card is nested inside the option group of the inflated layout, and that outer layout
        // is what gets returned.
        optionGroup.addView(answerCardView);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
        numberViews = new ArrayList();
    }

    @Override
    public void setUserVisibleHint(boolean bIsVisible) {
        super.setUserVisibleHint(bIsVisible);
    }

    /**
     * Needs numberViews filled by createView and at least as many ReExamAct.answers entries as
     * questions. An empty answer gets roundbtnbackground2 and any other answer gets
     * roundbtnbackground.
     */
    @Override
    public void onUpdate() {
        for (int i = 0; i < questions.size(); i++) {
            ((TextView) numberViews.get(i)).setText(i + 1 + "");
            if (ReExamAct.answers.get(i)
                    .equals("")) {
                ((TextView) numberViews.get(i)).setBackgroundResource(R.drawable.roundbtnbackground2);
            } else {
                ((TextView) numberViews.get(i)).setBackgroundResource(R.drawable.roundbtnbackground);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
