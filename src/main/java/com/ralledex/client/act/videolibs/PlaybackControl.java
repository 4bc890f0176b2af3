/*
 * Callbacks a control bar fires when its play or pause button is pressed.
 */
package com.ralledex.client.act.videolibs;

/**
 * 控制条上播放/暂停按钮的回调
 */
public interface PlaybackControl {
	public void onPauseRequested();

	public void onPlayRequested();
}
