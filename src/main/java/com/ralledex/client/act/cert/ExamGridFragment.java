/*
 * Exam answer-sheet fragment: one numbered grid cell per question, placed inside the layout's
 * answerGroup. Tapping a cell sends its question index to ExamSheetCallback.onItemClick, and the
 * submit button calls onSubmit. refresh() numbers the cells 1 to n and colours each one by whether
 * PreExamAct.answers holds a non-empty string at the same index. onCreate must run before
 * createView, because it sets screenWidth and creates numberViews, and createView uses both to
 * size and collect the cells.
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
import com.ralledex.client.act.activitys.smart.PreExamAct;
import com.ralledex.client.act.activitys.smart.RefreshListener;
import com.ralledex.client.act.data.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展fragment的类，并且实现刷新模块的接口
 */
@SuppressLint("ValidFragment")
public final class ExamGridFragment extends BaseFragment implements RefreshListener {

    /**
     * Comes from the constructor and is shared by the grid-cell and submit listeners.
     */
    ExamSheetCallback callback;

    GridLayout numberGrid;

    RadioGroup answerGroup;

    View.OnClickListener itemClickListener = new GridItemClickListener(this);

    /**
     * Cell TextViews in question order, so entry i is the cell tagged with Integer i.
     */
    private ArrayList numberViews;

    private Context hostContext;

    private Button submitButton;

    private TextView titleText;

    private RadioGroup tempGroup;

    private View sheetView;

    private List questions;

    Course examInfo;

    private int currentIndex;

    /**
     * Width of the default display in pixels, used to size the cells.
     */
    private int screenWidth;

    /**
     * Starts at question 0. The list, course and callback can only be supplied through this
     * constructor.
     */
    public ExamGridFragment(List questionList, Course course, ExamSheetCallback sheetCallback) {
        this.questions = questionList;
        this.currentIndex = 0;
        this.examInfo = course;
        this.callback = sheetCallback;
    }

    @Override
    protected final void initView() {
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.go_exam_layout, null);
        // Hides the layout's footer bar on this page.
        view.findViewById(R.id.layoutFootBarButton).setVisibility(View.GONE);
        sheetView = inflater.inflate(R.layout.exam_answer_sheet_layout, null);
        titleText = ((TextView) view.findViewById(R.id.pre_exam_top_text));
        titleText.setText(this.examInfo.getCourseTitle());
        submitButton = ((Button) sheetView.findViewById(R.id.submitAnswerSheet));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        tempGroup = new RadioGroup(getActivity());
        tempGroup.removeAllViews();
        answerGroup = ((RadioGroup) view.findViewById(R.id.answerGroup));
        numberGrid = ((GridLayout) sheetView.findViewById(R.id.numberGrid));
        // For a 1080 px wide screen, each number view is 135 x 135 and each cell's minimum size is
        // 216 x 216. The Integer tag tells the shared click listener which question was tapped.
        for (int i = 0; i < this.questions.size(); i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.answer_sheet_item_layout, null);
            TextView numberView = (TextView) layout.findViewById(R.id.itemNumber);
            numberView.setWidth(screenWidth / 8);
            numberView.setHeight(screenWidth / 8);
            layout.setMinimumWidth(screenWidth / 5);
            layout.setMinimumHeight(screenWidth / 5);
            numberView.setTag(Integer.valueOf(i));
            numberView.setOnClickListener(itemClickListener);
            numberViews.add(numberView);
            numberGrid.addView(layout);
        }
        // The sheet, with its grid and submit button, is placed inside the layout's answerGroup.
        answerGroup.addView(sheetView);
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    // 获取窗口宽度作为格式化的标准
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostContext = getActivity();

        DisplayMetrics metrics = new DisplayMetrics();
        // widthPixels of the default display becomes the sizing base for all cells.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;

        numberViews = new ArrayList();
    }

//    用于刷新视图的显示
    @Override
    public final void refresh() {
        // PreExamAct.answers needs at least questions.size() non-null String entries. For example,
        // answers "A" then "" make cell 1 pressed and cell 2 normal.
        for (int i = 0; i < this.questions.size(); i++) {
            ((TextView) numberViews.get(i)).setText((i + 1) + "");
            if (((String) PreExamAct.answers.get(i)).equals("")) {
                ((TextView) numberViews.get(i)).setBackgroundResource(R.drawable.exam_pnormal_background);
            } else {
                ((TextView) numberViews.get(i)).setBackgroundResource(R.drawable.exam_child_pressed);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
