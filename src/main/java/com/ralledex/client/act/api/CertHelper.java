/*
 * Wraps the server endpoints for course lists, the cart, certification steps and exams, turning
 * each form POST reply into an ApiResult. Each method builds a list of form pairs that includes
 * the session ticket inherited from BaseApi and posts it to baseUrl plus an endpoint path through
 * HttpUtil.postForm, then parses the JSON reply. A network exception, an empty reply, or a reply
 * without a "status" key gives null. Otherwise status, errCode and errMsg are copied, and list or
 * exam calls also fill data with Course or Question lists, an ExamPaper or a StudyResult. The exam
 * methods use user/StudyStep1, user/Preview, user/StudyStep3 and user/StudyStep4, and each fetch
 * and submit pair shares one endpoint but reads back different fields.
 */
package com.ralledex.client.act.api;

import android.content.Context;

import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.StudyResult;
import com.ralledex.client.act.data.ExamPaper;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.format.HttpUtil;

import common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own; each call reads the inherited ticket and baseUrl when it runs, so a
 * changed ticket is used from the next call on.
 */
public final class CertHelper extends BaseApi {
	public CertHelper(Context context) {
		super(context);
	}

	/**
	 * 判断状态
	 */
	public final ApiResult skipStep(String id) {
		// Posts only ticket and id to user/SkipStep1; skipStepWithProduct uses the same endpoint
		// with more fields.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		String url = baseUrl + "user/SkipStep1";
		String response = null;
		try {
			// An exception from postForm is printed and swallowed, which leaves response null so
			// the empty check below returns null to the caller.
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);
				// A reply without "status" counts as unusable and result stays null. errCode and
				// errMsg are copied only when present, so ApiResult's own defaults remain when
				// they are absent.
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				// A parse error raised after the ApiResult was created still returns that partly
				// filled result, for example with status set but errMsg unread.
				e.printStackTrace();
			}
			return result;
		}
	}
	
	
	/**
	 * 我的课程
	 */
	public final ApiResult getBuyList(String title, int cur) {
		// result stays null unless the reply parses and carries "status", so callers must check
		// for null before reading status or data.
		ApiResult result = null;
		List<Course> list = new ArrayList<Course>();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		// title is sent as the search keyword, the order is always "desc", and cur is sent as its
		// decimal text.
		params.add(new BasicNameValuePair("keyword", title));
		params.add(new BasicNameValuePair("order", "desc"));
		params.add(new BasicNameValuePair("cur", Integer.toString(cur)));
		String url = baseUrl + "course/buylist";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject data = jObject.getJSONObject("data");

							// "pager" is read without a has check, so a data object lacking it
							// throws here, and the caller gets a result with status set but no
							// data.
							JSONObject pageInfo = data.getJSONObject("pager");
							if (pageInfo.has("total")) {
								System.out.println("total "+ pageInfo.getString("total"));
								// errCode is reused to carry the pager's total. The top-level
								// errCode copied further down overwrites it, so a reply with total
								// 37 and errCode 0 ends with errCode 0.
								result.errCode = pageInfo.getInt("total");
							}
							
							JSONArray arr = data.getJSONArray("list");
							// Every entry must contain each key read below. A single missing key
							// throws, abandons the rest of the loop, and leaves result.data unset
							// even for entries already parsed.
							for (int i = 0; i < arr.length(); i++) {
								JSONObject result_data_list = arr.getJSONObject(i);
								Course c = new Course();
								c.setCourseTitle(result_data_list.getString("title"));
								c.setCourseId(result_data_list.getString("course_id"));
								c.setProgress(result_data_list.getString("learn_rate"));
								String addTime = result_data_list.getString("add_time");
								// Only the text before the first space is kept, so "yyyy-MM-dd
								// HH:mm:ss" becomes "yyyy-MM-dd". A value without a space leaves
								// the start time unset.
								if (addTime.indexOf(" ") != -1) {
									c.setStartTime(addTime.split(" ")[0]);
								}
								String expireTime = result_data_list.getString("expire_time");
								// Expiry time is trimmed by the same rule, and without a space the
								// end time is left unset.
								if (expireTime.indexOf(" ") != -1) {
									c.setEndTime(expireTime.split(" ")[0]);
								}
								c.setRemainDay(result_data_list.getString("remain_day"));
								c.setThumb(result_data_list.getString("thumb"));
								// Here the class id comes from cert_class_id and the course type
								// is taken from the server, unlike getCourseList, which sets the
								// type to "1".
								c.setClassId(result_data_list.getString("cert_class_id"));
								c.setCourseType(result_data_list.getString("course_type"));
								list.add(c);
							}
						// Assigned only after every entry parsed; an empty "list" array gives an
						// empty list rather than null.
						result.data = list;
					}
					// Runs after the pager total was stored, so a top-level errCode wins whenever
					// both exist.
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	
	
	/**
	 * 加入认证购物车
	 */
	public final ApiResult addCartCourses(String ids, String type) {
		// Sends ids and type unchanged. The reply's data is never read, so callers act on status,
		// errCode and errMsg alone.
		ApiResult result = null;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("ids", ids));
		params.add(new BasicNameValuePair("type", type));
		String url = baseUrl  + "user/addcartcourses";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");		
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	
	/**
	 * 判断状态
	 */
	public final ApiResult skipStepWithProduct(String id, String type, String cert_id, String productId) {
		// Same endpoint and reply handling as skipStep, with type, cert_id and product_id added to
		// the form.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", cert_id));
		params.add(new BasicNameValuePair("product_id", productId));
		String url = baseUrl + "user/SkipStep1";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	
	/**
	 * 筛选课程
	 */
	public final ApiResult getCourseList(String level, String cate, String title,String order, int cur) {
		ApiResult result = null;
		List<Course> list = new ArrayList<Course>();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Filters by level, cate and keyword, with the sort order supplied by the caller rather
		// than fixed to "desc" as in getBuyList.
		params.add(new BasicNameValuePair("level", level));
		params.add(new BasicNameValuePair("cate", cate));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("keyword", title));
		params.add(new BasicNameValuePair("order", order));
		params.add(new BasicNameValuePair("cur", Integer.toString(cur)));
		String url = baseUrl
				+ ("course/list");
		String response = null;
		System.out.println("level:" + level + "---cate:" + cate + "---order:" + order + "---cur:" +cur);
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject data = jObject.getJSONObject("data");
							// As in getBuyList, "pager" is required once data exists; without it
							// the result keeps status but gets no data.
							JSONObject pageInfo = data.getJSONObject("pager");
							if (pageInfo.has("total")) {
								System.out.println("total "+ pageInfo.getString("total"));
								// The total is stored in errCode and, as before, is replaced by
								// any top-level errCode read below.
								result.errCode = pageInfo.getInt("total");
							}
							
							JSONArray arr = data.getJSONArray("list");
							for (int i = 0; i < arr.length(); i++) {
								JSONObject result_data_list = arr.getJSONObject(i);
								Course c = new Course();
								c.setCourseTitle(result_data_list.getString("title"));
								// Ids come from "id" and "class_id" here, not from "course_id" and
								// "cert_class_id" as in the purchased list.
								c.setCourseId(result_data_list.getString("id"));
								c.setClassId(result_data_list.getString("class_id"));
								// Fields go to setters by position, not by name: price is stored
								// through setAuthorAvatar, real_price through setAuthorTitle and
								// user_status through setCourseDesc, so readers must use the
								// matching getters.
								c.setAuthorAvatar(result_data_list.getString("price"));
								c.setAuthorTitle(result_data_list.getString("real_price"));
								c.setCourseDesc(result_data_list.getString("user_status"));
								c.setThumb(result_data_list.getString("thumb"));
								// Each digit from 1 to 5 is replaced separately by a role label,
								// so "3" becomes "经理" and "12" becomes "普通员工督导". No label contains
								// a digit, so the order of the replaceAll calls does not change
								// the output.
								c.setCourseLanguage(result_data_list.getString("level").replaceAll("1","普通员工").replaceAll("2","督导").replaceAll("3","经理").replaceAll("4","总监").replaceAll("5","高级管理"));
								// Every course from this list gets type "1", whatever the server
								// sends.
								c.setCourseType("1");
								list.add(c);
							}
						result.data = list;
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	
	
	/**
	 * 考试部分
	 * 获取测试题
	 */
	public final ApiResult getTestQuestions(String keyword, String cert_id, String id, String type, String cert_year) {
		// list is attached only when the reply has "data"; otherwise result.data stays unset.
		List<Question> list = new ArrayList<Question>();
		ApiResult result = null;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", cert_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		// keyword is posted under the form name "question", the same name submitTest and
		// submitTestWithProduct use.
		params.add(new BasicNameValuePair("question", keyword));
		// Fetching and submitting share user/StudyStep1. This method reads question_list, while
		// the submit methods read only data.message.
		String url = baseUrl + "user/StudyStep1";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						// Once data exists, "question_list" is required. Without it getJSONArray
						// throws and result keeps its status but no data.
						JSONArray wxData = dataInfo.getJSONArray("question_list");
						
						for (int i = 0; i < wxData.length(); i++) {
							// Each question needs id, title, type, answer and all six keys item_a
							// to item_f. One missing key throws and drops the whole list.
							JSONObject qInfo = wxData.getJSONObject(i);
							Question q = new Question();
							q.setQuestionId(qInfo.getString("id"));
							q.setTitle(qInfo.getString("title"));
							q.setType(qInfo.getString("type"));
							q.setAnswer(qInfo.getString("answer"));
							q.setItemA(qInfo.getString("item_a"));
							q.setItemB(qInfo.getString("item_b"));
							q.setItemC(qInfo.getString("item_c"));
							q.setItemD(qInfo.getString("item_d"));
							q.setItemE(qInfo.getString("item_e"));
							q.setItemF(qInfo.getString("item_f"));
							list.add(q);					
						}
						result.data = list;
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * 考试部分
	 * 提交考试资料
	 */
	public final ApiResult submitTestWithProduct(String keyword, String cert_id, String id, String type, String cert_year, String productId) {
		new ArrayList<Question>();
		// Posts the same fields as getTestQuestions plus product_id, to the same endpoint.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", cert_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		params.add(new BasicNameValuePair("question", keyword));
		params.add(new BasicNameValuePair("product_id", productId));
		String url = baseUrl + "user/StudyStep1";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						if (dataInfo.has("message")) {
							// The server's data.message is placed in errMsg so callers can show
							// it.
							result.errMsg = dataInfo.getString("message");
						}
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						// A top-level errMsg replaces the data.message copied above, so only one
						// of the two reaches the caller.
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	
	/**
	 * 考试部分
	 * 提交考试资料
	 */
	public final ApiResult submitTest(String keyword,String course_id, String id, String type,String cert_year) {
		new ArrayList<Question>();
		// Same request as submitTestWithProduct without product_id. The course_id argument is
		// posted under the name cert_id.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", course_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		params.add(new BasicNameValuePair("question", keyword));
		String url = baseUrl + "user/StudyStep1";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						if (dataInfo.has("message")) {
							// data.message lands in errMsg and is likewise replaced by a top-level
							// errMsg.
							result.errMsg = dataInfo.getString("message");
						}
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * 获取测试题结果和预览
	 */
	public final ApiResult getPreview(String keyword, String course_id, String id, String type,String cert_year, String productId) {
		// paper is filled as parsing goes on and is attached to result.data only after
		// question_list, summary_info and course have all been handled.
		ExamPaper paper = new ExamPaper();
		List<Question> list = new ArrayList<Question>();
		ApiResult result = null;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", course_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		// keyword is sent as "action" here, not as "question" as in the StudyStep calls.
		params.add(new BasicNameValuePair("action", keyword));
		params.add(new BasicNameValuePair("product_id", productId));
		String url = baseUrl + "user/Preview";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						
						// is_pass is optional, and the paper's pass flag stays unset when the key
						// is absent.
						if (dataInfo.has("is_pass")) {
							paper.setIsPass(dataInfo.getString("is_pass"));
						}
						
						// question_list is required. If it is missing, the throw leaves result
						// without data even though is_pass may already have been read into paper.
						JSONArray wxData = dataInfo.getJSONArray("question_list");
						
						for (int i = 0; i < wxData.length(); i++) {
							JSONObject qInfo = wxData.getJSONObject(i);
							Question q = new Question();
							q.setQuestionId(qInfo.getString("id"));
							q.setTitle(qInfo.getString("title"));
							q.setType(qInfo.getString("type"));
							// Unlike the fetch methods, each graded entry must also carry is_right
							// and user_answer.
							q.setIsRight(qInfo.getString("is_right"));
							q.setUserAnswer(qInfo.getString("user_answer"));
							q.setAnswer(qInfo.getString("answer"));
							q.setItemA(qInfo.getString("item_a"));
							q.setItemB(qInfo.getString("item_b"));
							q.setItemC(qInfo.getString("item_c"));
							q.setItemD(qInfo.getString("item_d"));
							q.setItemE(qInfo.getString("item_e"));
							q.setItemF(qInfo.getString("item_f"));
							list.add(q);					
						}
						paper.setItems(list);
						
						// summary_info and course are optional, but inside them every key read is
						// required. Counts, time and score are kept as strings.
						if (dataInfo.has("summary_info")) {
							JSONObject si = dataInfo.getJSONObject("summary_info");
							paper.setRightNum(si.getString("right_num"));
							paper.setWrongNum(si.getString("wrong_num"));
							paper.setAddTime(si.getString("add_time"));
							paper.setTestScore(si.getString("test_score"));
						}
						if (dataInfo.has("course")) {
							JSONObject si = dataInfo.getJSONObject("course");
							// The paper's id is taken from data.course.id.
							paper.setId(si.getString("id"));
						}
						result.data = paper;
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * 获取结果
	 */
	public final ApiResult getStudyResult(String course_id, String id, String type,String cert_year, String productId) {
		// studyResult is attached whenever data exists, even if none of its three sections are
		// present, and then holds only its default fields.
		StudyResult studyResult = new StudyResult();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", course_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		params.add(new BasicNameValuePair("product_id", productId));
		// Builds a StudyResult from the optional summary_pre, summary_post and learnProgress
		// sections of data.
		String url = baseUrl + "user/StudyStep4";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);

				if (jObject.has("status")) {
					result = new ApiResult();
				result.status = jObject.getInt("status");
				
				if (jObject.has("data")) {
					JSONObject dataInfo = jObject.getJSONObject("data");				
					
					if (dataInfo.has("summary_pre")) {
						JSONObject si = dataInfo.getJSONObject("summary_pre");
						// summary_pre fills the pre counts and summary_post the post counts, each
						// from right_num and wrong_num strings.
						studyResult.setPreRightNum(si.getString("right_num"));
						studyResult.setPreWrongNum(si.getString("wrong_num"));
					}
					if (dataInfo.has("summary_post")) {
						JSONObject si = dataInfo.getJSONObject("summary_post");
						studyResult.setPostRightNum(si.getString("right_num"));
						studyResult.setPostWrongNum(si.getString("wrong_num"));
					}
					if (dataInfo.has("learnProgress")) {
						JSONObject si = dataInfo.getJSONObject("learnProgress");
						String add = si.getString("add_time");
						// As in getBuyList, dates keep only the text before the first space, and a
						// value without a space leaves the date unset.
						if (add.indexOf(" ") != -1){
							
							studyResult.setStartDate(add.split(" ")[0]);
						}
						String end = si.getString("end_time");
						if (end.indexOf(" ") != -1){
							
							studyResult.setEndDate(end.split(" ")[0]);
						}
						// Both scores are required within learnProgress; a missing one throws
						// after the dates are already stored.
						studyResult.setPreviewScore(si.getString("preview_test_score"));
						studyResult.setReviewScore(si.getString("review_test_score"));
					}
					result.data = studyResult;
				}
				if (jObject.has("errCode")) {
					result.errCode = jObject.getInt("errCode");
				}
				if (jObject.has("errMsg")) {
					result.errMsg = jObject.getString("errMsg");
					System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
				}
				// Returns inside the status branch; the return after the catch covers a reply
				// without "status" (null) and a parse failure (partly filled).
				return result;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * 获取复习测试题
	 */
	public final ApiResult getReviewQuestions(String keyword, String cert_id, String id, String type, String cert_year, String productId) {
		// Requests the review questions from user/StudyStep3 with the same fields as
		// submitReviewTest; the raw reply is not logged here.
		ApiResult result = null;
		List<Question> list = new ArrayList<Question>();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", cert_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		params.add(new BasicNameValuePair("question", keyword));
		params.add(new BasicNameValuePair("product_id", productId));
		String url = baseUrl + "user/StudyStep3";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						if (dataInfo.has("is_pass")) {
							// When data has is_pass, the call returns at once with an empty list
							// and status forced to 1, whatever the server sent, and errCode and
							// errMsg are never read.
							result.data = list;
							result.status = 1;
							return result;
						} else {
							// Without is_pass, question_list is required, and each entry needs the
							// same keys as in getTestQuestions.
							JSONArray wxData = dataInfo.getJSONArray("question_list");
							for (int i = 0; i < wxData.length(); i++) {
								JSONObject qInfo = wxData.getJSONObject(i);
								Question q = new Question();
								q.setQuestionId(qInfo.getString("id"));
								q.setTitle(qInfo.getString("title"));
								q.setType(qInfo.getString("type"));
								q.setAnswer(qInfo.getString("answer"));
								q.setItemA(qInfo.getString("item_a"));
								q.setItemB(qInfo.getString("item_b"));
								q.setItemC(qInfo.getString("item_c"));
								q.setItemD(qInfo.getString("item_d"));
								q.setItemE(qInfo.getString("item_e"));
								q.setItemF(qInfo.getString("item_f"));
								list.add(q);					
							}
							result.data = list;
						}
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Parse failures reach this return with result null or partly filled, while an empty reply
		// has already returned null above.
		return result;
	}
	
	/**
	 * 考试部分
	 * 复习测试提交
	 */
	public final ApiResult submitReviewTest(String keyword, String course_id, String id, String type,String cert_year, String productId) {
		new ArrayList<Question>();
		// Posts the same fields as getReviewQuestions to the same endpoint but reads back only
		// data.message and the top-level codes.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("cert_id", course_id));
		params.add(new BasicNameValuePair("cert_year", cert_year));
		params.add(new BasicNameValuePair("question", keyword));
		params.add(new BasicNameValuePair("product_id", productId));
		String url = baseUrl + "user/StudyStep3";
		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtil.isEmpty(response)) {
			return null;
		} else {
			ApiResult result = null;
			try {
				JSONObject jObject = new JSONObject(response);
				if (jObject.has("status")) {
					result = new ApiResult();
					result.status = jObject.getInt("status");
					if (jObject.has("data")) {
						JSONObject dataInfo = jObject.getJSONObject("data");
						if (dataInfo.has("message")) {
							// As in submitTest, data.message is stored in errMsg and replaced by a
							// top-level errMsg if one exists.
							result.errMsg = dataInfo.getString("message");
						}
					}
					if (jObject.has("errCode")) {
						result.errCode = jObject.getInt("errCode");
					}
					if (jObject.has("errMsg")) {
						result.errMsg = jObject.getString("errMsg");
						System.out.println(" jObject.getString(errMsg)" + jObject.getString("errMsg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
