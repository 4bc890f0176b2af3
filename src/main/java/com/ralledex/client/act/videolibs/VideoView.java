/*
 * Plays video with Vitamio's MediaPlayer into a SurfaceView and overlays an optional
 * MediaController. setupPlayer creates the player and installs inner listeners; these update
 * prepared and buffering, forward to the caller's listeners and refresh the controller. openUri
 * prepares asynchronously, and playWhenReady decides whether playback starts once prepared. start,
 * pause, seekTo and the position getters act on the player only after it is prepared.
 * setVideoLayout and size changes resize the centered surface to fit, fill or stretch the view.
 */
package com.ralledex.client.act.videolibs;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.ui.OnConfirmListener;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.util.List;

/**
 * 视频播放视图：显示画面的SurfaceView，其上叠加控制条(MediaController)，由Vitamio的MediaPlayer播放
 */
public class VideoView extends FrameLayout {
	/**
	 * Display modes for setVideoLayout: SCALE shows the whole picture, STRETCH fills ignoring the
	 * ratio, ZOOM fills and crops.
	 */
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private final SurfaceView surfaceView;
	private MediaPlayer player;
	private MediaController controller;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnErrorListener errorListener;
	/**
	 * Set only by the prepared callback and cleared on open, error and stop. It gates every call
	 * that needs a prepared player.
	 */
	private boolean prepared = false;
	/**
	 * True from openUri until prepared or until a buffering update reaches 100; isBuffering
	 * reports it.
	 */
	private boolean buffering = false;
	/*
	 * 准备好后是否播放：start/playUri/resume置为true，pause置为false
	 */
	private boolean playWhenReady = false;
	private int videoLayout = VIDEO_LAYOUT_SCALE;
	/**
	 * Zero or less means the view's own ratio is used, so the surface keeps the view's size.
	 */
	private float aspectRatio = 0.0f;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	public void setMediaController(MediaController mediaController) {
		this.controller = mediaController;
		mediaController.setVideoView(this);
		addView(mediaController, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Must run before openUri or playUri, which use the player without a null check. Callers'
	 * listeners can be set before or after, as the inner ones read the fields at call time.
	 */
	public void setupPlayer() {
		player = new MediaPlayer(getContext());
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				buffering = false;
				if (preparedListener != null) {
					preparedListener.onPrepared(mp);
				}
				// Starts here only if start or playUri came earlier, so a start before preparation
				// is not lost.
				if (playWhenReady) {
					mp.start();
				}
				updateController();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				updateController();
				if (completionListener != null) {
					completionListener.onCompletion(mp);
				}
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// Any update below 100 percent counts as buffering.
				buffering = percent < 100;
				if (bufferingListener != null) {
					bufferingListener.onBufferingUpdate(mp, percent);
				}
			}
		});
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Returns false when no info listener is set.
				return infoListener != null && infoListener.onInfo(mp, what, extra);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// After an error the player counts as unprepared, so start, pause and seek become
				// no-ops until a new openUri succeeds.
				prepared = false;
				buffering = false;
				updateController();
				return errorListener != null && errorListener.onError(mp, what, extra);
			}
		});
	}

	/*
	 * 设置显示模式，aspectRatio为0时按视图自身比例
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
		this.videoLayout = layout;
		this.aspectRatio = aspectRatio;
		applyVideoLayout(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyVideoLayout(w, h);
	}

	/**
	 * For a 1920x1080 view and ratio 4/3: SCALE gives 1440x1080, ZOOM gives 1920x1440, STRETCH
	 * keeps 1920x1080. Non-positive sizes are skipped until the view is laid out.
	 */
	private void applyVideoLayout(int width, int height) {
		if (width <= 0 || height <= 0) {
			return;
		}
		float ratio = aspectRatio > 0 ? aspectRatio : (float) width / height;
		int w = width;
		int h = height;
		if (videoLayout != VIDEO_LAYOUT_STRETCH) {
			boolean wider = (float) width / height > ratio;
			// 缩放模式完整显示画面，ZOOM模式铺满视图
			if (videoLayout == VIDEO_LAYOUT_ZOOM ? !wider : wider) {
				w = (int) (height * ratio);
			} else {
				h = (int) (width / ratio);
			}
		}
		// The surface was added with Gravity.CENTER, so the resized surface stays centered.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
		params.width = w;
		params.height = h;
		surfaceView.setLayoutParams(params);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.completionListener = listener;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		this.bufferingListener = listener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		this.preparedListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		this.infoListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		this.errorListener = listener;
	}

	/**
	 * These controller setters need setMediaController first, as controller is used without a null
	 * check.
	 */
	public void setOnChapterChangeListener(OnConfirmListener listener) {
		controller.setOnChapterChangeListener(listener);
	}

	public void setOnQualityCheckedListener(RadioGroup.OnCheckedChangeListener listener) {
		controller.setOnQualityCheckedListener(listener);
	}

	public void setOnControllerListener(PlaybackControl control) {
		controller.setPlaybackControl(control);
	}

	/*
	 * 打开并播放
	 */
	public void playUri(Uri uri, boolean reset) {
		playWhenReady = true;
		openUri(uri, reset);
	}

	/*
	 * 打开视频地址，准备好后按当前的播放状态继续；reset为true时先重置播放器
	 */
	public void openUri(Uri uri, boolean reset) {
		if (reset) {
			// Resetting is needed before a new data source can be set on a player that already has
			// one.
			player.reset();
		}
		prepared = false;
		buffering = true;
		try {
			player.setDataSource(getContext(), uri);
		} catch (IOException e) {
			// A data source that cannot be set is reported through the caller's error listener
			// with fixed codes. The inner error handler is not called, so prepared stays false.
			buffering = false;
			if (errorListener != null) {
				errorListener.onError(player, 1, 0);
			}
			return;
		}
		player.setDisplay(surfaceView.getHolder());
		// Preparation finishes in the prepared callback, which starts playback only if
		// playWhenReady is set.
		player.prepareAsync();
		updateController();
	}

	public void start() {
		playWhenReady = true;
		// Before preparation only the flag is recorded; the prepared callback starts playback
		// later.
		if (prepared) {
			player.start();
		}
		updateController();
	}

	public void pause() {
		playWhenReady = false;
		if (prepared) {
			player.pause();
		}
		updateController();
	}

	public void resume() {
		start();
	}

	/**
	 * Releases the player but keeps it in the field. setupPlayer must run again before another
	 * openUri.
	 */
	public void stopPlayback() {
		if (player != null) {
			player.release();
		}
		prepared = false;
		playWhenReady = false;
		if (controller != null) {
			controller.stopUpdates();
		}
	}

	public boolean isPlaying() {
		return player != null && prepared && player.isPlaying();
	}

	public boolean isBuffering() {
		return buffering;
	}

	public long getCurrentPosition() {
		// Reports 0 before preparation.
		return prepared ? player.getCurrentPosition() : 0;
	}

	public long getDuration() {
		// Reports -1 before preparation so callers can tell the length is unknown.
		return prepared ? player.getDuration() : -1;
	}

	public void seekTo(long msec) {
		// Seeks before preparation are dropped, not queued.
		if (prepared) {
			player.seekTo(msec);
			updateController();
		}
	}

	/*
	 * volume为系统媒体音量值(0至最大音量)
	 */
	public void setVolume(int volume) {
		if (player == null) {
			return;
		}
		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// With a maximum of 15, volume 10 gives about 0.67 and volume 20 clamps to 1.0; a maximum
		// of 0 mutes.
		float level = max <= 0 ? 0.0f : Math.max(0, Math.min(volume, max)) / (float) max;
		player.setVolume(level, level);
	}

	public void setTitle(String title) {
		controller.setTitle(title);
	}

	public void setLecture(Lecture lecture) {
		controller.setLecture(lecture);
	}

	/*
	 * 播放列表：章节目录，每个目录的getChildren()为其下的课时
	 */
	public void setPlaylist(String currentLectureId, List lectureDirs) {
		controller.setPlaylist(currentLectureId, lectureDirs);
	}

	private void updateController() {
		if (controller != null) {
			controller.updateState();
		}
	}
}
