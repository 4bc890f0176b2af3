/*
 * Shows one course's study page. onCreate fills the header from the Course in the intent and wires
 * the buttons. onResume shows loadingDialog and queues CourseDetailLoader, whose results come back
 * as codes through handler. showCourseInfo and showChapters then redraw the header, scores, star
 * rating and a tappable chapter list from the static courseInfo. On back, finishWithResult may set
 * a result code picked by sourceTag before finishing. Static fields hold the course, certificate
 * and playback values shared by every instance.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.cert.CertFragment;
import com.ralledex.client.act.cert.IhmaCertFragment;
import com.ralledex.client.act.cert.SmartCourseFragment;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.LectureInfo;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.CourseClassNames;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.ui.NetImageView;
import com.ralledex.client.act.ui.NumberProgressBar;

import java.util.regex.Pattern;

import common.util.AppUtil;

/**
 * 用户课程学习详情界面
 */
public class UserCourseDetailAct extends BaseActionActivity {

    CourseCertApi courseHelper;
    CustomTitleBar titleBar;
    TextView titleText;
    TextView courseDateText;
    TextView teacherText;
    TextView durationText;
    TextView rangeText;

    NumberProgressBar progressBar;
    Dialog loadingDialog;
    Context activityContext;

    ApiResult progressModel;
    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    TextView completeLabel;
    TextView scoreText;
    TextView reviewText;
    TextView retakeText;
    TextView certScoreText;

    /**
     * Set to true only by showCourseInfo. hasStars is set once any star rule matches, hasFullStars
     * once the second star is full, and canReview only at progress 100 or learn step "4". Nothing
     * here resets them to false.
     */
    boolean hasStars = false;
    boolean hasFullStars = false;
    boolean canReview = false;
    /**
     * 入口来源标识.
     */
    public static String sourceTag;
    /**
     * "0",不显示进度信息; 其它值则显示进度信息.
     */
    String goBack = "";
    /**
     * courseInfo is dereferenced by showChapters and showCourseInfo, so it must be set before
     * either runs. The certificate fields are filled in onCreate by sourceTag, and being static
     * they keep an earlier screen's value when not overwritten.
     */
    public static Course courseInfo;
    public static CertListItem courseCertificate;
    public static CertProduct reviewCertificate;
    /**
     * Class name formatted from the intent course's class id. It stays in courseDateText until
     * showCourseInfo replaces it with courseInfo.getClassName().
     */
    private String dateText;

    /**
     * Becomes true only through setScoreReady. Together with goBack it decides whether
     * finishWithResult sets a result.
     */
    boolean scoreReady = false;

    private View studyButton;
    private View preExamButton;
    private View testButton;
    private View reportButton;

    /**
     * Stays true unless a tag "2" intent carries isread. A false value forces a result in
     * finishWithResult.
     */
    private boolean isRead = true;
    private NetImageView coverImage;
    Course course;
    LinearLayout chapterContainer;
    LinearLayout chapterList;

    /**
     * Progress parsed by showCourseInfo. It stays 0 when progress isn't an integer, so only
     * learnStep can then trigger a star rule.
     */
    int score = 0;

