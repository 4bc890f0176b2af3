// Stand-in for Vitamio's MediaPlayer (video decoding device/renderer): no video is decoded. Preparing reads
// the video's length from its MP4 header (the movie header box, mvhd); it reports prepared, buffering,
// duration, position and completion on the main looper as a real player would.
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

public class MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnPreparedListener preparedListener;
    private String path;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private long duration;
    private int preparations;

    private final Runnable completion = new Runnable() {
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    public MediaPlayer(Context context) {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(uri.toString());
    }

    public void setDataSource(String path) throws IOException {
        this.path = path;
    }

    /**
     * Ignores the holder in this stub, so nothing is drawn, unlike Vitamio, whose player renders
     * the video onto that surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    /** The length in milliseconds that the movie header box of an MP4 file gives, or -1 when it has none. */
    static long readDuration(byte[] mp4) {
        for (int i = 4; i + 24 <= mp4.length; i++) {
            if (mp4[i] == 'm' && mp4[i + 1] == 'v' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd' && mp4[i + 4] == 0) {
                ByteBuffer header = ByteBuffer.wrap(mp4, i + 16, 8); // after version, flags, creation and modification time
                long timescale = header.getInt() & 0xffffffffL;
                return timescale == 0 ? -1 : (header.getInt() & 0xffffffffL) * 1000 / timescale;
            }
        }
        return -1;
    }

    /**
     * Downloads the whole source only to read the duration from its MP4 header, unlike Vitamio,
     * which opens the stream with its native decoder; a source that cannot be opened or has no
     * movie header reports error 1 instead.
     */
    public void prepareAsync() {
        final String source = path;
        final int preparation = ++preparations;
        new Thread(new Runnable() {
            public void run() {
                long length = -1;
                try (InputStream in = new URL(source).openStream()) {
                    length = readDuration(in.readAllBytes());
                } catch (IOException e) {
                    // no video to play there (or no source set)
                }
                final long found = length;
                handler.post(new Runnable() {
                    public void run() {
                        if (preparation == preparations) { // not reset while the video was read
                            prepared(found);
                        }
                    }
                });
            }
        }).start();
    }

    private void prepared(long length) {
        if (length < 0) {
            if (errorListener != null) {
                errorListener.onError(this, 1, 0);
            }
            return;
        }
        duration = length;
        prepared = true;
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(this, 100);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    /**
     * Only pauses in this stub, keeping the position and prepared state, unlike Vitamio, where a
     * stopped player must be prepared again before it can start.
     */
    public void stop() {
        pause();
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, duration));
        if (wasPlaying) {
            start();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return prepared ? duration : -1;
    }

    /**
     * Ignores both volumes in this stub, unlike Vitamio, which applies them to the audio it plays.
     */
    public void setVolume(float left, float right) {
    }

    public void reset() {
        pause();
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        preparations++;
        position = 0;
        path = null;
    }

    public void release() {
        reset();
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }
}
