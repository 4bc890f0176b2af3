/*
 * The two tabs of the playback page's content panel: introduction and chapter list.
 */
package com.ralledex.client.act.videolibs;

/**
 * 播放页内容面板的选项卡：课程介绍 / 章节目录
 */
public enum VideoTab {
	INTRODUCE, CHAPTER
}
