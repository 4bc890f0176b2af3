/*
 * A playback control bar over a VideoView, and initView must run before its other methods.
 * initView inflates the views, sets the seek bar range to 0–1000, and starts a once-a-second
 * main-thread loop through updateState that refreshes the play label, the times and the progress;
 * stopUpdates ends the loop. Progress is a per-mille share of the duration. While a drag is
 * active, from a seek bar touch or from setDragging or setSeeking, the loop leaves the bar alone
 * and setProgress moves the thumb without seeking. The chapter list is kept here, flattened on
 * demand for next and last lecture lookups, and is also passed to MediaContentView.
 */
package com.ralledex.client.act.videolibs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.ui.MediaContentView;
import com.ralledex.client.act.ui.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频控制条：标题、退出、播放/暂停、进度条(0~1000)、清晰度、显示比例，以及介绍/章节面板
 */
public class MediaController extends FrameLayout {
	private VideoView videoView;
	private PlaybackControl playbackControl;
	private TextView titleText;
	private Button exitButton;
	private Button playPauseButton;
	private Button scaleButton;
	private SeekBar seekBar;
	private TextView currentTimeText;
	private TextView totalTimeText;
	private RadioGroup qualityGroup;
	private View hdButton;
	private MediaContentView contentView;

	/*
	 * 手势拖动进度中：进度条只移动，不跳转播放位置
	 */
	private boolean dragging = false;

	/*
	 * 章节目录(每项的getChildren()为课时)与正在播放的课时
	 */
	private List playlist = new ArrayList();
	private String playingId;

