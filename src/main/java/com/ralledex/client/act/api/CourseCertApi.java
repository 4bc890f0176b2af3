/*
 * Wraps certificate and course endpoints: each public method builds a list of form pairs starting
 * with the session ticket, posts it with HttpUtil.postForm to baseUrl plus an endpoint path, and
 * turns the JSON reply into an ApiResult. The parsing methods share one pattern: nothing is built
 * unless the reply text is non-empty and parses to an object with a status key; then status, an
 * optional data payload, errCode and errMsg are copied across. Network and parse exceptions are
 * caught and printed, never rethrown, so callers get null or a partly filled result instead. The
 * methods share no state besides the inherited ticket and baseUrl. Each waits for postForm to
 * return its text before parsing.
 */
package com.ralledex.client.act.api;

import android.content.Context;

import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.CertItem;
import com.ralledex.client.act.data.CertListItem;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.LectureInfo;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.Teacher;
import com.ralledex.client.act.format.CourseClassNames;
import com.ralledex.client.act.format.HttpUtil;

import common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final subclass of BaseApi whose constructor only hands the Context up; the ticket and baseUrl
 * used by every request here come from the superclass.
 */
public final class CourseCertApi extends BaseApi {

    public CourseCertApi(Context context) {
        super(context);
    }
    
