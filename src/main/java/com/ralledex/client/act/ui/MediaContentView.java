/*
 * The introduction and chapter panel of the player page. The constructor inflates the layout and
 * gives the WebView and both toggle buttons listeners that receive this view. setLecture records
 * the lecture being played and loads its introduction HTML. setPlaylist rebuilds the chapter list:
 * a heading for each directory and a row for each child lecture, with the playing lecture's row
 * selected. Each lecture row gets a ConfirmClickListener holding the lecture id and a running
 * index.
 */
package com.ralledex.client.act.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.videolibs.VideoTab;

import java.util.List;

/**
 * 播放页的介绍/章节面板：两个选项按钮，展开后显示课时介绍(WebView)或章节目录，点选课时切换播放
 */
public class MediaContentView extends LinearLayout {
	VideoTab tab;
	View panel;
	WebView introduceView;
	View chapterView;
	CompoundButton chapterCheck;
	CompoundButton introduceCheck;
	OnVisibilityListener visibilityListener;
	OnConfirmListener confirmListener;

	/*
	 * 正在播放的课时
	 */
	Lecture playingLecture;
	private LinearLayout lectureList;

	public MediaContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.media_content_view, this);
		panel = findViewById(R.id.frame_main);
		introduceView = (WebView) findViewById(R.id.wv_introduce);
		chapterView = findViewById(R.id.sv_lecture);
		lectureList = (LinearLayout) findViewById(R.id.linear_lecture);
		chapterCheck = (CompoundButton) findViewById(R.id.rbtn_outline);
		introduceCheck = (CompoundButton) findViewById(R.id.rbtn_introduce);
		introduceView.setWebViewClient(new SilentWebViewClient(this));
		introduceView.setWebChromeClient(new SilentWebChromeClient(this));
		chapterCheck.setOnCheckedChangeListener(new ChapterToggleListener(this));
		introduceCheck.setOnCheckedChangeListener(new IntroduceToggleListener(this));
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.confirmListener = listener;
	}

	public void setLecture(Lecture lecture) {
		this.playingLecture = lecture;
		String introduce = lecture == null ? null : lecture.getIntroduce();
		// A missing lecture or introduction loads "", so the previous introduction is replaced by
		// an empty page. The base URL is null.
		introduceView.loadDataWithBaseURL(null, introduce == null ? "" : introduce, "text/html", "utf-8", null);
	}

	/*
	 * 章节目录：每个目录的getChildren()为其下的课时，点选课时回调confirmListener
	 */
	public void setPlaylist(String currentLectureId, List lectureDirs) {
		// Old rows are removed first, so calling this again does not stack a second copy of the
		// list.
		lectureList.removeAllViews();
		// The index runs across all directories: with directories of 3 and 2 lectures, the second
		// directory's lectures get 3 and 4.
		int index = 0;
		for (Object item : lectureDirs) {
			Lecture dir = (Lecture) item;
			TextView dirText = new TextView(getContext());
			dirText.setText(dir.getText());
			lectureList.addView(dirText);
			List children = dir.getChildren();
			// A directory without children still shows its heading, just with no rows under it.
			if (children == null) {
				continue;
			}
			for (Object child : children) {
				Lecture lecture = (Lecture) child;
				TextView lectureText = new TextView(getContext());
				lectureText.setText(lecture.getText());
				// Ids are compared ignoring case, and a null currentLectureId leaves every row
				// unselected.
				lectureText.setSelected(lecture.getId().equalsIgnoreCase(currentLectureId));
				lectureText.setOnClickListener(new ConfirmClickListener(this, lecture.getId(), index++));
				lectureList.addView(lectureText);
			}
		}
	}
}