    /**
     * 0 sets the empty star and 1 the full star. Any other value leaves the image unchanged.
     */
    static void setStarImage(ImageView star, int scoreStar) {
        if (scoreStar == 0) {
            star.setImageResource(R.drawable.icon_empty_star);
        }
        if (scoreStar == 1) {
            star.setImageResource(R.drawable.icon_full_star);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_course_detail_layout);
        activityContext = this;
        context = this;
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("课程学习");
        titleBar.setBackClickListener(new UserCourseDetailBackListener(this));

        titleText = (TextView) findViewById(R.id.course_title);

        courseDateText = (TextView) findViewById(R.id.date_text);
        teacherText = (TextView) findViewById(R.id.teacher_text);
        durationText = (TextView) findViewById(R.id.duration_text);
        rangeText = (TextView) findViewById(R.id.range_text);

        progressBar = (NumberProgressBar) findViewById(R.id.progressBar);

        coverImage = (NetImageView) findViewById(R.id.course_front_cover);

        Intent intent = getIntent();
        // The tag extra must be present because equals is called on it. "1" reads a CertListItem
        // from "cert", and "2" reads a CertProduct plus the optional isread flag.
        sourceTag = intent.getStringExtra("tag");

        if (intent.hasExtra("goback")) {
            goBack = intent.getStringExtra("goback");
        }
        // The course extra must be present. It fills the header until the loader's data arrives.
        course = (Course) intent.getSerializableExtra("course");
        dateText = CourseClassNames.format(course.getClassId());
        if (sourceTag.equals("1")) {
            courseCertificate = (CertListItem) intent.getSerializableExtra("cert");
        }
        if (sourceTag.equals("2")) {
            reviewCertificate = (CertProduct) intent.getSerializableExtra("cert");
            if (intent.hasExtra("isread")) {
                isRead = intent.getBooleanExtra("isread", true);
            }
        }
        titleText.setText(course.getCourseTitle());
        courseDateText.setText(dateText);
        teacherText.setText(course.getTeacherName());
        // A goBack of "0" skips the date range and the progress bar. Progress is parsed only when
        // it is an optional minus sign followed by digits: "75" gives 75, while "" or "75%" leaves
        // the bar as it is.
        if (!goBack.equals("0")) {
            rangeText.setText(new StringBuilder(String.valueOf(course.getStartTime())).append("~")
                    .append(course.getEndTime()).toString());
            String pStr = course.getProgress();
            if (!AppUtil.isEmpty(pStr) && Pattern.matches("\\-?\\d+", pStr)) {
                progressBar.setProgress(Integer.parseInt(pStr));
            }
        }
        // Thumb strings of length 0 or 1 start no image load.
        if (course.getThumb().length() > 1) {
            coverImage.setImageUrl(course.getThumb());
        }
        titleBar.setRightButton("详情", new CourseStudyNavListener(this));

        starOne = (ImageView) findViewById(R.id.star_one);
        completeLabel = (TextView)findViewById(R.id.complete_text);
        studyButton = findViewById(R.id.txt_vedio_state);
        // All four action views share one listener. Field initializers run before onCreate, so
        // buttonClickListener already exists here.
        studyButton.setOnClickListener(buttonClickListener);
        preExamButton = findViewById(R.id.rela_pre);
        preExamButton.setOnClickListener(buttonClickListener);
        testButton = findViewById(R.id.view_view3);
        testButton.setOnClickListener(buttonClickListener);
        reportButton = findViewById(R.id.view_view4);
        reportButton.setOnClickListener(buttonClickListener);
        starTwo = (ImageView) findViewById(R.id.star_two);
        starThree = (ImageView) findViewById(R.id.star_three);
        retakeText = (TextView)findViewById(R.id.score_two_text);
        starFour = (ImageView) findViewById(R.id.star_four);
        reviewText = (TextView)findViewById(R.id.review_text);
        scoreText = (TextView) findViewById(R.id.level_text);
        certScoreText = (TextView) findViewById(R.id.score_text);

        progressModel = new ApiResult();
        courseHelper = new CourseCertApi(activityContext);
        // Created once here and shown again on every onResume.
        loadingDialog = DialogUtils.createLoadingDialog(this, "更新中");
        chapterContainer = (LinearLayout) findViewById(R.id.vlist_container);
        // Built in code rather than from the layout. showChapters fills it and places it inside
        // chapterContainer.
        chapterList = new LinearLayout(this);
        chapterList.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Static playback values start empty and are shared across instances of this activity.
     */
    public static String playCourseId = "";
    public static String playCourseProgressId = "";
    public static String playLectureId = "";
    public static String playLastTimes = "";

    /**
     * 课程列表项点击事件
     */
    View.OnClickListener itemClickListener = new VideoItemClickListener(this);

    private View.OnClickListener buttonClickListener = new CourseButtonClickListener(this);

    /**
     * Receives the codes queued by sendHandlerMessage and is given this activity to update.
     */
    Handler handler = new UserCourseDetailHandler(this);

    /**
     * setBounds is needed because setCompoundDrawables draws the icon at its own bounds; without
     * it the icon would have zero size.
     */
    final void markCompleted(TextView txt) {
        txt.setText("已完成");
        txt.setTextColor(getResources().getColor(R.color.course_status_text_complete));
        Drawable icon = getResources().getDrawable(R.drawable.icon_complete_tag);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        txt.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Takes a pooled Message from handler, sets only what, and queues it. The handler runs it on
     * its own looper, so background tasks can call this.
     */
    static void sendHandlerMessage(UserCourseDetailAct act, int what) {
        Message message = act.handler.obtainMessage();
        message.what = what;
        act.handler.sendMessage(message);
    }

    /**
     * Turns scoreReady on; no code here turns it off again.
     */
    static void setScoreReady(UserCourseDetailAct act) {
        act.scoreReady = true;
    }

    /**
     * 按章节生成课程目录, 小节可点击.
     */
    static void showChapters(UserCourseDetailAct act) {
        // Clearing chapterContainer also detaches chapterList, so the addView at the end doesn't
        // fail on a view that already has a parent. Clearing chapterList makes repeated loads
        // rebuild the list instead of appending.
        act.chapterContainer.removeAllViews();
        act.chapterList.removeAllViews();
        for (int i = 0; i < courseInfo.getChapters().size(); i++) {
            TextView chapterView = new TextView(act);
            // 章节序号转为中文序号
            String numerals = "一二三四五六七八九";
            int n = i + 1;
            // Builds a Chinese ordinal from n: 1 gives 一、, 10 gives 十、, 12 gives 十二、, 25 gives
            // 二十五、, and from 100 up the plain number is used, e.g. 100、.
            String prefix = n >= 100 ? n + "、" : (n >= 20 ? numerals.charAt(n / 10 - 1) : "") + (n >= 10 ? "十" : "")
                    + (n % 10 > 0 ? numerals.charAt(n % 10 - 1) : "") + "、";
            chapterView.setText(new StringBuilder(String.valueOf(prefix))
                    .append(((LectureInfo) courseInfo.getChapters().get(i)).getTitle()).toString());
            chapterView.setTextColor(Color.BLACK);
            chapterView.setTextSize(16.0F);
            chapterView.setPadding(20, 0, 0, 20);
            act.chapterList.addView(chapterView);
            // Lecture rows restart at 1 in each chapter with plain digits. Each row's tag carries
            // the lecture's pid for the shared itemClickListener.
            for (int j = 0; j < ((LectureInfo) courseInfo.getChapters().get(i)).getChildren().size(); j++) {
                TextView itemView = new TextView(act);
                itemView.setBackgroundResource(R.drawable.white_page_bg);
                itemView.setText(new StringBuilder(String.valueOf(j + 1)).append("、")
                        .append(((LectureInfo) ((LectureInfo) courseInfo.getChapters().get(i)).getChildren().get(j))
                        .getTitle()).toString());
                itemView.setTag(((LectureInfo) ((LectureInfo) courseInfo.getChapters().get(i)).getChildren().get(j))
                        .getPid());
                itemView.setTextColor(act.getResources().getColor(R.color.course_chapter_text));
                itemView.setTextSize(15.0F);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.setPadding(20, 0, 0, 20);
                itemView.setOnClickListener(act.itemClickListener);
                act.chapterList.addView(itemView);
            }
        }
        act.chapterContainer.addView(act.chapterList);
    }

    /**
     * 显示课程信息、成绩及学习进度星级.
     */
    static void showCourseInfo(UserCourseDetailAct act) {
        // Overwrites the header from courseInfo, including the fields onCreate took from the
        // intent. Duration is getHours() followed by the minutes suffix.
        act.titleText.setText(courseInfo.getCourseTitle());
        act.courseDateText.setText(courseInfo.getClassName());
        act.teacherText.setText(courseInfo.getTeacher().getName());
        act.durationText.setText(new StringBuilder(String.valueOf(courseInfo.getHours())).append("分钟").toString());
        act.rangeText.setText(new StringBuilder(String.valueOf(courseInfo.getStartTime())).append("~")
                .append(courseInfo.getEndTime()).toString());
        // A score of "-1" leaves the view untouched. Any other value is shown in orange before the
        // suffix, e.g. "85".
        String scoreHtml = "<font color='#f89733'>" + courseInfo.getPreviewTestScore() + "</font>分";
        if (!courseInfo.getPreviewTestScore().equals("-1")) {
            act.scoreText.setText(Html.fromHtml(scoreHtml), TextView.BufferType.SPANNABLE);
        }
        if (!courseInfo.getReviewTestScore().equals("-1")) {
            act.certScoreText.setText(Html.fromHtml("<font color='#f89733'>" + courseInfo.getReviewTestScore() + "</font>分"));
        }
        String progress = courseInfo.getProgress();
        // Same integer check as in onCreate. When it fails, score stays 0 and the bar keeps its
        // value.
        if (!AppUtil.isEmpty(progress) && Pattern.matches("\\-?\\d+", progress)) {
            act.score = Integer.parseInt(progress);
            act.progressBar.setProgress(Integer.parseInt(progress));
        }
        if (!courseInfo.getLearnStep().equals("0")) {
            Integer.parseInt(progress);
        }
        // A preview score other than "-1" marks completeLabel as done.
        if (!courseInfo.getPreviewTestScore().equals("-1")) {
            act.markCompleted(act.completeLabel);
        }
        // Review status is checked in order. isPass "2" offers a retake, and "3" shows failure
        // with the fail icon. Otherwise progress 100 marks it completed, and anything else reads
        // as unfinished.
        if (!courseInfo.getReviewTestScore().equals("-1")) {
            if (courseInfo.getIsPass().equals("2")) {
                act.retakeText.setText("去补考");
            } else if (courseInfo.getIsPass().equals("3")) {
                act.retakeText.setText("未通过");
                act.retakeText.setTextColor(act.getResources().getColor(R.color.course_status_text_complete));
                act.retakeText.setCompoundDrawablesWithIntrinsicBounds(act.getResources().getDrawable(R.drawable.course_icon_fail), null,
                        null, null);
            } else if (Integer.parseInt(progress) == 100) {
                act.markCompleted(act.retakeText);
            } else {
                act.retakeText.setText("未完成");
            }
        }
        // The star rules are separate ifs, so later matches overwrite earlier ones. Progress 50
        // gives one full star and an empty second, while 10 matches but leaves the second star
        // unchanged because the check is strictly above 10. 85 gives two full stars and a full
        // third only when isPass is "3", 90 sets the third empty, and 100 fills all four. A
        // learnStep of "2", "3" or "4" applies the matching rule whatever the score.
        if (act.score >= 10 && act.score <= 80 || courseInfo.getLearnStep().equals("2")) {
            act.hasStars = true;
            setStarImage(act.starOne, 1);
            if (Integer.parseInt(progress) >= 80) {
                setStarImage(act.starTwo, 1);
                act.hasFullStars = true;
            }
            if (Integer.parseInt(progress) > 10 && Integer.parseInt(progress) < 80) {
                setStarImage(act.starTwo, 0);
            }
        }
        if (act.score <= 90 && act.score > 80 || courseInfo.getLearnStep().equals("3")) {
            setStarImage(act.starOne, 1);
            setStarImage(act.starTwo, 1);
            act.hasStars = true;
            act.hasFullStars = true;
            if (Integer.parseInt(progress) == 90) {
                setStarImage(act.starThree, 0);
            }
            if (courseInfo.getIsPass().equals("3")) {
                setStarImage(act.starThree, 1);
            }
        }
        // Full progress or learn step "4" also sets canReview and changes reviewText's text, icon
        // and color.
        if (act.score == 100 || courseInfo.getLearnStep().equals("4")) {
            act.hasStars = true;
            act.hasFullStars = true;
            act.canReview = true;
            setStarImage(act.starOne, 1);
            setStarImage(act.starTwo, 1);
            setStarImage(act.starThree, 1);
            setStarImage(act.starFour, 1);
            act.reviewText.setText("去查看");
            act.reviewText.setCompoundDrawablesWithIntrinsicBounds(
                    act.getResources().getDrawable(R.drawable.icon_complete_tag), null, null, null);
            act.reviewText.setTextColor(act.getResources().getColor(R.color.course_chapter_text));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so a result can be set. Returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 包含回源判断机制
     */
    final void finishWithResult() {
        // A result is set when goBack isn't "0" and scoreReady is true, or whenever isRead is
        // false. sourceTag "1", "2" and "3" pick codes 0x457, 0x458 and 0x459 with the matching
        // fragment class; for example, a tag "2" caller gets 0x458 with from=CourseDetailAct.
        // Other tags set no result.
        if ((!goBack.equals("0") && scoreReady)|| !isRead) {
            if (sourceTag.equals("1")) {
                Intent intent = new Intent(this, IhmaCertFragment.class);
                intent.putExtra("from", "CourseDetailAct"); // 返回更新的标志.
                setResult(0x457, intent);
            }
            if (sourceTag.equals("2")) {
                Intent intent = new Intent(this, CertFragment.class);
                intent.putExtra("from", "CourseDetailAct"); // 返回更新的标志.
                setResult(0x458, intent);
            }
            if (sourceTag.equals("3")) {
                Intent intent = new Intent(this, SmartCourseFragment.class);
                intent.putExtra("from", "CourseDetailAct"); // 返回更新的标志.
                setResult(0x459, intent);
            }
        }
        // finish() runs on every path, whether or not a result was set.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page calls bracket the session calls: onPageStart comes before onResume, and
        // onPageEnd before onPause.
        MobclickAgent.onPageEnd("UserCourseDetailAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including coming back from another screen, shows the loading dialog and
        // reloads the detail through CourseDetailLoader.
        loadingDialog.show();
        executor.submit(new CourseDetailLoader(this));
        MobclickAgent.onPageStart("UserCourseDetailAct");
        MobclickAgent.onResume(this);
    }
}