	/**
	 * Bound to the main looper, so updateState always touches views on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progressUpdater = new Runnable() {
		public void run() {
			updateState();
			// The task reposts itself, so ticks continue until stopUpdates removes the pending
			// one.
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * The constructor inflates nothing; the view fields stay null until initView.
	 */
	public MediaController(Context context) {
		super(context);
	}

	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.video_controller, this);
		titleText = (TextView) findViewById(R.id.titles);
		exitButton = (Button) findViewById(R.id.video_exit);
		playPauseButton = (Button) findViewById(R.id.ibtn_play_pause);
		scaleButton = (Button) findViewById(R.id.ibtn_scale);
		seekBar = (SeekBar) findViewById(R.id.seekbar_main);
		currentTimeText = (TextView) findViewById(R.id.txt_time_current);
		totalTimeText = (TextView) findViewById(R.id.txt_time_total);
		qualityGroup = (RadioGroup) findViewById(R.id.rdo_group_src);
		hdButton = findViewById(R.id.video_quality_hd);
		contentView = (MediaContentView) findViewById(R.id.content_view);
		// With 1000 steps, a progress of 250 means a quarter of the duration.
		seekBar.setMax(1000);
		playPauseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				togglePlayPause();
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				// Only user moves update the time text here; updateState sets the time for
				// playback movement itself.
				if (fromUser) {
					showTime(progress);
				}
			}

			public void onStartTrackingTouch(SeekBar bar) {
				// Keeps the once-a-second update from moving the thumb under the user's finger.
				dragging = true;
			}

			public void onStopTrackingTouch(SeekBar bar) {
				// The flag is cleared before setProgress so that releasing the thumb really seeks.
				dragging = false;
				setProgress(bar.getProgress());
			}
		});
		// The first update runs on a later pass of the main loop, not during initView.
		handler.post(progressUpdater);
	}

	void setVideoView(VideoView videoView) {
		this.videoView = videoView;
	}

	void setPlaybackControl(PlaybackControl control) {
		this.playbackControl = control;
	}

	void setOnChapterChangeListener(OnConfirmListener listener) {
		// contentView exists only after initView, so this must not be called earlier.
		contentView.setOnConfirmListener(listener);
	}

	void setOnQualityCheckedListener(RadioGroup.OnCheckedChangeListener listener) {
		qualityGroup.setOnCheckedChangeListener(listener);
	}

	public void setOnExitClickListener(View.OnClickListener listener) {
		exitButton.setOnClickListener(listener);
	}

	/*
	 * 显示比例按钮
	 */
	public void setOnScaleClickListener(View.OnClickListener listener) {
		scaleButton.setOnClickListener(listener);
	}

	public void showNormalState() {
		scaleButton.setText("全屏");
	}

	public void showScaledState() {
		scaleButton.setText("原比例");
	}

	public void setHdEnabled(boolean enabled) {
		hdButton.setEnabled(enabled);
	}

	void setTitle(String title) {
		titleText.setText(title);
	}

	void setLecture(Lecture lecture) {
		// A null lecture keeps the previous playingId but still clears the introduction.
		if (lecture != null) {
			playingId = lecture.getId();
		}
		contentView.setLecture(lecture);
	}

	void setPlaylist(String currentLectureId, List lectureDirs) {
		playingId = currentLectureId;
		// A null list becomes empty, so the lookups and the panel iterate over nothing instead of
		// failing.
		playlist = lectureDirs == null ? new ArrayList() : lectureDirs;
		contentView.setPlaylist(currentLectureId, playlist);
	}

	/*
	 * 手势拖动开始/结束
	 */
	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public void setSeeking(boolean seeking) {
		// Writes the same flag as setDragging, so seeking and dragging both pause automatic
		// progress.
		this.dragging = seeking;
	}

	/*
	 * 设置进度(0~1000)；不在拖动中时播放跳转到该位置
	 */
	public void setProgress(int progress) {
		seekBar.setProgress(progress);
		showTime(progress);
		// Example: for a duration of 600000 ms and progress 250, this seeks to 150000 ms. The long
		// arithmetic avoids overflow, and an unknown or zero duration seeks nothing.
		if (!dragging && videoView != null) {
			long duration = videoView.getDuration();
			if (duration > 0) {
				videoView.seekTo(duration * progress / 1000L);
			}
		}
	}

	public int getProgress() {
		return seekBar.getProgress();
	}

	/*
	 * 课程的最后一个课时
	 */
	public Lecture getLastLecture() {
		// Takes the last child of the last directory that has children, or null when no directory
		// has any.
		List lectures = allLectures();
		return lectures.isEmpty() ? null : (Lecture) lectures.get(lectures.size() - 1);
	}

	/*
	 * 指定课时的下一个课时，没有时为null
	 */
	public Lecture getNextLecture(String lectureId) {
		List lectures = allLectures();
		// The loop stops before the last lecture, so both the last lecture and an unknown id give
		// null. For lectures A, B and C, "B" gives C and "C" gives null.
		for (int i = 0; i < lectures.size() - 1; i++) {
			if (((Lecture) lectures.get(i)).getId().equalsIgnoreCase(lectureId)) {
				return (Lecture) lectures.get(i + 1);
			}
		}
		return null;
	}

	/*
	 * 正在播放课时的下一个，已是最后一个时从第一个重新开始
	 */
	public Lecture getNextLecture() {
		Lecture next = getNextLecture(playingId);
		List lectures = allLectures();
		if (next == null && !lectures.isEmpty()) {
			// Wraps to the first lecture when the playing one is last or not found; null only when
			// no lecture exists at all.
			next = (Lecture) lectures.get(0);
		}
		return next;
	}

	private List allLectures() {
		List lectures = new ArrayList();
		for (Object dir : playlist) {
			List children = ((Lecture) dir).getChildren();
			if (children != null) {
				lectures.addAll(children);
			}
		}
		return lectures;
	}

	private void togglePlayPause() {
		if (videoView == null) {
			return;
		}
		// When a PlaybackControl is set, it handles the request instead of the video view being
		// called directly.
		if (videoView.isPlaying()) {
			if (playbackControl != null) {
				playbackControl.onPauseRequested();
			} else {
				videoView.pause();
			}
		} else if (playbackControl != null) {
			playbackControl.onPlayRequested();
		} else {
			videoView.start();
		}
		// Refreshes immediately so the button label changes without waiting for the next tick.
		updateState();
	}

	void updateState() {
		// A null seekBar means initView has not run yet.
		if (videoView == null || seekBar == null) {
			return;
		}
		playPauseButton.setText(videoView.isPlaying() ? "暂停" : "播放");
		long duration = videoView.getDuration();
		totalTimeText.setText(formatTime(duration));
		if (!dragging) {
			// Example: position 90000 ms of 600000 ms gives progress 150; 1000L keeps the product
			// in long arithmetic.
			int progress = duration > 0 ? (int) (videoView.getCurrentPosition() * 1000L / duration) : 0;
			seekBar.setProgress(progress);
			currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
		}
	}

	void stopUpdates() {
		handler.removeCallbacks(progressUpdater);
	}

	private void showTime(int progress) {
		long duration = videoView == null ? 0 : videoView.getDuration();
		// Uses the same per-mille conversion as setProgress and shows 0 when the duration is
		// unknown.
		currentTimeText.setText(formatTime(duration > 0 ? duration * progress / 1000L : 0));
	}

	private static String formatTime(long millis) {
		// Negative times show as zero; milliseconds are truncated to whole seconds.
		long seconds = millis < 0 ? 0 : millis / 1000L;
		long hours = seconds / 3600;
		String time = String.format("%02d:%02d", (seconds / 60) % 60, seconds % 60);
		// Hours appear only when non-zero: 3725000 ms gives "1:02:05", while 65000 ms gives
		// "01:05".
		return hours > 0 ? hours + ":" + time : time;
	}
}
