/*
 * Wraps the classroom endpoints of the client API. Each public method builds form parameters,
 * starting with the ticket inherited from BaseApi, and posts them through HttpUtil.postForm to
 * baseUrl plus an endpoint path. It waits for the returned string and parses the JSON into an
 * ApiResult or ListResult. Every method handles the reply envelope the same way: a result object
 * exists only when the reply is non-empty and carries a status, and errCode and errMsg are copied
 * only when present. The methods share no state beyond the inherited fields, so they need no call
 * order.
 */
package com.ralledex.client.act.api;

import android.content.Context;

import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.CertRecord;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.format.HttpUtil;

import common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ClassroomApi extends BaseApi {
	public ClassroomApi(Context context) {
		super(context);
	}

	public final ApiResult getClassroomCert() {// 所有证书
		// Stays null when the post throws, the body is empty or the JSON has no status, so callers
		// must null-check before reading status.
		ApiResult result = null;
		List<CertBase> certProducts = new ArrayList<CertBase>();
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		String methodUrl = baseUrl + "classroom/classroomcert";

		String response = null;
		// A failed post is only printed; response stays null and the method returns null.
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);

				// Once status is set, any later parse exception returns result with status but no
				// data. An item missing id or name, or data not being an array, causes this,
				// because data is assigned only after the loop finishes.
				if (jsonObject.has("status")) {
					result = new ApiResult();
					result.status = jsonObject.getInt("status");

					if (jsonObject.has("data")) {
						JSONArray datas = jsonObject.getJSONArray("data");
						for (int i = 0; i < datas.length(); i++) {
							JSONObject item = datas.getJSONObject(i);
							CertBase co = new CertBase();
							co.setIds(item.getString("id"));
							co.setTitle(item.getString("name"));
							certProducts.add(co);
						}
						System.out.println(certProducts.size() + "-------");
						result.data = certProducts;
					}

					// errCode and errMsg are optional and read after data, so they are also lost
					// when the data parse above throws.
					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public final ApiResult getProductPacks(String cert_id) {//产品包
		ApiResult result = null;
		List<CertProduct> certProducts = new ArrayList<CertProduct>();
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		// The certificate id goes out under the key class_id.
		postParameters.add(new BasicNameValuePair("class_id", cert_id));
		String methodUrl = baseUrl + "classroom/ProductPack";

		String response = null;
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);

				if (jsonObject.has("status")) {
					result = new ApiResult();
					result.status = jsonObject.getInt("status");

					// Here data must be an object wrapping the array under list. A plain-array
					// data makes getJSONObject throw and leaves result.data unset.
					if (jsonObject.has("data")) {
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray datas = data.getJSONArray("list");
						for (int i = 0; i < datas.length(); i++) {
							JSONObject item = datas.getJSONObject(i);
							CertProduct cp = new CertProduct();
							cp.setProductId(item.getString("product_id"));
							cp.setCertId(item.getString("cert_id"));
							cp.setTitle(item.getString("title"));
							// The thumb value is stored through setCourseId, so readers of this
							// CertProduct find the thumbnail there.
							cp.setCourseId(item.getString("thumb"));
							cp.setId(item.getString("id"));
							cp.setUserCertStatus(item.getString("user_cert_status"));
							cp.setUserFavoriteStatus(item
									.getString("user_favorite_status"));
							certProducts.add(cp);
						}

						result.data = certProducts;
					}

					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns only the envelope: status plus the optional errCode and errMsg. Nothing from the
	 * reply's data is kept in result.
	 */
	public final ApiResult enroll(String cert_id,String product_id,String mobile,String true_name,
			String gender,String email,String IDcard,String post_code,String post_address){//报名接口
		System.out.println(cert_id + "=======" + product_id);
		ApiResult result = null;
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		postParameters.add(new BasicNameValuePair("cert_id", cert_id));
		postParameters.add(new BasicNameValuePair("product_id", product_id));
		postParameters.add(new BasicNameValuePair("mobile", mobile));
		postParameters.add(new BasicNameValuePair("true_name", true_name));
		postParameters.add(new BasicNameValuePair("gender", gender));
		postParameters.add(new BasicNameValuePair("email", email));
		postParameters.add(new BasicNameValuePair("IDcard", IDcard));
		postParameters.add(new BasicNameValuePair("post_code", post_code));
		postParameters.add(new BasicNameValuePair("post_address", post_address));
		String methodUrl = baseUrl + "classroom/Enroll";

		String response = null;
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);

				if (jsonObject.has("status")) {
					result = new ApiResult();
					result.status = jsonObject.getInt("status");

					if (jsonObject.has("data")) {
						// data is read only as a parse check. If it is not a JSON object, the
						// exception skips the errCode and errMsg reads below, leaving only status
						// set.
						jsonObject.getJSONObject("data");
					}

					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public final ListResult getUserPacks(int page) {//用户的产品包
		ListResult result = null;
		ArrayList<CertProduct> certProducts = new ArrayList<CertProduct>();
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		// The page number goes out as cur, and the reply's pager cur is copied back into
		// result.page.
		postParameters.add(new BasicNameValuePair("cur", Integer.toString(page)));
		String methodUrl = baseUrl + "classroom/UserPackList";

		String response = null;
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.has("status")) {
					result = new ListResult();
					// items is created before data is checked, so a reply with status but no data
					// yields an empty, non-null items list.
					result.items = new ArrayList<>();
					result.status = jsonObject.getInt("status");

					if (jsonObject.has("data")) {
						JSONObject data = jsonObject.getJSONObject("data");
						// When data exists, pager is required and allPages, cur and per must all
						// be present. Only total is optional and otherwise keeps its default.
						JSONObject pager = data.getJSONObject("pager");
						if (pager.has("total")) {
							result.total = pager.getInt("total");
						}
						result.pageCount = pager.getInt("allPages");
						result.page = pager.getInt("cur");
						result.pageSize = pager.getInt("per");
						JSONArray datas = data.getJSONArray("list");
						for (int i = 0; i < datas.length(); i++) {
							JSONObject item = datas.getJSONObject(i);
							CertProduct cp = new CertProduct();
							// Field mapping as stored: thumb goes to courseId, course_num to
							// remark and type to expireTime.
							cp.setTitle(item.getString("title"));
							cp.setCourseId(item.getString("thumb"));
							cp.setRemark(item.getString("course_num"));
							cp.setProductId(item.getString("product_id"));
							cp.setId(item.getString("id"));

							cp.setExpireTime(item.getString("type"));
							cp.setCertId(item.getString("cert_id"));

							// start_time and end_time keep only the text before the first space,
							// stored via setCount and setGrade. For example, "A B" stores "A";
							// with no space the setter is skipped and the field keeps its default.
							String add_time = item.getString("start_time");
							if (add_time.indexOf(" ") != -1) {
								cp.setCount(add_time.split(" ")[0]);
							}

							String expire_time = item.getString("end_time");
							if (expire_time.indexOf(" ") != -1) {
								cp.setGrade(expire_time.split(" ")[0]);
							}
							// Items go straight into result.items, so an exception partway through
							// the list leaves the earlier items in place.
							result.items.add(cp);
						}

						// result.data gets certProducts, which this loop never fills; the parsed
						// packs are in result.items.
						result.data = certProducts;
					}

					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public final ListResult getPackCourses(String product_id, String title, int page) {//产品包中的课程
		boolean flag = false;
		ListResult result = null;
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		postParameters.add(new BasicNameValuePair("product_id", product_id));
		// keyword carries the title filter, and the sort order is always desc.
		postParameters.add(new BasicNameValuePair("keyword", title));
		postParameters.add(new BasicNameValuePair("order", "desc"));
		postParameters.add(new BasicNameValuePair("cur", Integer.toString(page)));
		
		String methodUrl = baseUrl + "classroom/ProductPackCourseList";

		String response = null;
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);

				if (jsonObject.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<>();
					result.status = jsonObject.getInt("status");
					if (jsonObject.has("data")) {

						JSONObject data = jsonObject.getJSONObject("data");

						// accreditInfo is optional; when absent, result.accredited keeps its
						// default.
						if (data.has("accreditInfo")) {
							flag = data.getBoolean("accreditInfo");
							System.out.println("eb.is" + flag);
							result.accredited = flag;
						}

						JSONObject pager = data.getJSONObject("pager");
						if (pager.has("total")) {
							result.total = pager.getInt("total");
						}
						result.pageCount = pager.getInt("allPages");
						result.page = pager.getInt("cur");
						result.pageSize = pager.getInt("per");

						JSONArray datas = data.getJSONArray("list");
						for (int i = 0; i < datas.length(); i++) {
							JSONObject item = datas.getJSONObject(i);
							Course course = new Course();
							course.setCourseTitle(item.getString("title"));
							course.setCourseId(item.getString("id"));
							// learn_rate, remain_day, thumb, class_id and course_type are required
							// on each item. A missing one throws and stops the loop, leaving the
							// courses added so far in result.items.
							course.setProgress(item.getString("learn_rate"));

							// Uses the same first-space cut as getUserPacks: add_time feeds
							// startTime and expire_time feeds endTime, each set only when a space
							// exists.
							String add_time = item.getString("add_time");
							if (add_time.indexOf(" ") != -1) {
								course.setStartTime(add_time.split(" ")[0]);
							}

							String expire_time = item.getString("expire_time");
							if (expire_time.indexOf(" ") != -1) {
								course.setEndTime(expire_time.split(" ")[0]);
							}
							course.setRemainDay(item.getString("remain_day"));

							course.setThumb(item.getString("thumb"));
							course.setClassId(item.getString("class_id"));
							course.setCourseType(item.getString("course_type"));

							result.items.add(course);
						}
					}

					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public final ApiResult getCertDetail(String cert_id) {//证书详情
		ApiResult result = null;
		// certProduct and certRecords are built even when the call fails, but they reach result
		// only when data parses completely.
		CertProduct certProduct = new CertProduct();
		List<CertRecord> certRecords = new ArrayList<CertRecord>();
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair("ticket", ticket));
		postParameters.add(new BasicNameValuePair("cert_id", cert_id));
		String methodUrl = baseUrl + "classroom/CertDetail";

		String response = null;
		try {
			response = HttpUtil.postForm(postParameters, methodUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);

				if (jsonObject.has("status")) {
					result = new ApiResult();
					result.status = jsonObject.getInt("status");

					if (jsonObject.has("data")) {
						JSONObject data = jsonObject.getJSONObject("data");
						// data must hold both an info object and a pack_list array; either missing
						// throws before result.data is set.
						JSONObject info = data.getJSONObject("info");
						
						certProduct.setCertId(info.getString("cert_id"));
						certProduct.setTitle(info.getString("title"));
						// Keeps only the first CRLF-separated line of learn_object, so "L1\r\nL2"
						// stores "L1". Because the test is indexOf > 0, a CRLF at position 0 does
						// not count and "\r\nL2" is stored whole.
						if(info.getString("learn_object").indexOf("\r\n")>0){
							certProduct.setPrice(info.getString("learn_object").split("\r\n")[0]);
						}else{
							certProduct.setPrice(info.getString("learn_object"));
						}
						
						certProduct.setProductId(info.getString("product_id"));
						certProduct.setCourseId(info.getString("thumb"));
						certProduct.setRemark(info.getString("course_num"));
						// The info keys feed differently named setters as they stand: type goes to
						// expireTime, price to startTime, real_price to endTime, status to cover
						// and hours to detail.
						certProduct.setExpireTime(info.getString("type"));
						certProduct.setStartTime(info.getString("price"));
						certProduct.setEndTime(info.getString("real_price"));
						certProduct.setCover(info.getString("status"));
						certProduct.setDetail(info.getString("hours"));
						certProduct.setUserCertStatus(info.getString("user_cert_status"));
						certProduct.setUserFavoriteStatus(info.getString("user_favorite_status"));

						JSONArray datas = data.getJSONArray("pack_list");
						for (int i = 0; i < datas.length(); i++) {
							CertRecord cr = new CertRecord();
							JSONObject item = datas.getJSONObject(i);
							cr.setCertId(item.getString("cert_id"));
							cr.setCourseId(item.getString("id"));
							cr.setProductId(item.getString("product_id"));
							cr.setName(item.getString("title"));
							// Pack items are read with the key user_favorites_status, while info
							// uses user_favorite_status.
							cr.setFavoriteStatus(item.getString("user_favorites_status"));
							certRecords.add(cr);
						}

						// Records attach to certProduct only after the whole pack_list parses;
						// otherwise result.data stays unset.
						certProduct.setItems(certRecords);
						result.data = certProduct;
					}

					if (jsonObject.has("errCode")) {
						result.errCode = jsonObject.getInt("errCode");
					}
					if (jsonObject.has("errMsg")) {
						result.errMsg = jsonObject.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
