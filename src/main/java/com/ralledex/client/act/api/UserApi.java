/*
 * Wraps the client's user, order, favorite, message and payment HTTP calls. Each method builds
 * form fields, sends them through HttpUtil (a plain GET for the category list, a multipart post
 * for the avatar) and turns the JSON reply into an ApiResult, ListResult, VersionInfo or bare
 * string. The static methods need no session and use fixed absolute addresses. The instance
 * methods add the inherited ticket, and most build their address from the inherited baseUrl. Parse
 * exceptions are printed and swallowed, so a failure part way through can return a result whose
 * later fields were never set. buildOrderParams turns OrderDetail items, such as those getCart
 * fills, into the HashMap that createOrder accepts.
 */
package com.ralledex.client.act.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.data.VersionInfo;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.CourseClassify;
import com.ralledex.client.act.data.UserMessage;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.ListResult;
import com.ralledex.client.act.data.User;
import com.ralledex.client.act.format.HttpUtil;

import common.util.AppUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户操作
 * 
 */
public final class UserApi extends BaseApi {

	/**
	 * The context goes only to BaseApi. The instance methods below read ticket and baseUrl, which
	 * are not declared in this class and so come from the superclass.
	 */
	public UserApi(Context context) {
		super(context);
	}
	
	
	/**
	 * Binds a third-party connect identity to an account and logs in, with no ticket needed.
	 * Returns null when the reply is empty or has no data object. Otherwise the ApiResult reuses
	 * CertBase as a carrier: ids holds the ticket, title the username and type the userid. The
	 * server's flag goes in errMsg, and status is never set here.
	 */
	public final static ApiResult loginByConnect(String username, String passwd, String flag, String cooperate, String connectCode, String ip){
		ApiResult result = null;
		CertBase base = new CertBase();
		List<NameValuePair> parameters=new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("username", username));
		parameters.add(new BasicNameValuePair("password",passwd));
		// Login sends the email field as an empty string. registerByConnect sends the same field
		// with the caller's value.
		parameters.add(new BasicNameValuePair("email",""));
		parameters.add(new BasicNameValuePair("flag",flag));
		parameters.add(new BasicNameValuePair("ip",ip));
		parameters.add(new BasicNameValuePair("connect_cooperate",cooperate));
		parameters.add(new BasicNameValuePair("connect_code",connectCode));
		parameters.add(new BasicNameValuePair("login_type","connect_bind"));
		parameters.add(new BasicNameValuePair("return_type","json"));
		parameters.add(new BasicNameValuePair("unset_cookie","1"));
		String url = "https://sso.portal.example/user/login";
		String response=null;
		try {
			// Any exception from the post leaves response null, which falls through to the final
			// return of null.
			response = HttpUtil.postForm(parameters, url);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty or missing reply skips parsing entirely, so the caller sees null rather than an
		// ApiResult.
		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("data")) {
					// The result exists only once data is present. A reply without data, or one
					// that is not JSON, still yields null.
					result = new ApiResult();
					JSONObject jsonobj = jsonData.getJSONObject("data");
					if (jsonobj.has("flag")) {
						// The flag is read as a string and stored in errMsg. Callers must look
						// there for the outcome, since status and errCode stay at their defaults.
						result.errMsg = jsonobj.getString("flag");
					}
					if (jsonobj.has("ticket")) {
						base.setIds(jsonobj.getString("ticket"));
					}
					if (jsonobj.has("username")) {
						base.setTitle(jsonobj.getString("username"));
					}
					if (jsonobj.has("userid")) {
						base.setType(jsonobj.getString("userid"));
					}
					// base is attached even when none of the three keys arrived, leaving its
					// fields unset. If getJSONObject above throws because data is not an object,
					// the catch returns the already created result with data still null.
					result.data = base;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Registers a new account bound to a connect identity. It mirrors loginByConnect but posts to
	 * the register address, passes the caller's email and adds register_type and user_type. The
	 * reply is parsed exactly as in loginByConnect: flag into errMsg; ticket, username and userid
	 * into CertBase ids, title and type.
	 */
	public final static ApiResult registerByConnect(String username, String passwd, String email, String flag, String cooperate, String connectCode, String ip){
		ApiResult result = null;
		CertBase base = new CertBase();
		String url = "https://sso.portal.example/user/register";
		List<NameValuePair> parameters=new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("username", username));
		parameters.add(new BasicNameValuePair("password",passwd));
		parameters.add(new BasicNameValuePair("email",email));
		parameters.add(new BasicNameValuePair("flag",flag));
		parameters.add(new BasicNameValuePair("ip",ip));
		parameters.add(new BasicNameValuePair("connect_cooperate",cooperate));
		parameters.add(new BasicNameValuePair("connect_code",connectCode));
		parameters.add(new BasicNameValuePair("register_type","connect_bind"));
		parameters.add(new BasicNameValuePair("user_type","2"));
		parameters.add(new BasicNameValuePair("return_type","json"));
		parameters.add(new BasicNameValuePair("unset_cookie","1"));
		System.out.println(username+" "+"******"+" "+email+" "+flag+" "+cooperate+" "+connectCode);
		String response=null;
		try {
			response = HttpUtil.postForm(parameters, url);
			System.out.println(response+"response");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Like loginByConnect, a null or empty reply returns null, and a reply without data also
		// returns null.
		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("data")) {
					result = new ApiResult();
					JSONObject jsonobj = jsonData.getJSONObject("data");
					if (jsonobj.has("flag")) {
						result.errMsg = jsonobj.getString("flag");
					}
					if (jsonobj.has("ticket")) {
						base.setIds(jsonobj.getString("ticket"));
					}
					if (jsonobj.has("username")) {
						base.setTitle(jsonobj.getString("username"));
					}
					if (jsonobj.has("userid")) {
						base.setType(jsonobj.getString("userid"));
					}
					result.data = base;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Flattens order lines into indexed form keys. For two items the map holds list[0][course_id],
	 * list[1][course_id] and so on, seven keys per item. The fields come from getters whose names
	 * differ from the keys: coupon_percent from getLevel, course_pay_fee from getStatus,
	 * order_content from getPrice. An empty list gives an empty map.
	 */
	public final static HashMap buildOrderParams(List<OrderDetail> params) {
		HashMap map = new HashMap();
		for (int i = 0; i < params.size(); i++) {
			// createOrder casts every value to String outside its try block, so each getter here
			// must return a String or null. Anything else throws ClassCastException to the caller.
			map.put("list[" + i + "][coupon_percent]", params.get(i).getLevel());
			map.put("list[" + i + "][course_id]",params.get(i).getCourseName());
			map.put("list[" + i + "][course_pay_fee]", params.get(i).getStatus());
			map.put("list[" + i + "][days]", params.get(i).getDays());
			map.put("list[" + i + "][order_content]", params.get(i).getPrice());
			map.put("list[" + i + "][product_type]",params.get(i).getType());
			// scorm is always the string "0" for every item.
			map.put("list[" + i + "][scorm]", "0");
		}
		return map;
	}
	
	/**
	 * Requests an SMS code, sending the captcha text and the captcha_key that fetchCaptchaImage
	 * returns in errMsg. Unlike the other methods, the result is never null. An empty reply gives
	 * status 0, and a flag of 0 gives status 1.
	 */
	public final static ApiResult requestSmsCode(String mobile, String smsType, String captcha, String captchakey){
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sms_type", smsType));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("captcha", captcha));
		params.add(new BasicNameValuePair("return_type", "json"));
		params.add(new BasicNameValuePair("appid", "2"));
		params.add(new BasicNameValuePair("captcha_key", captchakey));
		
		String url = "http://sso.portal.example/user/mobile_code";
		// This post sits outside any try block, so an exception from postForm reaches the caller
		// instead of being printed.
		String sresult = HttpUtil.postForm(params, url);
		result = new ApiResult();
		if (!AppUtil.isEmpty(sresult)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(sresult);
				// When the reply has no flag key, the result keeps ApiResult's initial status,
				// errCode and errMsg.
				if (jsonObject.has("flag")) {
					int flag = jsonObject.getInt("flag");
					// The server's flag is inverted into status: a flag of 0 means success (status
					// 1), and any other value gives status 0.
					if(flag == 0){
						result.status = 1;
					}else{
						result.status = 0;
						// Known error codes map to user-facing Chinese messages. A code not listed
						// leaves errCode and errMsg unset while status is still 0.
						Map<Integer, String> errmap = new HashMap<Integer, String>();
						errmap.put(0, "");
						errmap.put(5000, "短信发送失败");
						errmap.put(5001, "验证码无效");
						errmap.put(5002, "验证码错误");
						errmap.put(5010, "手机号已经注册");
						errmap.put(5011, "手机号码不存在");
						errmap.put(5012, "手机号码已经存在");
						errmap.put(5101, "图片验证码错误");
						Iterator<Entry<Integer, String>> iter = errmap.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iter.next();
							Integer key = entry.getKey();
							String val = entry.getValue();
							// key is an Integer and flag an int, so the comparison unboxes and
							// compares values. For example, flag 5002 sets errCode 5002 and errMsg
							// to the message stored for 5002.
							if(key == flag){
								result.errCode = flag;
								result.errMsg = val;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			result.status = 0;
		}
		return result;
	}
	
	/**
	 * Downloads the captcha image and extracts the captcha_key cookie that requestSmsCode must
	 * send back. data holds the decoded Bitmap, or null if the download failed. errMsg holds the
	 * key value.
	 */
	public final static ApiResult fetchCaptchaImage(String url){
		ApiResult result = new ApiResult();
		Bitmap mBitmap =null ;
		try { 
   	      URL mimg = new URL(HttpUtil.resolve(url));
   	      HttpURLConnection mHttpUrlConnection = (HttpURLConnection) mimg.openConnection();
   	      // The header is read before the stream. If no set-cookie header is present, cookieval is
   	      // null and the contains call below throws. The catch then lets the already decoded
   	      // bitmap through while errMsg stays unset.
   	      String cookieval = mHttpUrlConnection.getHeaderField("set-cookie");
   	      System.out.println("set-cookie"+cookieval);
   		  mHttpUrlConnection.setConnectTimeout(6000); 
   	      InputStream is = mHttpUrlConnection.getInputStream(); 
   	      mBitmap = BitmapFactory.decodeStream(is); 
   	      String captchakey = "";
   	      // A header with no semicolon leaves captchakey empty, so errMsg becomes "". With several
   	      // segments, the last one containing captcha_key wins.
   	      if(cookieval.contains(";")){
   	    	  String[] arr = cookieval.split(";");
   	    	  for(String str:arr){
   	    		  System.out.println(str);
   	    		  if(str.contains("captcha_key")){
   	    			  captchakey = str;
   	    		  }
   	    	  }
   	      }
   	      // Only the literal prefix is removed. For "captcha_key=abc; path=/" the first segment
   	      // gives "abc". A segment that follows a semicolon keeps its leading space, so "
   	      // captcha_key=abc" yields " abc".
   	      result.errMsg = captchakey.replace("captcha_key=", "");
   	      is.close();
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		result.data = mBitmap;
		return result;
	}
	/**
	 * Asks the server for the newest app version and returns a VersionInfo, or null. It returns
	 * null on an empty reply and on any JSONException. All four of latest_version, update_log,
	 * ver_code and app_url must be present.
	 */
	public final static VersionInfo checkAppVersion(){
		VersionInfo versionInfo = null;
		String url = "http://ketang.coursehub.example/client/user/version";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("device_type", "1"));
		String response = HttpUtil.postForm(params, url);
		
		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (!AppUtil.isEmpty(jsonData)) {
					// getJSONObject runs before the has check, so a reply without data throws
					// JSONException here, and the method returns null. Only JSONException is
					// caught, so other runtime exceptions from parsing propagate.
					JSONObject jsonobj = jsonData.getJSONObject("data");
					if (jsonData.has("data")) {
						versionInfo = new VersionInfo();
						versionInfo.setLatestVersion(jsonobj.getString("latest_version"));
						versionInfo.setUpdateLog(jsonobj.getString("update_log"));
						versionInfo.setVerCode(jsonobj.getString("ver_code"));
						versionInfo.setAppUrl(jsonobj.getString("app_url"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return versionInfo;
	}
	
	/**
	 * Registers the push token held in AppInstance.deviceToken against the current ticket. The
	 * reply's data is ignored, so the result carries only status, errCode and errMsg, or is null
	 * when status is absent.
	 */
	public final ApiResult saveDeviceToken() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("device_type", "2"));
		params.add(new BasicNameValuePair("device_token", AppInstance.deviceToken));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/SaveDeviceToken";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Tells the server that payment for an order succeeded. The order number is posted under the
	 * key str. Returns null when the reply is empty or has no status.
	 */
	public final ApiResult reportPaySuccess(String orderNumber) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("str", orderNumber));

		String url = baseUrl + "user/paysuccess";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("response-----------" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Logs in with a username and password. On a reply with a status, data holds the user_ticket
	 * string when the server sends one and stays null otherwise. device_token is sent as an empty
	 * string here; saveDeviceToken sends the real token separately.
	 */
	public final ApiResult login(String username, String passwd) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", passwd));
		params.add(new BasicNameValuePair("client_type", "2"));
		params.add(new BasicNameValuePair("device_token", ""));
		String url = baseUrl + "user/Login";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				// Every later field hangs off this check. A reply lacking status returns null even
				// if it carries data or errMsg.
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("user_ticket")) {
								result.data = jsonobj.getString("user_ticket");
							}
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Binds an account identified by userid and username to the current ticket. The data object is
	 * read but nothing is taken from it, so the result carries only status, errCode and errMsg.
	 */
	public final ApiResult bindAccount(String accountCode, String accountName, String email) {
		ApiResult result = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", accountCode));
		params.add(new BasicNameValuePair("username", accountName));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("device_type", "2"));
		String url = baseUrl + "user/RegBand";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 注册用户
	 */
	public final ApiResult register(String username, String passwd, String email, String jobCode) {
		// Returns the same shape as login: status, errCode, errMsg and, when present, the new
		// user_ticket in data. It returns null on an empty reply or a reply without status.
		ApiResult result = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", passwd));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("job_code", jobCode));
		params.add(new BasicNameValuePair("device_type", "2"));
		String url = baseUrl + "user/Registe";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("user_ticket")) {
								result.data = jsonobj.getString("user_ticket");
							}
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Posts an order built from a map such as buildOrderParams returns, with the ticket as the
	 * first field. The rest follow HashMap iteration order, not insertion order. Once status is
	 * present, data is a CertBase with ids holding order_num, title holding str and type holding
	 * xzCoin.
	 */
	public final ApiResult createOrder(HashMap params) {
		ApiResult result = null;
		CertBase cert = new CertBase();
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		formparams.add(new BasicNameValuePair("ticket", this.ticket));
		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			// Keys and values are cast to String here, outside the try block. A non-String entry
			// throws ClassCastException to the caller before any request is sent.
			formparams.add(new BasicNameValuePair((String) key, (String) val));
		}
		String url = baseUrl + "user/createorder";

		String response = null;
		try {
			response = HttpUtil.postForm(formparams, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						// All three keys are required. If any is missing, the exception skips the
						// assignment of data below, so the caller gets a result with status set
						// but data null.
						cert.setIds(jsonobj.getString("order_num"));
						cert.setTitle(jsonobj.getString("str"));
						cert.setType(jsonobj.getString("xzCoin"));
					}
					// data is set even when the reply had no data object, in which case the
					// CertBase fields stay unset.
					result.data = cert;
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches one page of the user's messages; pageIndex is sent as cur. items is always a fresh
	 * empty list once status is present. total is optional, while allPages, cur and per are
	 * required.
	 */
	public final ListResult getMessages(int pageIndex) {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("cur", Integer.toString(pageIndex)));
		String url = baseUrl + "user/msglist";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<UserMessage>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONObject jsonPager = jsonobj.getJSONObject("pager");
						if (jsonPager.has("total")) {
							result.total = jsonPager.getInt("total");
						}
						result.pageCount = jsonPager.getInt("allPages");
						result.page = jsonPager.getInt("cur");
						result.pageSize = jsonPager.getInt("per");
						JSONArray jsonArray = jsonobj.getJSONArray("list");
						// Every item needs all seven keys. A missing one aborts the loop, and the
						// caller gets the messages parsed so far with errCode and errMsg unset.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							UserMessage msg = new UserMessage();
							msg.setId(jsonobj1.getString("id"));
							msg.setSendUid(jsonobj1.getString("send_uid"));
							msg.setTitle(jsonobj1.getString("title"));
							msg.setContent(jsonobj1.getString("message"));
							msg.setAddTime(jsonobj1.getString("add_time"));
							msg.setIsRead(jsonobj1.getString("is_read"));
							msg.setSender(jsonobj1.getString("sender"));
							result.items.add(msg);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches a page of favorites whose type is chosen by typ. The address and pager handling are
	 * shared with getFavoriteCertificates, but items here become Course objects. The caller must
	 * pass a type whose list entries carry course fields, or the first getString throws.
	 */
	public final ListResult getFavoriteCourses(String typ, int pageIndex) {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("type", typ));
		params.add(new BasicNameValuePair("cur", Integer.toString(pageIndex)));
		String url = baseUrl + "user/favorite";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<Course>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONObject jsonPager = jsonobj.getJSONObject("pager");
						if (jsonPager.has("total")) {
							result.total = jsonPager.getInt("total");
						}
						result.pageCount = jsonPager.getInt("allPages");
						result.page = jsonPager.getInt("cur");
						result.pageSize = jsonPager.getInt("per");
						JSONArray jsonArray = jsonobj.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							Course course = new Course();
							course.setCourseId(jsonobj1.getString("course_id"));
							// courseType is fixed at "1" for every entry, whatever the server
							// returns.
							course.setCourseType("1");
							course.setAuthorAvatar(jsonobj1.getString("price"));
							course.setCourseTitle(jsonobj1.getString("title"));
							course.setThumb(jsonobj1.getString("thumb"));
							course.setTeacherName(jsonobj1.getString("teacher_name"));
							course.setCourseOrder(jsonobj1.getString("is_learn"));
							result.items.add(course);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Uploads an image file as the user's avatar and returns the URL the server reports, or null.
	 * A null or missing file sends nothing. Only an HTTP 200 reply is parsed, and any exception is
	 * printed and yields null.
	 */
	public final String uploadAvatar(File file) {
		String avatarUrl = null;
		if (file != null && file.exists()) {
			String url = baseUrl + "User/UpdateAvatar";
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost post = new HttpPost(HttpUtil.resolve(url));
			try {
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				file.length();
				// The part is always labelled image/png whatever the file holds. The ticket
				// travels as a separate multipart text field rather than as a form parameter.
				FileBody fileBody = new FileBody(file, "image/png");
				StringBody token = new StringBody(ticket);
				entity.addPart("attached_file", fileBody);
				entity.addPart("ticket", token);
				post.setEntity(entity);
				HttpResponse resp = httpclient.execute(post);
				if (resp != null && resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(resp.getEntity(), "UTF-8");
					JSONObject jsonData = new JSONObject(result);
					if (jsonData.has("data")) {
						JSONObject jsonObj = jsonData.getJSONObject("data");
						if (jsonObj.has("avatarUrl")) {
							avatarUrl = jsonObj.getString("avatarUrl");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return avatarUrl;
	}

	/**
	 * Ends the session tied to the current ticket. The result carries only status, errCode and
	 * errMsg, or is null on an empty reply or one without status.
	 */
	public final ApiResult logout() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/Logout";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Deletes the order or orders identified by id, posted under ids. cancelOrder posts the same
	 * fields to a different address.
	 */
	public final ApiResult deleteOrder(String id) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("ids", id));
		String url = baseUrl + "user/deleteorder";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Adds a favorite. type selects the kind, the same field the favorite list methods send, and
	 * ids names the target. Any data in the reply is ignored.
	 */
	public final ApiResult addFavorite(String favoriteType, String target) {
		ApiResult result = null;

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("type", favoriteType));
		params.add(new BasicNameValuePair("ids", target));

		String url = baseUrl + "user/addfavorite";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("bgysztj:"+response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 用户注册，通过移动设备注册
	 */
	public final ApiResult registerByMobile(String mobile, String passwd, String code, String sms_type) {
		// Registers with a mobile number, which is also sent as the username. code is the SMS
		// code, and sms_type is the same field requestSmsCode sends. As with login, a returned
		// user_ticket lands in data.
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("username", mobile));
		params.add(new BasicNameValuePair("password", passwd));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("sms_type", sms_type));
		params.add(new BasicNameValuePair("device_type", "2"));
		String url = baseUrl + "user/Register";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
			System.out.println("用户注册" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("user_ticket")) {
								result.data = jsonobj.getString("user_ticket");
							}
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches a page of orders, each carrying its own nested list of OrderDetail lines. Pager
	 * fields are read as in getMessages. A missing key in any order or line aborts the loop and
	 * returns the orders parsed so far.
	 */
	public final ListResult getOrders(int pageIndex) {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("cur", Integer.toString(pageIndex)));
		String url = baseUrl + "user/orders";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<Order>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONObject jsonPager = jsonobj.getJSONObject("pager");
						if (jsonPager.has("total")) {
							result.total = jsonPager.getInt("total");
						}
						result.pageCount = jsonPager.getInt("allPages");
						result.page = jsonPager.getInt("cur");
						result.pageSize = jsonPager.getInt("per");
						JSONArray jsonArray = jsonobj.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							Order order = new Order();
							order.setAddTime(jsonobj1.getString("add_time"));
							order.setOrderNum(jsonobj1.getString("order_num"));
							order.setId(jsonobj1.getString("id"));
							// Several setters receive keys whose names differ from theirs:
							// is_delete goes to payAmount, pay_type to remark, pay_fee to payType,
							// strkey to orderName and xz_coin to payTime. Code reading Order must
							// use these setter slots.
							order.setPayAmount(jsonobj1.getString("is_delete"));
							order.setOrderSource(jsonobj1.getString("order_source"));
							order.setOrderStatus(jsonobj1.getString("order_status"));
							order.setOrderType(jsonobj1.getString("order_type"));
							order.setRemark(jsonobj1.getString("pay_type"));
							order.setPayType(jsonobj1.getString("pay_fee"));
							order.setPayXzCoin(jsonobj1.getString("pay_xz_coin"));
							order.setOrderName(jsonobj1.getString("strkey"));
							order.setPayTime(jsonobj1.getString("xz_coin"));
							// Every order must carry a list array, even an empty one. Without it,
							// getJSONArray throws and the whole page stops at this order.
							JSONArray orderJson = jsonobj1.getJSONArray("list");
							List<OrderDetail> orDetails = new ArrayList<OrderDetail>();
							for (int j = 0; j < orderJson.length(); j++) {
								JSONObject orderObj = orderJson.getJSONObject(j);
								OrderDetail od = new OrderDetail();
								od.setPrice(orderObj.getString("title"));
								od.setCoursePayFee(orderObj.getString("course_pay_fee"));
								od.setHours(orderObj.getString("hours"));
								// A line's type is derived from whether cert_id is present: with
								// it the type is "1", without it "2". The value of cert_id is not
								// read.
								if (orderObj.has("cert_id")) {
									od.setType("1");
								} else {
									od.setType("2");
								}
								od.setTeacherName(orderObj.getString("teacher_name"));
								orDetails.add(od);
							}
							order.setDetails(orDetails);
							result.items.add(order);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches a page of favorited certificates. It shares its address and pager parsing with
	 * getFavoriteCourses but builds CertProduct items from cert_id, course_id, title and thumb.
	 * Here thumb goes into the courseId slot.
	 */
	public final ListResult getFavoriteCertificates(String favoriteType, int pageIndex) {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("type", favoriteType));
		params.add(new BasicNameValuePair("cur", Integer.toString(pageIndex)));
		String url = baseUrl + "user/favorite";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<CertProduct>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONObject jsonPager = jsonobj.getJSONObject("pager");
						if (jsonPager.has("total")) {
							result.total = jsonPager.getInt("total");
						}
						result.pageCount = jsonPager.getInt("allPages");
						result.page = jsonPager.getInt("cur");
						result.pageSize = jsonPager.getInt("per");
						JSONArray jsonArray = jsonobj.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							CertProduct certProduct = new CertProduct();
							certProduct.setCertId(jsonobj1.getString("cert_id"));
							certProduct.setProductId(jsonobj1.getString("course_id"));
							certProduct.setTitle(jsonobj1.getString("title"));
							certProduct.setCourseId(jsonobj1.getString("thumb"));
							result.items.add(certProduct);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Loads the profile for the current ticket into a User placed in data. The userinfo and
	 * signNum blocks are each optional. A reply with neither still yields an empty User, provided
	 * data is a non-empty object.
	 */
	public final ApiResult getUserInfo() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/userinfo";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						User user = new User();
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("userinfo")) {
								JSONObject userobj = jsonobj.getJSONObject("userinfo");
								user.setUserName(userobj.getString("user_name"));
								user.setName(userobj.getString("name"));
								user.setCredit(userobj.getString("credit"));
								user.setExperience(userobj.getString("experience"));
								user.setXzCoin(userobj.getString("xz_coin"));
								user.setLevelRuleId(userobj.getString("level_rule_id"));
								user.setAvatarUrl(userobj.getString("userpic"));
								user.setUserId(userobj.getString("user_id"));
								user.setEmailAddress(userobj.getString("email"));
								user.setMobileNumber(userobj.getString("mobile"));
								// Like every other profile field, the unread count is read as a
								// string.
								user.setUnreadMsgCount(userobj.getString("unReadMsgNum"));
							}
							if (jsonobj.has("signNum")) {
								JSONObject signNumObj = jsonobj.getJSONObject("signNum");
								user.setSignInNumber(signNumObj.getString("sign_in_number"));
								user.setSignInCredit(signNumObj.getString("sign_in_credit"));
								// getBoolean in org.json accepts a JSON boolean or the strings
								// "true" and "false". Anything else throws, and the result is
								// returned without data.
								user.setTodaySign(signNumObj.getBoolean("todaySign"));
							}
							result.data = user;
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Cancels the order identified by id, posted under ids. The reply is reduced to status,
	 * errCode and errMsg, or null.
	 */
	public final ApiResult cancelOrder(String id) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("ids", id));
		String url = baseUrl + "user/cancleorder";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Removes cart entries. ids names them and type selects the kind, presumably matching the
	 * product_type values getCart reads. Only status, errCode and errMsg come back.
	 */
	public final ApiResult removeCartCourses(String id, String type) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("ids", id));
		params.add(new BasicNameValuePair("type", type));
		String url = baseUrl + "user/DelCartCourses";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Calls the same address as getUserInfo but keeps only userinfo.xz_coin, as a string in data.
	 * data stays null if userinfo is absent.
	 */
	public final ApiResult getXzCoin() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/userinfo";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("userinfo")) {
								JSONObject userobj = jsonobj.getJSONObject("userinfo");
								result.data = userobj.getString("xz_coin");
							}
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Starts a recharge for the amount or item passed as num. On success, data holds the returned
	 * order_num string. A data object without order_num throws, leaving status set and data null.
	 */
	public final ApiResult recharge(String order) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("num", order));
		String url = baseUrl + "user/Recharge";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						result.data = jsonobj.getString("order_num");
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Deletes favorites of the given type. ids may name one or several targets, in whatever form
	 * the server accepts.
	 */
	public final ApiResult deleteFavorites(String ids, String type) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("ids", ids));
		params.add(new BasicNameValuePair("type", type));
		String url = baseUrl + "user/DeleteFavorite";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Records today's sign-in and returns a User holding only the sign-in fields. The signNum
	 * block is parsed as in getUserInfo, and the other User fields stay unset.
	 */
	public final ApiResult signIn() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/sign";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						User user = new User();
						JSONObject jsonobj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonobj)) {
							if (jsonobj.has("signNum")) {
								JSONObject signNumObj = jsonobj.getJSONObject("signNum");
								user.setSignInNumber(signNumObj.getString("sign_in_number"));
								user.setSignInCredit(signNumObj.getString("sign_in_credit"));
								user.setTodaySign(signNumObj.getBoolean("todaySign"));
							}
							result.data = user;
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Asks the payment gateway endpoint, at a fixed address rather than under baseUrl, for the
	 * parameters needed to pay an order. data holds the params value as a single string for the
	 * caller to hand to the payment SDK.
	 */
	public final ApiResult requestAlipayParams(String orderNumber) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("order_id", orderNumber));
		params.add(new BasicNameValuePair("pay_bank", "client_alipay"));

		String url = "http://home.coursehub.example/pay/request/submit";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						result.data = jsonobj.getString("params");
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Changes the password. The old one is sent as password and the new one as new_password,
	 * together with the ticket.
	 */
	public final ApiResult resetPassword(String oldPassword, String newPassword) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		params.add(new BasicNameValuePair("password", oldPassword));
		params.add(new BasicNameValuePair("new_password", newPassword));
		String url = baseUrl + "user/Reset_password";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Fetches course categories with a GET request, sending no ticket or form fields. Once status
	 * is present, data is a list, which is empty when the reply has no data array.
	 */
	public final ApiResult getCourseCategories() {
		ApiResult result = null;
		List<CourseClassify> courseClasss = new ArrayList<>();
		String url = baseUrl + "course/cate";

		String response = null;
		try {
			response = HttpUtil.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONArray jsonArray  = jsonData.getJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject cus = jsonArray.getJSONObject(i);
							// The object is built from the JSON entry and then id, name and
							// parent_id are set explicitly. A missing key throws before data is
							// assigned, so the result keeps its status but has data null.
							CourseClassify cusc = new CourseClassify(cus);
							cusc.setId(cus.getString("id"));
							cusc.setName(cus.getString("name"));
							cusc.setParentId(cus.getString("parent_id"));
							courseClasss.add(cusc);
						}
					}
					result.data = courseClasss;
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Turns push notifications on or off, sending pushState under the key on. getPushStatus reads
	 * the same key back.
	 */
	public final ApiResult setPushEnabled(String pushState) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("on", pushState));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/PushSet";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Sends feedback text with the user's contact details, posted under the key contact.
	 */
	public final ApiResult sendFeedback(String content, String connectWay) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("contact", connectWay));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/FeedBack";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Marks the messages named in ids as read. These are the ids that getMessages stores in
	 * UserMessage.
	 */
	public final ApiResult markRead(String ids) {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ids", ids));
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/markread";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Loads the question list into UserMessage objects: question becomes the title, answer the
	 * content, and every item is marked unread. The reply has no pager, so the ListResult page
	 * fields keep their initial values.
	 */
	public final ListResult getQuestions() {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/XzQuestionList";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<UserMessage>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONArray jsonArray = jsonobj.getJSONArray("question_list");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							UserMessage message = new UserMessage();
							message.setTitle(jsonobj1.getString("question"));
							message.setContent(jsonobj1.getString("answer"));
							message.setIsRead("0");
							result.items.add(message);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Loads the cart as OrderDetail items shaped for buildOrderParams. id goes to courseName (sent
	 * as course_id), real_price to status (sent as course_pay_fee), title to price (sent as
	 * order_content) and the fixed "100" level to coupon_percent.
	 */
	public final ListResult getCart() {
		ListResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/cart";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ListResult();
					result.items = new ArrayList<OrderDetail>();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonobj = jsonData.getJSONObject("data");
						JSONArray jsonArray = jsonobj.getJSONArray("cartUserCourses");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonobj1 = jsonArray.getJSONObject(i);
							OrderDetail order = new OrderDetail();
							order.setCourseName(jsonobj1.getString("id"));
							order.setType(jsonobj1.getString("product_type"));
							order.setPrice(jsonobj1.getString("title"));
							order.setEndTime("0");
							order.setLevel("100");
							order.setStartTime(jsonobj1.getString("is_fav"));
							order.setStatus(jsonobj1.getString("real_price"));
							order.setCoursePayFee(jsonobj1.getString("real_price"));
							// getString throws rather than returning null, so this equals call
							// never sees null. Product type "3" gives days "60" and hours "60天".
							// Every other type gives days "30" and a padded one-month label.
							if (jsonobj1.getString("product_type").equals("3")) {
								order.setHours("60天");
								order.setDays("60");
							} else {
								order.setHours("一个月    ");
								order.setDays("30");
							}
							result.items.add(order);
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads whether push is enabled. data holds the raw on string, which can be passed back
	 * unchanged to setPushEnabled.
	 */
	public final ApiResult getPushStatus() {
		ApiResult result = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ticket", this.ticket));
		String url = baseUrl + "user/GetPushStatus";

		String response = null;
		try {
			response = HttpUtil.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!AppUtil.isEmpty(response)) {
			JSONObject jsonData;
			try {
				jsonData = new JSONObject(response);
				if (jsonData.has("status")) {
					result = new ApiResult();
					result.status = jsonData.getInt("status");
					if (jsonData.has("data")) {
						JSONObject jsonObj = jsonData.getJSONObject("data");
						if (!AppUtil.isEmpty(jsonObj)) {
							result.data = jsonObj.getString("on");
						}
					}
					if (jsonData.has("errCode")) {
						result.errCode = jsonData.getInt("errCode");
					}
					if (jsonData.has("errMsg")) {
						result.errMsg = jsonData.getString("errMsg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
