/*
 * Plays the video lectures of a course and reports how far the viewer got. onCreate reads the
 * course, progress and lecture ids plus a start time from the Intent, shows a loading dialog,
 * wires the VideoView and MediaController to helper listener classes, and hands the first lecture
 * id to VideoLoadTask on the executor. Swipes go through a GestureDetector into the static volume
 * and brightness helpers, and lifting the finger ends a seek. Progress is sent in seconds through
 * VideoProgressTask on pause and on completion; when a lecture ends the next one is loaded, or a
 * finish dialog appears after the last one.
 */
package com.ralledex.client.act.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.StudyApi;
import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.ui.ConfirmDialog;
import com.ralledex.client.act.ui.DialogUtils;
import com.ralledex.client.act.videolibs.MediaController;
import com.ralledex.client.act.videolibs.VideoSettings;
import com.ralledex.client.act.videolibs.VideoView;

import common.util.AppUtil;
import common.util.NetworkUtil;

import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends BaseActionActivity implements MediaPlayer.OnCompletionListener {
    /**
     * Holds the last volume read: the saved setting from onCreate, then the stream volume read in
     * onKeyDown and adjustVolume.
     */
    int currentVolume = -1;
    private GestureDetector gestureDetector;

    /*
     * 记录自定义视频控制条
     */
    MediaController mediaController;

    /*
     * 视频VideoView封装类
     */
     VideoView videoView;

    /*
     * 加载滚动条
     */
    private ProgressBar loadingBar;

    /*
     * 加载文字
     */
    TextView loadingText;

    /*
     * 音量控制
     */
    AudioManager audioManager;

    /*
     * 系统最大音量
     */
    int maxVolume;

    /*
     * 首次滑动时的声音
     */
    int startVolume = -1;

    /*
     * 首次滑动时的亮度
     */
    float startBrightness = -1;

    /*
     * 音量滑动提示框
     */
    TextView volumeText;

    /*
     * 音量/亮度指示条
     */
    ImageView volumeBar;

    /*
     * 自动隐藏控制器
     */
    private Handler hideHandler = new VideoHideOverlayHandler(this);

    /*
     * 播放列表
     */
    List playlist;

    /*
     * 音量/亮度提示层
     */
    View gestureOverlay;

    boolean hdSelected = false;

    /**
     * Set when playback reaches the end; onPause skips its progress report while it is true, since
     * onCompletion has already reported.
     */
    private boolean completed = false;

    private boolean seekInProgress = false;

    /**
     * Set by playLecture from its autoStart argument: true for the lecture from the Intent, false
     * for later ones.
     */
    boolean autoPlay = false;

    ApiResult lectureData;

    StudyApi studyApi;

    boolean resetPlayer = false;

    /*
     * 当前手滑动记录
     */
    boolean seeking = false;

    /*
     * 课程
     */
    ListResult studyStep;

    /*
     * 课程完成后弹出对话框
     */
    ConfirmDialog finishDialog;

    /**
     * The same object as this activity, also copied into the base class's context field.
     */
    Context activityContext;

    /**
     * Shown at start and before loading the next lecture; dismissed on completion and in
     * onDestroy.
     */
    Dialog loadingDialog;

    /*
     * 当前章节
     */
    Lecture currentLecture;

    /*
     * 启动时传入的章节ID
     */
    private String lastLectureId;

    /*
     * 播放位置
     */
    long lastPosition;

    /*
     * 课程进度ID
     */
    String courseProgressId;

    /*
     * 当前播放ID
     */
    String currentLectureId;

    /*
     * 课程ID
     */
    String courseId;
    /**
     * Start position in milliseconds from the Intent, kept apart from lastPosition, which later
     * changes.
     */
    private long startPosition;
    /**
     * Seek target on the controller's 0..1000 progress scale, applied when the finger lifts.
     */
    int seekPosition = 0;

    /*
     * 视频显示模式
     */
    int videoLayout = 2;
    /**
     * onCreate sends it code 1000, and onDestroy removes any message with that code still pending.
     */
    Handler playbackHandler = new VideoPlayHandler(this);

    @Override
    protected final void init()
    {
        
    }

    @Override
    protected void onCreate(Bundle bd)
    {
         super.onCreate(bd);
         
         // context is the base class field; both point at this activity.
         context = activityContext = this;
         playlist = new ArrayList();
         
         setContentView(R.layout.mediacontroller);
         
         Intent intent = getIntent();
        if (intent != null)
        {
            if (intent.hasExtra("courseprogid"))
            {
                courseProgressId = intent.getStringExtra("courseprogid");
            }
            if (intent.hasExtra("last_lect_id"))
            {
               // The start lecture id becomes the initial current id and is also the id loaded at
               // the end of onCreate.
               lastLectureId = currentLectureId = intent.getStringExtra("last_lect_id");
            }
            if (intent.hasExtra("course_id"))
            {
                courseId = intent.getStringExtra("course_id");
            }

            if (intent.hasExtra("last_times"))
            {
                String last = intent.getStringExtra("last_times");
                // Only signed whole numbers pass. The value is in seconds and is stored in
                // milliseconds, so "90" becomes 90000; any other text leaves both positions at 0.
                if (!AppUtil.isEmpty(last) && Pattern.matches("\\-?\\d+", last))
                {
                    startPosition = lastPosition = Long.parseLong(last)*1000L;

                }
            }
        }
         
         View v = getLayoutInflater().inflate(R.layout.activity_loading, null);
         loadingBar = (ProgressBar) v.findViewById(R.id.loadingbar);
         loadingText = (TextView) v.findViewById(R.id.loadingtext);
         loadingText.setText("加载数据中...");

         // Tapping outside does not close it, so it stays until code dismisses it.
         loadingDialog = DialogUtils.createDialog(activityContext, v);
         loadingDialog.setCanceledOnTouchOutside(false);
         loadingDialog.show();
         
         studyApi = new StudyApi(activityContext);

         playbackHandler.sendEmptyMessage(1000);
         
         finishDialog = new ConfirmDialog(activityContext);
         finishDialog.setTitle("温馨提示");
         finishDialog.setContent("本课程已经学完！");
         
         videoView = (VideoView)  findViewById(R.id.video_view);
         gestureOverlay = findViewById(R.id.loading);
         volumeText = (TextView) findViewById(R.id.volume_text);
         volumeBar = (ImageView) findViewById(R.id.volume_bar);

         audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         // Upper bound for gesture volume and the divisor for the volume bar width.
         maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

         currentVolume = VideoSettings.getVolume(activityContext);

         gestureDetector = new GestureDetector(activityContext, new VideoGestureListener(this));
         mediaController = new MediaController(activityContext);
         mediaController.initView();
         videoView.setMediaController(mediaController);
         videoView.requestFocus();
         videoView.setupPlayer();

         // The initial layout uses the field value 2 with 0.0f; applyVideoLayout later reuses
         // videoLayout with 1.3333334F.
         videoView.setVideoLayout(videoLayout, 0.0f);

         videoView.setOnCompletionListener(this);

         videoView.setOnChapterChangeListener(new VideoChapterChangeListener(this));
         videoView.setOnQualityCheckedListener(new VideoQualityCheckedListener(this));
         videoView.setOnBufferingUpdateListener(new VideoBufferingListener(this));
         videoView.setOnPreparedListener(new VideoPreparedListener(this));
         videoView.setOnInfoListener(new VideoInfoListener(this));
         videoView.setOnErrorListener(new VideoErrorListener(this));
         videoView.setOnControllerListener(new VideoControllerListener(this));

         mediaController.setOnExitClickListener(new VideoExitClickListener(this));
         mediaController.setOnScaleClickListener(new VideoScaleClickListener(this));

         // Loads the lecture from the Intent with autoStart true; without that extra the id is
         // null and nothing is loaded.
         playLecture(lastLectureId,true);
         completed = false;
    }

    @Override
    protected void onDestroy() {
        // Stops playback and drops queued 1000 messages so they do not run against a destroyed
        // activity; dismissing the dialog avoids leaking its window.
        if(videoView!=null)
        {
            videoView.stopPlayback();
        }
        if (playbackHandler != null) {
            playbackHandler.removeMessages(1000);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean handled = true;
        // Read before adjusting, so the player gets this old value plus or minus one; 7 becomes 6
        // on volume down.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Volume keys return true, so the base class never sees them.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            if (this.videoView != null)
            {
                this.videoView.setVolume(currentVolume - 1);
            }
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            if (this.videoView != null)
            {
                this.videoView.setVolume(currentVolume + 1);
            }
        }
        else
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                // Back sets result code 1153 for the caller before finishing; the key is still
                // passed on to the base class.
                setResult(1153);
                finish();
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
      super.onPause();
      // Pausing first stops the position from moving before it is read.
      if(videoView!=null)
      {
          videoView.pause();
      }
      // Skipped after completion, since onCompletion already reported. The position is sent in
      // seconds, so 125400 ms becomes 125.
      if (!completed && videoView != null) {
          lastPosition = videoView.getCurrentPosition();
          reportProgress(currentLectureId, lastPosition / 1000L);
      }
      // Page and session tracking for analytics, paired with onResume.
      com.umeng.analytics.MobclickAgent.onPageEnd("VideoPlayerActivity");
      com.umeng.analytics.MobclickAgent.onPause(activityContext);
    }
    
    @Override
    protected void onResume() {
    super.onResume();
    if(videoView!=null)
    {
        videoView.resume();
    }
    com.umeng.analytics.MobclickAgent.onPageStart("VideoPlayerActivity");
    com.umeng.analytics.MobclickAgent.onResume(activityContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes the event, the finger-lift handling below is skipped.
        if (gestureDetector.onTouchEvent(event))
        {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_UP:
            // Ends a swipe seek started through startSeeking: the controller leaves seek mode, the
            // bar takes seekPosition and playback resumes.
            if (videoView!=null && seeking){
                mediaController.setSeeking(seeking=false);
                setSeekProgress(seekPosition);
                videoView.start();
            }
            // Resetting to -1 makes the next swipe read a fresh baseline in adjustVolume or
            // adjustBrightness.
            startVolume = -1;
            startBrightness = -1;
            // Removing pending message 0 first leaves a single hide request, due 500 ms after the
            // last lift.
            hideHandler.removeMessages(0);
            hideHandler.sendEmptyMessageDelayed(0, 500);
            break;
        }
         
        return super.onTouchEvent(event);
    }

    /**
     * Clamps to the controller's 0..1000 range, so -20 becomes 0 and 1200 becomes 1000; without a
     * controller nothing happens.
     */
    final void setSeekProgress(int progress) {
       if(this.mediaController != null){
           if (progress < 0){
               progress = 0;
           }else if (progress > 1000){
               progress = 1000;
           }
           mediaController.setProgress(progress);
        }
    }

    private void reportProgress(String lectureId, long last) {
        // No report is sent offline, without a lecture id, or for zero or negative seconds, so a
        // lecture stopped within its first second (999 ms gives 0) is not reported.
        if (!NetworkUtil.isConnected(activityContext) || AppUtil.isEmpty(lectureId) || last <= 0L) {
            return;
        }
        // Runs asynchronously on the base class executor.
        this.executor.submit(new VideoProgressTask(this, lectureId, last));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Set first so a following onPause does not report again.
        completed = true;

        // True only when the finished lecture is the controller's last lecture.
        boolean current = isCurrentLecture();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!current) {

            if (videoView != null) {
                lastPosition = videoView.getCurrentPosition();
                reportProgress(currentLectureId, lastPosition / 1000L);
            }
            if (mediaController != null) {
                // The controller picks the lecture after the current id; lastPosition is reset to
                // 0 before it is loaded.
                Lecture next = mediaController.getNextLecture(currentLectureId);
                if (next != null) {
                    lastPosition = 0;
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingText.setText("正在加载下一章节...");
                        loadingDialog.show();
                    }
                    
                    // Loaded with autoStart false, unlike the first lecture.
                    playLecture(next.getId(), false);
                } else {
                    DialogUtils.showToast(activityContext, "获取下一章节失败，试试手动播放吧！",
                            Toast.LENGTH_LONG);
                    // Without a next lecture, the player closes.
                    finish();
                }
            }
        } else {
            // Last lecture: progress is still reported, then the finish dialog offers to keep
            // playing or go to the course test.
            Toast.makeText(activityContext, "本课程已经学完！", Toast.LENGTH_SHORT).show();
            if (videoView != null) {
                lastPosition = videoView.getCurrentPosition();
                reportProgress(currentLectureId, lastPosition / 1000L);
            }
            if (!finishDialog.isShowing()&&finishDialog!=null)
            {
                finishDialog.show();
            }
            finishDialog.setPositiveButton("继续播放", new VideoResumeClickListener(this));
            finishDialog.setNegativeButton("去课程测试", new VideoExamClickListener(this));
        }
    }

    /**
     * Compares ids ignoring case; false when the controller, its last lecture or currentLecture is
     * null.
     */
    final boolean isCurrentLecture() {
        boolean isCurrent = false;
        if (mediaController != null) {
            Lecture t = mediaController.getLastLecture();
            if (t != null && currentLecture != null)
            {
                isCurrent = t.getId().equalsIgnoreCase(currentLecture.getId());
            }
        }
        return isCurrent;
    }

    /**
     * autoPlay and completed are set before the checks, so even an empty id or a missing network
     * updates them while nothing loads.
     */
    private void playLecture(String lectureId, boolean autoStart) {
        this.autoPlay = autoStart;
        this.completed = false;
        if (AppUtil.isEmpty(lectureId)) {
            return;
        }
        if (!NetworkUtil.isConnected(activityContext)) {
            return;
        }
        // Loading and its result handling happen in VideoLoadTask on the executor.
        this.executor.submit(new VideoLoadTask(this, lectureId));
    }

    /*
     * 优先取 getMp4Url，为空时取 getFlvUrl
     */
    static String getVideoSource(Lecture lecture) {
        // A null lecture gives null, and the fallback URL may also be empty.
        String source = null;
        if (lecture != null) {
            source = lecture.getMp4Url();
            if (AppUtil.isEmpty(source)) {
                source = lecture.getFlvUrl();
            }
        }
        return source;
    }

    /*
     * 手势调节音量，percent为滑动距离占屏幕的比例
     */
    static void adjustVolume(VideoPlayActivity activity, float percent) {
        // -1 means no swipe is in progress, so the first call stores the stream volume as the
        // baseline and shows the overlay.
        if (activity.startVolume == -1) {
            activity.startVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (activity.startVolume < 0) {
                activity.startVolume = 0;
            }
            activity.volumeText.setText(activity.getString(R.string.video_volume_label));
            activity.gestureOverlay.setVisibility(View.VISIBLE);
        }
        // percent is scaled by maxVolume, truncated and added to the baseline, then clamped. With
        // a maximum of 15 and a baseline of 5, percent 0.2 gives 8 and -0.5 gives -2, which is
        // clamped to 0.
        int volume = (int) (activity.maxVolume * percent) + activity.startVolume;
        if (volume > activity.maxVolume) {
            volume = activity.maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        ViewGroup.LayoutParams layoutParams = activity.volumeBar.getLayoutParams();
        // Bar width is proportional to volume; 8 of 15 on a 300 px track gives 160.
        layoutParams.width = volume * activity.findViewById(R.id.operation_full).getLayoutParams().width / activity.maxVolume;
        activity.volumeBar.setLayoutParams(layoutParams);
        // Read back from the system so currentVolume holds the value actually applied.
        activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (activity.videoView != null) {
            activity.videoView.setVolume(activity.currentVolume);
        }
    }

    /*
     * 优先取 getHdMp4Url，为空时取 getHdFlvUrl
     */
    static String getHdVideoSource(Lecture lecture) {
        // A null lecture gives null, and the HD FLV fallback may also be empty.
        String source = null;
        if (lecture != null) {
            source = lecture.getHdMp4Url();
            if (AppUtil.isEmpty(source)) {
                source = lecture.getHdFlvUrl();
            }
        }
        return source;
    }

    /*
     * 手势调节亮度
     */
    static void adjustBrightness(VideoPlayActivity activity, float percent) {
        // A negative baseline means no swipe is in progress. A window brightness of zero or below,
        // where a negative value means the system setting applies, is replaced by 0.5.
        if (activity.startBrightness < 0.0F) {
            activity.startBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (activity.startBrightness <= 0.0F) {
                activity.startBrightness = 0.5F;
            }
            if (activity.startBrightness < 0.01F) {
                activity.startBrightness = 0.01F;
            }
            activity.volumeText.setText(activity.getString(R.string.video_brightness_label));
            activity.gestureOverlay.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The swipe fraction is added to the baseline and clamped to 0.01..1.0; a baseline of 0.5
        // with 0.3 gives 0.8, and with 0.7 gives 1.0.
        attributes.screenBrightness = activity.startBrightness + percent;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        activity.getWindow().setAttributes(attributes);
        ViewGroup.LayoutParams layoutParams = activity.volumeBar.getLayoutParams();
        float fullWidth = activity.findViewById(R.id.operation_full).getLayoutParams().width;
        // Bar width follows brightness directly, so 0.8 on a 300 px track gives 240.
        layoutParams.width = (int) (attributes.screenBrightness * fullWidth);
        activity.volumeBar.setLayoutParams(layoutParams);
    }

    static void playSelectedLecture(VideoPlayActivity activity, String lectureId) {
        // Loads the chosen lecture without autostart.
        activity.playLecture(lectureId, false);
    }

    static void sendPlaybackMessage(VideoPlayActivity activity, int what) {
        // obtainMessage takes a Message from the shared pool instead of allocating one.
        Message message = activity.playbackHandler.obtainMessage();
        message.what = what;
        activity.playbackHandler.sendMessage(message);
    }

    static void startSeeking(VideoPlayActivity activity) {
        // Cleared again when the finger lifts in onTouchEvent.
        activity.seeking = true;
    }

    static void requestPlayerReset(VideoPlayActivity activity) {
        activity.resetPlayer = true;
    }

    static void updatePlaylist(VideoPlayActivity activity) {
        // Passes the current lecture id along with the list; skipped when the view or the list is
        // missing.
        if (activity.videoView != null && activity.playlist != null) {
            activity.videoView.setPlaylist(activity.currentLectureId, activity.playlist);
        }
    }

    static void applyVideoLayout(VideoPlayActivity activity) {
        if (activity.videoView != null) {
            // Reapplies the stored mode with 1.3333334F, where onCreate passed 0.0f.
            activity.videoView.setVideoLayout(activity.videoLayout, 1.3333334F);
        }
    }
}
