/*
 * Wraps two study endpoints. Each method builds form pairs that start with the inherited ticket,
 * posts them through HttpUtil.postForm to a path under the inherited baseUrl, and maps the JSON
 * reply onto a result object. savePlayRecord returns an ApiResult that carries only the status
 * fields. getStudyStep returns a ListResult whose data holds the current lecture and whose items
 * hold the directory tree. Network and parse errors are printed and swallowed, so callers get null
 * or a partly filled result, never an exception.
 */
package com.ralledex.client.act.api;

import android.content.Context;

import com.ralledex.client.act.data.Lecture;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.format.HttpUtil;

import common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StudyApi extends BaseApi {
	
	/**
	 * baseUrl and ticket, used below, are not declared in this class and come from BaseApi.
	 */
	public StudyApi(Context context) {
		super(context);
	}
	
	/**
	 * 上报课程播放记录
	 */
	public final ApiResult savePlayRecord(String progressId, String courseId, String lectureId, String times) {
		String url = baseUrl + "user/CoursePlayRecord";    	
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();	

		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("progress_id", progressId));
		nameValuePairs.add(new BasicNameValuePair("course_id", courseId));
		nameValuePairs.add(new BasicNameValuePair("lecture_id", lectureId));
		nameValuePairs.add(new BasicNameValuePair("times", times));
		// result stays null if postForm throws, so the empty check below skips parsing and the
		// method returns null.
		String result = null;
		try {
			result = HttpUtil.postForm(nameValuePairs, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// apiResult is created only after the reply parses as a JSON object, so malformed text
		// gives null. A type error in a later getInt is caught, and the object comes back with the
		// fields set up to that point.
		ApiResult apiResult = null;
		if (!AppUtil.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				apiResult = new ApiResult();
				// A missing key leaves its default: 0 for status and errCode, null for errMsg.
				if (jsonObject.has("status")) {
					apiResult.status = jsonObject.getInt("status");
				}
				if (jsonObject.has("errCode")) {
					apiResult.errCode = jsonObject.getInt("errCode");
				}
				if (jsonObject.has("errMsg")) {
					apiResult.errMsg = jsonObject.getString("errMsg");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return apiResult;
	}

	/**
	 * 获取课时信息及课时目录
	 */
	public final ListResult getStudyStep(String productId, String courseId) {
		String url = baseUrl + "user/StudyStep2";    	
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();	

		nameValuePairs.add(new BasicNameValuePair("ticket", ticket));
		nameValuePairs.add(new BasicNameValuePair("id", productId));
		nameValuePairs.add(new BasicNameValuePair("lecture_id", courseId));
		System.out.println(productId + "-------" + courseId);
		String result = null;
		try {
			result = HttpUtil.postForm(nameValuePairs, url);
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ListResult listResult = null;
		if (!AppUtil.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Once the reply parses, items is a non-null list even when data or lectureDirInfo
				// is missing.
				listResult = new ListResult();
				listResult.items = new ArrayList<Lecture>();
				if (jsonObject.has("status")) {
					listResult.status = jsonObject.getInt("status");
				}
				if (jsonObject.has("errCode")) {
					listResult.errCode = jsonObject.getInt("errCode");
				}
				if (jsonObject.has("errMsg")) {
					listResult.errMsg = jsonObject.getString("errMsg");
				}
				if (jsonObject.has("data") && !jsonObject.isNull("data")) {
					// The lecture is created before lecture_info is checked, so data holds a
					// Lecture with null fields when lecture_info is absent.
					Lecture lecture = new Lecture();
					JSONObject dataObject = jsonObject.getJSONObject("data");
					if (dataObject.has("lecture_info") && !dataObject.isNull("lecture_info")) {
						// getString throws if any of these seven keys is missing. That ends the
						// whole parse before the directory is read, leaving items empty and data
						// null.
						JSONObject lectureInfo = dataObject.getJSONObject("lecture_info");
						lecture.setId(courseId);
						lecture.setText(lectureInfo.getString("title"));
						lecture.setIntroduce(lectureInfo.getString("introduce"));
						// The video_duration value goes into duration, not into a separate
						// video-duration field.
						lecture.setDuration(lectureInfo.getString("video_duration"));
						lecture.setSort(lectureInfo.getString("sort"));
						lecture.setParentId(lectureInfo.getString("parent_id"));
						lecture.setMp4Url(lectureInfo.getString("mp4_url"));
						lecture.setHdMp4Url(lectureInfo.getString("hd_mp4_url"));
					}
					
					if (dataObject.has("lectureDirInfo") && !dataObject.isNull("lectureDirInfo")) {
						// For [{pid:"5",title:"Ch1",list:[{pid:"7",title:"L1"}]}] this gives one
						// item with id 5 and text Ch1, whose children hold one Lecture with id 7,
						// text L1 and parentId 5.
						JSONArray lectureDirInfoArray = dataObject.getJSONArray("lectureDirInfo");
						for (int i = 0; i < lectureDirInfoArray.length(); i++) {
							System.out.println(i + "--");
							JSONObject lectureDirObject = lectureDirInfoArray.getJSONObject(i);
							Lecture lectureDir = new Lecture();
							lectureDir.setText(lectureDirObject.getString("title"));
							lectureDir.setId(lectureDirObject.getString("pid"));
							
							// A directory without a list keeps children null rather than getting
							// an empty list.
							if (lectureDirObject.has("list") &&  !lectureDirObject.isNull("list")) {
								JSONArray listArray = lectureDirObject.getJSONArray("list");
								System.out.println(listArray.length());
								List<Lecture> lectures = new ArrayList<Lecture>();
								for (int j = 0; j < listArray.length(); j++) {
									System.out.println(j);
									Lecture childLecture = new Lecture();
									JSONObject childLectureObject = listArray.getJSONObject(j);
									childLecture.setParentId(lectureDirObject.getString("pid"));
									childLecture.setId(childLectureObject.getString("pid"));
									childLecture.setText(childLectureObject.getString("title"));
									lectures.add(childLecture);
								}
								lectureDir.setChildren(lectures);
							}
							// The directory is added only after its children are attached, so an
							// exception inside the inner loop skips this add and every later
							// directory.
							listResult.items.add(lectureDir);
						}
					}
					// data is set only after both sections parse without error.
					listResult.data = lecture;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return listResult;
	}
	
}
