/*
 * Reads player settings from the system: the media volume is the AudioManager's current level for
 * the music stream.
 */
package com.ralledex.client.act.videolibs;

import android.content.Context;
import android.media.AudioManager;

/**
 * 播放器设置
 */
public final class VideoSettings {

	/*
	 * 当前媒体音量
	 */
	public static int getVolume(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
}