    /**
     * 所修证书
     */
  	public final ApiResult getCertList() {
  		// Stays null unless a reply with a status key arrives, so callers must null-check before
  		// reading status.
  		ApiResult result = null;
  		List<NameValuePair> list = new ArrayList<NameValuePair>();
  		List<CertBase> certlist = new ArrayList<CertBase>();
  		list.add(new BasicNameValuePair("ticket", this.ticket));

  		String targetUrl = baseUrl + "ihma/cert";
  
  		String rel = null;
  		try {
  			// Any exception from the post is printed and swallowed, leaving rel null instead of
  			// reaching the caller.
  			rel = HttpUtil.postForm(list, targetUrl);
  		} catch (Exception e) {
  			e.printStackTrace();
  		}

  		// Parsing is skipped when AppUtil.isEmpty judges the reply empty, and the method then
  		// returns null.
  		if (!AppUtil.isEmpty(rel)) {
  			try {
  				JSONObject jobj = new JSONObject(rel);
  				if (jobj.has("status")) {
  					// The result object exists only once status is present; a reply without status
  					// returns null even if it carries data or an error.
  					result = new ApiResult();
  					result.status = jobj.getInt("status");

  					if (jobj.has("data")) {
  						JSONObject jobjData = jobj.getJSONObject("data");
  						// data must hold a list array; if it is missing or any item lacks name,
  						// type or pic, the JSON getters throw, the catch prints it, and the caller
  						// gets a result with status set but data, errCode and errMsg unset.
  						JSONArray juarr = jobjData.getJSONArray("list");
  						for (int i = 0; i < juarr.length(); i++) {
  							JSONObject juobj = juarr.getJSONObject(i);
  							CertBase cert = new CertBase();
  							cert.setTitle( juobj.getString("name"));
                cert.setType( juobj.getString("type"));
                // The pic value is stored through setIds, so the picture reference travels in the
                // ids field of CertBase.
                cert.setIds( juobj.getString("pic"));
  							certlist.add(cert);
  						}

  						// Items keep reply order, and an empty list array yields an empty,
  						// non-null list.
  						result.data = certlist;
  					}

  					if (jobj.has("errCode"))
  						result.errCode = jobj.getInt("errCode");

  					if (jobj.has("errMsg"))
  						result.errMsg = jobj.getString("errMsg");
  				}

  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  		}

  		return result;
  	}
  	
  	/**
	 * 证书详情
	 */
	public final ApiResult getCertDetail(String certId) {
		ApiResult result = null;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		ArrayList<LectureInfo> lectureInfo = new ArrayList<LectureInfo>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		// The certificate id goes out under the key id, unlike the cert_id key used by
		// getCertCourseList and enrollCert.
		list.add(new BasicNameValuePair("id", certId));

		String targetUrl = baseUrl + "ihma/certdetail";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
						JSONObject jobjData = jobj.getJSONObject("data");
						JSONObject jdirlist = jobjData
								.getJSONObject("cert_course_list");
						// Lectures sit one level deeper than in getCertList, at
						// data.cert_course_list.list.
						JSONArray juarr = jdirlist.getJSONArray("list");

						for (int i = 0; i < juarr.length(); i++) {
							JSONObject juobj = juarr.getJSONObject(i);
							// Each LectureInfo is built from its whole JSON object, then its title
							// is set from the name key.
							LectureInfo lecInfo = new LectureInfo(juobj);
							lecInfo.setTitle(juobj.getString("name"));
							lectureInfo.add(lecInfo);

						}

						result.data = lectureInfo;
						
						// cert_info is read after result.data is stored, so if it is missing the
						// catch leaves data filled but errMsg and errCode unset.
						JSONObject juobj = jobjData.getJSONObject("cert_info");
						String userCertStatus = juobj.getString("user_cert_status");
						
						// the certificate status is passed back in the message field
						result.errMsg = userCertStatus;
					}

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					// When data was present errMsg already holds user_cert_status, so the server's
					// errMsg is copied only for replies without data; a reply carrying status,
					// data and errMsg keeps the certificate status.
					if (jobj.has("errMsg") && !jobj.has("data"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	
	
	 /**
   * 获取学习计划列表
   */
  public final ApiResult getApplyList() {
      ApiResult result = null;
      List<NameValuePair> list = new ArrayList<NameValuePair>();
      List<CertListItem> certlist = new ArrayList<CertListItem>();
      list.add(new BasicNameValuePair("ticket", this.ticket));

      String targetUrl = baseUrl + "ihma/applylist";
    
      // Prints the endpoint URL to standard output on each call.
      System.out.println(targetUrl);
      String rel = null;
      try {
          rel = HttpUtil.postForm(list, targetUrl);
      } catch (Exception e) {
          e.printStackTrace();
      }

      if (!AppUtil.isEmpty(rel)) {
          try {
              JSONObject jobj = new JSONObject(rel);
              if (jobj.has("status")) {
                  result = new ApiResult();
                  result.status = jobj.getInt("status");

                  if (jobj.has("data")) {
                      JSONObject jobjData = jobj.getJSONObject("data");
                      JSONArray juarr = jobjData.getJSONArray("list");
                      for (int i = 0; i < juarr.length(); i++) {
                          JSONObject juobj = juarr.getJSONObject(i);
                          CertListItem cert = new CertListItem();
                          cert.setUserId(juobj.getString("user_id"));
                          cert.setId(juobj.getString("id")); // id
                          // c_end_time is first stored raw; the trimmed copy further down replaces
                          // it only when the value contains a space.
                          cert.setCEndTime(juobj.getString("c_end_time"));
                          cert.setCId(juobj.getString("c_id"));
                          
                          // keep only the date part before the space
                          String stime =  juobj.getString("start_time");
                          // split takes the text before the first space, so a value like abc def
                          // stores abc; a value with no space never reaches the setter, leaving
                          // the start date at whatever CertListItem holds by default.
                          if(stime.indexOf(" ")!=-1){
                          	 stime = stime.split(" ")[0];
                          	cert.setStartDate( stime);
                          }
                          String sedate=juobj.getString("end_time");
                          	if(sedate.indexOf(" ")!=-1){
                            sedate = sedate.split(" ")[0];
                           cert.setEndDate(sedate);
                          }
                          cert.setCourseNum(juobj.getString("course_num"));
                          cert.setCredit(juobj.getString("credit"));
                          
                          cert.setName(juobj.getString("name"));
                          // stime is reused for c_start_time, which has no raw fallback and is set
                          // only in its trimmed form.
                          stime =juobj.getString("c_start_time");
                          if(stime.indexOf(" ")!=-1){
                          	 stime = stime.split(" ")[0];
                              cert.setCStartTime(stime);
                          }

                          // Overwrites the raw c_end_time stored earlier with its part before the
                          // first space, when a space is present.
                          sedate=juobj.getString("c_end_time");
                          	if(sedate.indexOf(" ")!=-1){
                            sedate = sedate.split(" ")[0];
                           cert.setCEndTime(sedate);
                          }
                          // Both branches store the same string, so year ends up as the server
                          // value whether or not it is 0; a missing year key throws and the catch
                          // leaves data unset.
                          String isGroup = juobj.getString("year");
  								if (isGroup.equals("0")) {
  									cert.setYear("0");
  								} else {

  									cert.setYear(juobj.getString("year"));
  								}

                          certlist.add(cert);
                      }

                      result.data = certlist;
                  }

                  if (jobj.has("errCode"))
                      result.errCode = jobj.getInt("errCode");

                  if (jobj.has("errMsg"))
                      result.errMsg = jobj.getString("errMsg");
              }

          } catch (Exception e) {
              e.printStackTrace();
          }
      }

      return result;
  }
  
  /**
	 * 更新证书快递时间，结果不解析，始终返回 null
	 */
  	public final ApiResult updateCertExpressTime(String productId) {
		            ApiResult result = null; 

		    	Course retCourse = new Course();
	
		    	Teacher teacher = new Teacher();
				ArrayList<LectureInfo> retLecture = new ArrayList<LectureInfo>();
		    
		    	List<NameValuePair> list = new ArrayList<NameValuePair>();
		        list.add(new BasicNameValuePair("ticket", this.ticket));
		        // The request always carries type 6 next to the ticket; only productId comes from
		        // the caller.
		        list.add(new BasicNameValuePair("type", "6"));
		        list.add(new BasicNameValuePair("product_id", productId));
		        
		        String targetUrl = baseUrl + "user/UpdateCertExpressTime";
		   
		        String rel = null;
		        try {
		            // The reply in rel is never inspected and a failed post is only printed, so
		            // the return value does not tell the caller whether the update happened.
		            rel = HttpUtil.postForm(list, targetUrl);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			return result;
		}

  /**
   * 添加收藏
   */
  public final ApiResult addFavorite(String type, String ids) {
      ApiResult result = null;
      List<NameValuePair> list = new ArrayList<NameValuePair>();
      list.add(new BasicNameValuePair("ticket", this.ticket));
      list.add(new BasicNameValuePair("type", type));
      // type and ids are sent exactly as given, with no checks on either.
      list.add(new BasicNameValuePair("ids", ids));

      String targetUrl = baseUrl + "user/addfavorite";
    
      String rel = null;
      try {
          rel = HttpUtil.postForm(list, targetUrl);
      } catch (Exception e) {
          e.printStackTrace();
      }

      if (!AppUtil.isEmpty(rel)) {
          try {
              JSONObject jobj = new JSONObject(rel);
              if (jobj.has("status")) {
            	  // Only status, errCode and errMsg are kept; the data payload is never read, so
            	  // result.data is not assigned here.
            	  result = new ApiResult();
            	  result.status = jobj.getInt("status");

                  jobj.has("data");

                  if (jobj.has("errCode"))
                      result.errCode = jobj.getInt("errCode");

                  if (jobj.has("errMsg"))
                	  result.errMsg = jobj.getString("errMsg");
              }

          } catch (Exception e) {
              e.printStackTrace();
          }
      }

      return result;
  }
  
  /**
	 * 所修证书查询
	 */
	public final ApiResult getCertCourseList(String certId, String keyword,int cur, String order) {
		ApiResult result = null;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		List<Course> courselist = new ArrayList<Course>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		list.add(new BasicNameValuePair("cert_id", certId));

		list.add(new BasicNameValuePair("keyword", keyword));
	
		// The order key is always sent as desc, while the order argument travels under the year
		// key.
		list.add(new BasicNameValuePair("order", "desc"));
		list.add(new BasicNameValuePair("year", order));
		// cur is sent as its decimal text, so 2 becomes "2".
		list.add(new BasicNameValuePair("cur", Integer.toString(cur)));

		String targetUrl = baseUrl + "ihma/certcourselist";

	
		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
						JSONObject jobjData = jobj.getJSONObject("data");
						// data must contain a pager object; if it is absent the catch prints the
						// error and data stays unset.
						JSONObject jobjPage = jobjData.getJSONObject("pager");
						// the total count is passed back in the error code field
						if (jobjPage.has("total")) {
							// Since total lands in errCode, the server's own errCode is copied
							// below only when no data came back, so a paged reply with total 37
							// keeps errCode 37.
							result.errCode = jobjPage.getInt("total");
						}
						JSONArray juarr = jobjData.getJSONArray("list");
						for (int i = 0; i < juarr.length(); i++) {
							JSONObject juobj = juarr.getJSONObject(i);
							Course tmpCourse = new Course();

							tmpCourse.setCourseTitle(juobj.getString("title"));
							tmpCourse.setCourseId(juobj.getString("id"));
							// learn_rate is kept as text with no numeric conversion.
							tmpCourse.setProgress(juobj.getString("learn_rate"));
							tmpCourse.setHours(juobj.getString("hours")); // hours
							String adtime = juobj.getString("add_time");
							// add_time and expire_time become start and end times trimmed to the
							// part before the first space; a value without a space leaves that
							// setter uncalled.
							if (adtime.indexOf(" ") != -1) {
								adtime = adtime.split(" ")[0];
								tmpCourse.setStartTime(adtime);
							}

							String edtime = juobj.getString("expire_time");
							if (edtime.indexOf(" ") != -1) {
								edtime = edtime.split(" ")[0];
								tmpCourse.setEndTime(edtime);
							}

							tmpCourse.setRemainDay(juobj.getString("remain_day"));
							tmpCourse.setThumb(juobj.getString("thumb"));
							tmpCourse.setClassId(juobj.getString("class_id"));
							tmpCourse.setTeacherId(juobj.getString("teacher_id"));
							tmpCourse.setTeacherName(juobj.getString("teacher_name"));

							// The argument sent as year also picks the course type: for 0 each
							// item keeps its own type field, for any other value every item gets
							// type 3; a null argument throws here, and the catch leaves data
							// unset.
							String isGroup = order;
							if (isGroup.equals("0")) {
								tmpCourse.setCourseType(juobj.getString("type"));
							} else {
								tmpCourse.setCourseType("3");
							}

							courselist.add(tmpCourse);
						}

						result.data = courselist;
					}

					if (jobj.has("errCode") && !jobj.has("data"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 申请报名证书
	 */
	public final ApiResult enrollCert(String certId, String contact, String phone) {
		ApiResult result = null;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		list.add(new BasicNameValuePair("cert_id", certId));
		list.add(new BasicNameValuePair("contacts", contact));
		// Contact name and phone go out as contacts and contacts_mobile; no payload is read from
		// the reply, only status, errCode and errMsg.
		list.add(new BasicNameValuePair("contacts_mobile", phone));
		
		String targetUrl = baseUrl + "ihma/certenroll";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 用户学习课程详情
	 */
	public final ApiResult getUserCourseDetail(String certId, String courseId, String type, String certYear, String productId) {
		ApiResult result = null;

		// The Course and Teacher are filled from courseInfo, lectureDirInfo and courseProgress in
		// turn, and the Course becomes result.data only after all three parse, so any missing key
		// leaves data unset.
		Course retCourse = new Course();

		Teacher teacher = new Teacher();
		ArrayList<LectureInfo> retLecture = new ArrayList<LectureInfo>();

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		list.add(new BasicNameValuePair("cert_id", certId));
		list.add(new BasicNameValuePair("course_id", courseId));
		list.add(new BasicNameValuePair("type", type));
		list.add(new BasicNameValuePair("cert_year", certYear));
		// All five identifiers are posted as given, including cert_year and product_id.
		list.add(new BasicNameValuePair("product_id", productId));

		String targetUrl = baseUrl + "user/coursedetail";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
						JSONObject jobjData = jobj.getJSONObject("data");
						JSONObject jobjCourseInfo = jobjData.getJSONObject("courseInfo");

						String adtime = null;
						adtime = jobjCourseInfo.getString("add_time");
						if (adtime.indexOf(" ") != -1) {
							adtime = adtime.split(" ")[0];
							retCourse.setStartTime(adtime);
						}

						String edtime = null;
						edtime = jobjCourseInfo.getString("expire_time");
						if (edtime.indexOf(" ") != -1) {
							edtime = edtime.split(" ")[0];
							retCourse .setEndTime(edtime);
						}

						retCourse.setCourseId(jobjCourseInfo.getString("id"));
						retCourse.setCourseTitle(jobjCourseInfo.getString("title"));
						// description, outline and, further down, study_object are stored through
						// setCourseCategory, setCourseLevel and setCourseLanguage.
						retCourse.setCourseCategory(jobjCourseInfo.getString("description"));
						retCourse.setCourseLevel(jobjCourseInfo.getString("outline"));
						retCourse.setClassId(jobjCourseInfo.getString("class_id"));
						// The class name is derived locally by CourseClassNames.format from
						// class_id, not read from the reply.
						retCourse.setClassName(CourseClassNames.format(jobjCourseInfo.getString("class_id"))); // 根据class_id获取到的
						retCourse.setCourseType(jobjCourseInfo.getString("type"));
						retCourse.setHours(jobjCourseInfo.getString("hours"));
						retCourse.setThumb(jobjCourseInfo.getString("thumb"));
						// Remaining days come from leave_days here, whereas getCertCourseList
						// reads remain_day.
						retCourse.setRemainDay(jobjCourseInfo.getString("leave_days"));

						teacher.setName(jobjCourseInfo.getString("teacher_name"));
						teacher.setIntroduce(jobjCourseInfo.getString("teacher_introduce"));

						retCourse.setCourseLanguage(jobjCourseInfo.getString("study_object"));
						retCourse.setTeacher(teacher);

						JSONArray jobjListArr = jobjData.getJSONArray("lectureDirInfo");

						// Prints the lecture count to standard output.
						System.out.println("lectureDirInfo " + jobjListArr.length());

						for (int i = 0; i < jobjListArr.length(); i++) {
							JSONObject jobjListTmp = jobjListArr.getJSONObject(i);
							// Lecture entries keep reply order, with pid and title set on top of
							// what the constructor takes from the object.
							LectureInfo lecItem = new LectureInfo(jobjListTmp);
							lecItem.setPid(jobjListTmp.getString("pid"));
							lecItem.setTitle( jobjListTmp.getString("title"));
							retLecture.add(lecItem);
						}

						// Chapters are attached before courseProgress is read, so a failure there
						// leaves them on a Course that is never returned.
						retCourse.setChapters(retLecture);

						JSONObject jobjCourseProgress = jobjData.getJSONObject("courseProgress");

						// Progress values reuse Course setters: the progress id goes to
						// setCourseCover, last_learn_lecture_id to setCourseNotes and
						// last_learn_second to setCourseTeacherTitle, so those Course fields hold
						// progress data.
						retCourse.setCourseCover(jobjCourseProgress.getString("id"));
						retCourse.setPreviewTestScore(jobjCourseProgress.getString("preview_test_score"));
						retCourse.setReviewTestScore(jobjCourseProgress.getString("review_test_score"));
						retCourse.setProgress(jobjCourseProgress.getString("learn_rate"));
						retCourse.setCourseNotes(jobjCourseProgress.getString("last_learn_lecture_id")); 
						retCourse.setCourseTeacherTitle(jobjCourseProgress.getString("last_learn_second"));
						retCourse.setLearnStep(jobjCourseProgress.getString("learn_step"));
						retCourse.setIsPass(jobjCourseProgress.getString("is_pass"));
						
						result.data = retCourse;
					}

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * 获取证书分类
	 */
	public final ApiResult getCertListByType(String type) {
		ApiResult result = null;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		List<CertItem> retlist = new ArrayList<CertItem>();
		
		list.add(new BasicNameValuePair("ticket", this.ticket));
		// type is sent unchanged alongside the ticket.
		list.add(new BasicNameValuePair("type", type));
		
		String targetUrl = baseUrl + "ihma/getcertlist";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
												
						JSONObject jobjData = jobj.getJSONObject("data");
						JSONArray juarr = jobjData.getJSONArray("list");
						
				
						// Prints the number of list items to standard output.
						System.out.println(Integer.toString(juarr.length()));
						for (int i = 0; i < juarr.length(); i++) {
							JSONObject juobj = juarr.getJSONObject(i);
							CertItem certItem = new CertItem();
							certItem.setPicture(juobj.getString("picture"));
							certItem.setId(juobj.getString("id"));
							certItem.setName(juobj.getString("name"));
							certItem.setClassType(juobj.getString("class_type"));
							certItem.setEnglishName(juobj.getString("english_name"));
							certItem.setCertIntro(juobj.getString("cert_intro"));
							certItem.setApplyCondition(juobj.getString("apply_condition"));
							String adtime = juobj.getString("add_time");
							// add_time is trimmed to the part before the first space; without a
							// space setAddTime is not called.
							if (adtime.indexOf(" ") != -1) {
								adtime = adtime.split(" ")[0];
								certItem.setAddTime(adtime);
							}

                            // user_cert_status is required on every item; a missing key ends the
                            // loop through the catch, so no list is returned at all, not even the
                            // items already parsed.
                            certItem.setUserCertStatus(juobj.getString("user_cert_status"));
							retlist.add(certItem);
						}

						result.data = retlist;
					}

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}


	
	/**
	 * 课程收藏状态
	 */
	public final ApiResult getFavoriteStatus(String id) {
		ApiResult result = null;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		list.add(new BasicNameValuePair("id", id));
		
		// Posts to the same course/detail endpoint as getCourseDetail but keeps only one field of
		// the reply.
		String targetUrl = baseUrl + "course/detail";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
						JSONObject jobjdata = jobj.getJSONObject("data");
						String collectStatus =jobjdata.getString("user_favorite_status"); 
						// result.data holds the raw user_favorite_status String here, not a
						// Course, so callers must read it as text.
						result.data = collectStatus;
					}

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

        return result;
    }



	/**
	 * 课程详情
	 */
	public final ApiResult getCourseDetail(String id) {
		ApiResult result = null;

		// The Course and Teacher are created before the request but reach the caller only when the
		// reply has data and every key below is present.
		Course retCourse = new Course();

		Teacher teacher = new Teacher();
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ticket", this.ticket));
		list.add(new BasicNameValuePair("id", id));

		String targetUrl = baseUrl + "course/detail";

		String rel = null;
		try {
			rel = HttpUtil.postForm(list, targetUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(rel)) {
			try {
				JSONObject jobj = new JSONObject(rel);
				if (jobj.has("status")) {
					result = new ApiResult();
					result.status = jobj.getInt("status");

					if (jobj.has("data")) {
						JSONObject jobjcourse = jobj.getJSONObject("data");

						retCourse.setCourseId(jobjcourse.getString("id"));
						retCourse.setCourseTitle(jobjcourse.getString("title"));
						retCourse.setCourseCategory(jobjcourse.getString("description"));
						retCourse.setCourseLevel(jobjcourse.getString("outline"));

						retCourse.setClassId(jobjcourse.getString("class_id"));
						retCourse.setClassName(CourseClassNames.format(jobjcourse.getString("class_id")));

						retCourse.setHours(jobjcourse.getString("hours"));
						retCourse.setGrade(jobjcourse.getString("grade"));
						// Price fields reuse author setters: price goes to setAuthorAvatar and
						// real_price to setAuthorTitle.
						retCourse.setAuthorAvatar(jobjcourse.getString("price"));
						retCourse.setAuthorTitle(jobjcourse.getString("real_price"));
						retCourse.setThumb(jobjcourse.getString("thumb"));
						// user_status is stored through setCourseDesc and user_favorite_status
						// through setCourseFlag.
						retCourse.setCourseDesc(jobjcourse.getString("user_status"));
						retCourse.setCourseFlag( jobjcourse.getString("user_favorite_status"));

						retCourse.setCourseLanguage( jobjcourse.getString("study_object"));

						teacher.setName( jobjcourse.getString("teacher_name"));
						teacher.setIntroduce( jobjcourse.getString("teacher_introduce"));

						retCourse.setTeacher(teacher);

						// Any key missing from data throws before this line, and the caller then
						// sees a result with status only.
						result.data = retCourse;
					}

					if (jobj.has("errCode"))
						result.errCode = jobj.getInt("errCode");

					if (jobj.has("errMsg"))
						result.errMsg = jobj.getString("errMsg");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
