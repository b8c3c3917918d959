/*
 * Wraps a catalogue of HTTP calls to a remote results server behind one shared AsyncHttpClient and
 * one Gson, and hands each decoded reply to a caller-supplied callback. Each public method builds
 * its URL with getHostUrl, which gives scheme, host, a fixed service path, the method name and the
 * device's local IP. It then appends slash-separated segments from para2Url or para2UrlNoEncoder,
 * mostly read at call time from SPUtil storage or from Res_Login.getCurrent(). getInstance must
 * run first, since it creates the static client and gson that every request uses. Replies arrive
 * in a LoadingResponseHandler: success(String) parses the JSON through a TypeToken into BaseResult
 * and passes getData() to onSuccess, while parse errors and request failures are routed to onFail.
 */
package com.lansarix.sport.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.AthleteInformationBean;
import com.lansarix.sport.bean.BaoMingResultBean;
import com.lansarix.sport.bean.ChengJiBean;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.CoachInfoBean;
import com.lansarix.sport.bean.CoachReSearchBean;
import com.lansarix.sport.bean.CoachResumeBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.CoachTrainingBean;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.FailedBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.NationalityBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.Res_Version;
import com.lansarix.sport.bean.SchoolListBean;
import com.lansarix.sport.bean.ShiXiangBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.TrainTypeBean;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.request.Req_Regist;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.BaseResult;
import com.lansarix.sport.bean.response.Res_AllXmByDateBean;
import com.lansarix.sport.bean.response.Res_AllXmBySportBean;
import com.lansarix.sport.bean.response.Res_ArrangeResult;
import com.lansarix.sport.bean.response.Res_AthleteBean;
import com.lansarix.sport.bean.response.Res_AthleteInfo;
import com.lansarix.sport.bean.response.Res_DBTCJ;
import com.lansarix.sport.bean.response.Res_DBTCJDetail;
import com.lansarix.sport.bean.response.Res_EntryAthlete;
import com.lansarix.sport.bean.response.Res_EntryEvent;
import com.lansarix.sport.bean.response.Res_EntryPairing;
import com.lansarix.sport.bean.response.Res_EntrySports;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_PJL;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.bean.response.Res_Rank;
import com.lansarix.sport.bean.response.Res_Schedule;
import com.lansarix.sport.bean.response.Res_SportEventItem;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

import xyz.belnenix.libs.http.LoadingResponseHandler;
import xyz.belnenix.libs.util.AppUtil;
import xyz.belnenix.libs.util.SPUtil;

/**
 * Every field is static, so all requests share one connection setup, one set of timeouts and one
 * Gson. The request methods are instance methods, reached through the object that getInstance
 * returns.
 */
public class NetManager {
	/**
	 * Host used by getHostUrl when the type is neither 1 nor 2. Methods that pass 0 (login,
	 * registration, version check, lookup lists) reach it without reading Res_Login.
	 */
	private static final String HOST = "games.example";
	/**
	 * Milliseconds. getInstance applies it to the connect, socket and response timeouts alike, so
	 * any stage that waits longer than five seconds ends the request in the handler's failure
	 * path.
	 */
	private static final int TIME_OUT = 5000;
	/**
	 * Created once by getInstance and shared by every request. The constructor is private and
	 * getInstance sets this field before returning, so any NetManager a caller holds already has a
	 * client to send through.
	 */
	private static AsyncHttpClient client;
	/**
	 * Lazily created singleton. getInstance returns this same object on every call after the
	 * first.
	 */
	private static NetManager instance;
	/**
	 * One Gson shared by all success handlers. A Gson instance keeps no per-call state, so replies
	 * that finish at the same time can reuse it.
	 */
	private static Gson gson;
	/**
	 * Port and service path placed between the host and the method name. It starts with ':' so it
	 * attaches straight to the host, and ends with '/' so the method name follows with no extra
	 * separator.
	 */
	private static String SERVER_IP_APPEND = ":6818/datasnap/rest/TResult_ServerMethods1/";

	/**
	 * Defaults to type 1, so the host is the serverip from Res_Login.getCurrent(). Every method
	 * built on this overload reads the login result when it is called, not when the reply arrives,
	 * so a login result must already exist at that moment.
	 */
	private static String getHostUrl(String method) {
		return getHostUrl(method, 1);
	}

	// type 1: server assigned at login, 2: alternate host, otherwise the default host
	private static String getHostUrl(String method, int type) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://");
		if (type == 1)
			sb.append(Res_Login.getCurrent().serverip);
		else if (type == 2)
			sb.append("tunnel.example");
		else
			sb.append(HOST);
		sb.append(SERVER_IP_APPEND);
		sb.append(method);
		sb.append("/");
		// The device's local IP is always the first path segment after the method name, so every
		// endpoint receives it ahead of the caller's parameters. The value from AppUtil is
		// inserted as is, without encoding.
		sb.append(AppUtil.getLocalHostIp());
		return sb.toString();
	}

	/**
	 * Turns each argument into one URL-encoded path segment with a leading slash. For example,
	 * ("12", "a b", "x|y") gives /12/a+b/x%7Cy. URLEncoder applies form encoding, so a space
	 * becomes '+', which most callers later strip. Calling it with no arguments returns an empty
	 * string.
	 */
	private static String para2Url(String... array) {
		StringBuilder sb = new StringBuilder();
		for (String s : array) {
			sb.append("/");
			try {
				// A null argument makes URLEncoder.encode throw NullPointerException after the
				// slash is already written. The catch swallows it, so the null becomes an empty
				// segment and the segment count stays the same: ("1", null, "2") gives /1//2.
				sb.append(URLEncoder.encode(s, "utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Joins the arguments as raw path segments, each prefixed with '/', with no escaping at all.
	 * Callers must pass text that is already valid in a URL path: a '/' inside a value splits it
	 * into two segments and a space is kept as is. A null argument is written as the four letters
	 * null by StringBuilder.
	 */
	private static String para2UrlNoEncoder(String... array) {
		StringBuilder sb = new StringBuilder();
		for (String s : array) {
			sb.append("/");
			try {
				sb.append(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance and the static client is
	 * always set up before a request method can run.
	 */
	private NetManager() {
	}

	/**
	 * Creates the singleton, the HTTP client and Gson on first use and returns the same instance
	 * afterwards. Each field is checked on its own, so whichever one is still null is created on a
	 * later call without touching the others.
	 */
	public static NetManager getInstance() {
		if (instance == null)
			instance = new NetManager();
		if (client == null) {
			// An anonymous subclass is used only to override newAsyncHttpRequest. All other client
			// behaviour is the library's default.
			client = new AsyncHttpClient() {
				// HttpClient keeps a request's connection in its context: requests running at the
				// same time each get their own context over the client's shared one, or one would
				// take up another's connection after it was released ("Adapter is detached").
				@Override
				protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
						HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
					return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest,
							contentType, responseHandler, context);
				}
			};
			// The same five-second limit covers opening the connection, socket reads and waiting
			// for the response, set through three separate calls.
			client.setConnectTimeout(TIME_OUT);
			client.setTimeout(TIME_OUT);
			client.setResponseTimeout(TIME_OUT);
			// Turns off the client's own URL encoding, so the strings built here pass through
			// unchanged. That includes para2Url escapes, literal sequences such as %7c and raw
			// text from para2UrlNoEncoder.
			client.setURLEncodingEnabled(false);
		}
		if (gson == null) {
			// Created after the client in the same call, so by the time any request can complete,
			// the shared Gson used by its success handler exists.
			gson = new Gson();
		}
		return instance;
	}

	/**
	 * Sends APP_Coach_Delete_Research to the login server as a GET. The raw segments are the
	 * stored user id and org id, then staffid and trainingid. The reply is decoded as a raw
	 * BaseResult and its data is passed to the callback. Because the segments are not escaped,
	 * staffid and trainingid must already be safe to place in a URL path.
	 */
	public void deleteCoachPublish(String staffid, String trainingid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Delete_Research") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, trainingid);
		System.out.println(url);
		// Trims outer whitespace and deletes every '+'. After para2Url a space has already become
		// '+', so spaces inside a value vanish: "a b" arrives as ab. With raw segments, any
		// literal '+' a caller passed is removed the same way.
		url = url.trim().replace("+", "");
		// Asynchronous: the method returns at once, and the handler's success or failure runs
		// later with the server's answer.
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					// The anonymous TypeToken subclass keeps the full target type at runtime,
					// which generic erasure would otherwise lose. Here no type argument is given,
					// so the shape of the data is whatever the raw BaseResult declares.
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					// onSuccess receives only a non-null getData() taken from a reply that parsed
					// without error.
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same request shape and reply handling as deleteCoachPublish, but sent to
	 * APP_Coach_Delete_Training. The record id is the fourth raw segment, after user id, org id
	 * and staffid.
	 */
	public void deleteCoachTraining(String staffid, String trainingid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Delete_Training") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, trainingid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Deletes through APP_Coach_Delete_Resume with raw segments user id, org id, staffid and
	 * resumeid. The raw BaseResult data is passed to the callback unchanged.
	 */
	public void deleteCoachResum(String staffid, String resumeid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Delete_Resume") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, resumeid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Saves through APP_Coach_Save_Research using a GET whose last raw segment is the caller's
	 * prebuilt parms string. Because parms is not encoded, it may carry several '/'-separated
	 * values that the server reads as separate path parts. Any '+' inside it is removed before
	 * sending.
	 */
	public void postCoachPublish(String parms, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Coach_Save_Research") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), parms);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					// Decoded as a String-to-String map, so the caller reads returned fields by
					// key without a dedicated bean class.
					BaseResult<Map<String, String>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<Map<String, String>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same shape as postCoachPublish, sent to APP_Coach_Save_Training. parms goes raw after the
	 * stored user id and org id, and the reply data comes back as a map.
	 */
	public void postCoachTraining(String parms, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Coach_Save_Training") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), parms);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<Map<String, String>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<Map<String, String>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same shape as postCoachPublish, sent to APP_Coach_Save_Resume. The caller's parms string is
	 * appended raw, so it must already be valid path text.
	 */
	public void postCoachResume(String parms, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Coach_Save_Resume") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), parms);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<Map<String, String>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<Map<String, String>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Fetches CoachReSearchBean items from APP_Coach_Get_Research. It uses para2Url, so user id,
	 * org id and staffid are escaped here, unlike in the save and delete calls. A space in any of
	 * them becomes '+' and is then removed by the strip below.
	 */
	public void getCoachPublish(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachReSearchBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Research") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachReSearchBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachReSearchBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					// The exception is not logged. Any decode error, or an exception from
					// onSuccess, goes straight to onFail.
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments and decoding as getCoachPublish, sent to APP_Coach_Get_Research_Annual. Both
	 * methods fill lists of CoachReSearchBean.
	 */
	public void getCoachPublish1(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachReSearchBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Research_Annual")
				+ para2Url(SPUtil.getString(SP_Constant.USER_ID), SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachReSearchBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachReSearchBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Lookup list on host type 0, so it reaches HOST and does not read Res_Login. Only the stored
	 * user id is sent, raw. Items decode as NationalityBean, the same bean used by the education,
	 * degree, professional and nationality lists.
	 */
	public void getPoliticsList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<NationalityBean>>> callBack) {
		String url = getHostUrl("APP_Get_Politics_List", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<NationalityBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<NationalityBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup for APP_Get_Education_List. It sends only the user id and decodes each
	 * item as NationalityBean.
	 */
	public void getEductionList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<NationalityBean>>> callBack) {
		String url = getHostUrl("APP_Get_Education_List", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<NationalityBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<NationalityBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup for APP_Get_Degree_List. The reply shape matches getPoliticsList, so the
	 * same NationalityBean list type is reused.
	 */
	public void getDegreeList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<NationalityBean>>> callBack) {
		String url = getHostUrl("APP_Get_Degree_List", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<NationalityBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<NationalityBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup for APP_Get_Professional_List, decoded as NationalityBean items like the
	 * other lookup lists.
	 */
	public void getProfessionalList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<NationalityBean>>> callBack) {
		String url = getHostUrl("APP_Get_Professional_List", 0)
				+ para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<NationalityBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<NationalityBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads APP_School_Get_ParaList from the login server with raw segments user id, org id,
	 * schoolid and paratype. Items decode as AddonBean.
	 */
	public void getAddonList(String schoolid, String paratype, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<AddonBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_ParaList") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), schoolid, paratype);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<AddonBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<AddonBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup of APP_Get_EnrollGrade_List with only the user id. Items decode as
	 * GradeBean.
	 */
	public void getGradeList(Context mContext, boolean showLoading, final NetCallBack<BaseResponse<List<GradeBean>>> callBack) {
		String url = getHostUrl("APP_Get_EnrollGrade_List", 0)
				+ para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<GradeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<GradeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The school id is not a parameter: it is read from CoachStatusBean.getCurrent().schoolid when
	 * this method runs. The current coach status must therefore be set before calling, and its
	 * school id is placed in the URL unescaped.
	 */
	public void getClassName(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<ClassNameBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_ClassList") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), CoachStatusBean.getCurrent().schoolid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<ClassNameBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<ClassNameBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup of APP_School_Get_FeedTypeList with only the user id. Items decode as
	 * TrainTypeBean.
	 */
	public void getFeedTypeList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<TrainTypeBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_FeedTypeList", 0)
				+ para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<TrainTypeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<TrainTypeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup of APP_School_Get_TrainTypeList, decoded into the same TrainTypeBean list
	 * type as getFeedTypeList.
	 */
	public void getTrainType(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<TrainTypeBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_TrainTypeList", 0)
				+ para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<TrainTypeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<TrainTypeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Unlike most calls, the caller supplies orgid and schoolid instead of relying on the stored
	 * org id. It goes to the login server, and the reply is read as TrainTypeBean items.
	 */
	public void getCurrentVacation(String orgid, String schoolid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<TrainTypeBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_Current_Vacation")
				+ para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID), orgid, schoolid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<TrainTypeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<TrainTypeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup of APP_Get_CoachType_List with the user id only. Items decode as
	 * CoachTypeBean.
	 */
	public void getCoachType(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachTypeBean>>> callBack) {
		String url = getHostUrl("APP_Get_CoachType_List", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachTypeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachTypeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 lookup of APP_Get_Nationality_List with the user id only. Items decode as
	 * NationalityBean.
	 */
	public void getNationality(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<NationalityBean>>> callBack) {
		String url = getHostUrl("APP_Get_Nationality_List", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<NationalityBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<NationalityBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Queries APP_Get_Entry_AthleteList on the login server. The caller's parms string is the raw
	 * last segment, and items decode as CoachAlreadyGuanlianBean.
	 */
	public void getCanBaoMingSportMan(String parms, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>> callBack) {
		String url = getHostUrl("APP_Get_Entry_AthleteList") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), parms);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachAlreadyGuanlianBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachAlreadyGuanlianBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Queries APP_School_Get_RequestInfo with raw segments user id, org id, staffid and requestid.
	 * Items decode as ShiXiangBean.
	 */
	public void getRequestInfo(String staffid,String requestid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<ShiXiangBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_RequestInfo") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID),staffid, requestid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<List<ShiXiangBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<ShiXiangBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * %7c is the percent-encoding of '|', so the first segment joins the stored user id and the
	 * logged-in athlete id into one value: 15 and 88 give 15%7c88. parms and addon are
	 * concatenated with no separator into the last segment, so any separator between them must
	 * already be part of the strings.
	 */
	public void getAthleteNameList(String parms, String addon, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteList") + para2UrlNoEncoder(
				SPUtil.getString(SP_Constant.USER_ID) + "%7c" + Res_Login.getCurrent().athleteid,
				SPUtil.getString(SP_Constant.ORG_ID), parms + addon);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<List<CoachAlreadyGuanlianBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachAlreadyGuanlianBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Queries APP_School_Get_SchoolList with raw segments user id, org id, staffid and key. A
	 * space in key is kept as is, but any '+' in it is removed before sending.
	 */
	public void getSchoolList(String staffid, String key, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<SchoolListBean>>> callBack) {
		String url = getHostUrl("APP_School_Get_SchoolList") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid,key);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SchoolListBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SchoolListBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends the same joined first segment as getAthleteNameList, but with the upper-case escape
	 * %7C, which stands for the same '|' character. It goes to APP_Get_StaffList with parms as the
	 * raw last segment.
	 */
	public void getCoachNameList(String parms, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>> callBack) {
		String url = getHostUrl("APP_Get_StaffList") + para2UrlNoEncoder(
				SPUtil.getString(SP_Constant.USER_ID) + "%7C" + Res_Login.getCurrent().athleteid,
				SPUtil.getString(SP_Constant.ORG_ID), parms);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachAlreadyGuanlianBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachAlreadyGuanlianBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same endpoint and last segment as getAthleteNameList, but the first segment is the plain
	 * stored user id with no athlete id joined to it.
	 */
	public void getGuanLianSportMan2(String parms, String addon, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteList") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), parms + addon);
		System.out.println(url);

		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachAlreadyGuanlianBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachAlreadyGuanlianBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Builds exactly the same URL as getAthleteNameList, with user id and athlete id joined by %7c
	 * and parms plus addon joined as one segment, and decodes the same bean list.
	 */
	public void getGuanLianSportMan(String parms, String addon, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteList") + para2UrlNoEncoder(
				SPUtil.getString(SP_Constant.USER_ID) + "%7c" + Res_Login.getCurrent().athleteid,
				SPUtil.getString(SP_Constant.ORG_ID), parms + addon);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {

				try {
					BaseResult<List<CoachAlreadyGuanlianBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachAlreadyGuanlianBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Fetches CoachTrainingBean items from APP_Coach_Get_Training. User id, org id and staffid are
	 * escaped through para2Url.
	 */
	public void getCoachTraining(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachTrainingBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Training") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachTrainingBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachTrainingBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments and bean as getCoachTraining, sent to APP_Coach_Get_Training_Annual.
	 */
	public void getCoachTraining1(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachTrainingBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Training_Annual")
				+ para2Url(SPUtil.getString(SP_Constant.USER_ID), SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachTrainingBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachTrainingBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Fetches CoachResumeBean items from APP_Coach_Get_Resume. Its three segments are escaped by
	 * para2Url.
	 */
	public void getCoachResume(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachResumeBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Resume") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachResumeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachResumeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments and bean as getCoachResume, sent to APP_Coach_Get_Resume_Annual.
	 */
	public void getCoachResume1(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachResumeBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Resume_Annual")
				+ para2Url(SPUtil.getString(SP_Constant.USER_ID), SPUtil.getString(SP_Constant.ORG_ID), staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<CoachResumeBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachResumeBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Fetches CoachInfoBean items from APP_Coach_Get_Info. Its escaped segments are user id, org
	 * id and staffid.
	 */
	public void getCoachInfo(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachInfoBean>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Info") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<List<CoachInfoBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachInfoBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Fetches CoachStatusBean items from APP_Get_Coach_Status for the given staffid. Segments are
	 * escaped by para2Url before the '+' strip.
	 */
	public void getCoachStatus(String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<CoachStatusBean>>> callBack) {
		String url = getHostUrl("APP_Get_Coach_Status") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<List<CoachStatusBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<CoachStatusBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * A null orgid falls back to the stored org id, so (null, "7", "9") sends the stored user id,
	 * the stored org id, then 7 and 9. Mstaffid is the fourth escaped segment, and the reply is
	 * read as LookAndEditInfoBean items.
	 */
	public void getStaffInfo(String orgid, String staffid, String Mstaffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<LookAndEditInfoBean>>> callBack) {
		String url = getHostUrl("APP_Get_Staff_Info") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? SPUtil.getString(SP_Constant.ORG_ID) : orgid, staffid, Mstaffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<LookAndEditInfoBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<LookAndEditInfoBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads APP_Get_AthleteInfo with three escaped segments. A null orgid is replaced by the
	 * stored org id, and items decode as AthleteInformationBean.
	 */
	public void getAthleteInformation(String orgid, String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<AthleteInformationBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteInfo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? SPUtil.getString(SP_Constant.ORG_ID) : orgid, staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<AthleteInformationBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<AthleteInformationBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Each null argument has its own fallback: orgid takes the stored org id, while athleteid and
	 * staffid both take the logged-in athlete id. For example, (null, null, null) sends the stored
	 * user id, the stored org id, then the same athlete id twice.
	 */
	public void getAthleteInformation3(String orgid, String athleteid, String staffid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<AthleteInformationBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteInfo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? SPUtil.getString(SP_Constant.ORG_ID) : orgid,
				athleteid == null ? Res_Login.getCurrent().athleteid : athleteid,
				staffid == null ? Res_Login.getCurrent().athleteid : staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<AthleteInformationBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<AthleteInformationBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends exactly the request of getAthleteInformation, but decodes the items as RaceSignBean
	 * instead of AthleteInformationBean.
	 */
	public void getAthleteInformation1(String orgid, String staffid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<RaceSignBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteInfo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? SPUtil.getString(SP_Constant.ORG_ID) : orgid, staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<RaceSignBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<RaceSignBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Like getAthleteInformation1, with searchid appended as a fourth escaped segment after
	 * staffid.
	 */
	public void getAthleteInformation2(String orgid, String staffid, String searchid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<RaceSignBean>>> callBack) {
		String url = getHostUrl("APP_Get_AthleteInfo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? SPUtil.getString(SP_Constant.ORG_ID) : orgid, staffid, searchid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<RaceSignBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<RaceSignBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Logs in by POSTing a JSON body to the default host and reports through NetCallBack2, which
	 * is the only callback here that carries a reason string. The decoded Res_Login reaches
	 * onSuccess; what the app stores from it is decided by the caller.
	 */
	public void userLogin(String username, String password, Context mContext, boolean showLoading,
			final NetCallBack2<BaseResponse<Res_Login>> callBack) {
		// Stays empty if the package lookup throws, in which case the reported client title is
		// just android.
		String versionName = "";
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Host type 0, so this request does not depend on Res_Login.getCurrent(), the value other
		// methods read for the server address.
		String url = getHostUrl("APP_User_Login_New", 0);
		Map<String, String> map = new HashMap<String, String>();
		// Android's Base64.DEFAULT wraps long output and ends it with a line break, and that line
		// break is part of the value sent as userid.
		map.put("userid", Base64.encodeToString(username.getBytes(), Base64.DEFAULT));
		// The password is sent as the output of StringUtils.md5Hex, not as typed.
		map.put("password", StringUtils.md5Hex(password));
		map.put("ostitle", ("android" + versionName));
		// Fixed value sent with every login; its meaning is defined by the server.
		map.put("passmode", "7");
		RequestParams requestParams = new RequestParams(map);
		// Makes RequestParams stream the map as a JSON object in the request body instead of
		// form-encoding it.
		requestParams.setUseJsonStreamer(true);
		client.post(mContext, url, requestParams, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					// Unlike the NetCallBack methods, a reply with no data is reported through
					// onFail with a fixed message, so the caller always gets an answer for a
					// parsed reply.
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					} else {
						callBack.onFail("数据错误");
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						// getLocalizedMessage can return null, so the reason passed on may be null
						// here.
						callBack.onFail(e.getLocalizedMessage());
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					// An empty reason marks a request-level failure, which lets the caller tell it
					// apart from the data-error and exception cases above, both of which usually
					// carry text.
					callBack.onFail("");
				}
			}
		});
	}

	/**
	 * Checks for an update on the default host. The app label and platform are escaped by
	 * para2Url, so non-ASCII characters become UTF-8 percent escapes. This URL is neither trimmed
	 * nor stripped of '+'.
	 */
	public void checkVersion(Context mContext, boolean showLoading, final NetCallBack<Res_Version> callBack) {
		String url = getHostUrl("APP_Check_Version", 0) + para2Url("星奥竞赛云", "android");
		System.out.println(url);
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Version>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Version>>>() {
							}.getType());
					// getData().Data is the list inside the response wrapper. Only its first
					// Res_Version is passed on, and an empty list produces no callback.
					if (bean != null && bean.getData() != null && bean.getData().Data != null
							&& bean.getData().Data.size() != 0) {
						callBack.onSuccess(bean.getData().Data.get(0));
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Registers on the default host. Two fixed leading segments come first, then the Req_Regist
	 * fields userid, username, userpassword and userorgid, all escaped. There is no '+' strip, so
	 * a space in any field reaches the server as '+'.
	 */
	public void userRegist(Req_Regist regist, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Res_Login>> callBack) {
		String para = para2Url("_test_app", "111111", regist.userid, regist.username, regist.userpassword,
				regist.userorgid);
		String url = getHostUrl("APP_User_Registration", 0) + para;
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Changes a password on the default host. The two fixed leading segments are followed by
	 * userid, oldpwd and pwd, escaped and not stripped of '+'.
	 */
	public void changePwd(String userid, String oldpwd, String pwd, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Res_Login>> callBack) {
		String para = para2Url("_test_app", "111111", userid, oldpwd, pwd);
		String url = getHostUrl("APP_User_Change_Password", 0) + para;
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends num twice, then name, after the two fixed segments. The order (num, num, name) is the
	 * reverse of the parameter order.
	 */
	public void resetPwd(String name, String num, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Res_Login>> callBack) {
		String para = para2Url("_test_app", "111111", num, num, name);
		String url = getHostUrl("APP_User_Init_Password", 0) + para;
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Host type 0 call carrying only the two fixed segments. Each item of the list decodes as a
	 * Res_Login.
	 */
	public void getOrgList(Context mContext, boolean showLoading, final NetCallBack<BaseResponse<List<Res_Login>>> callBack) {
		String para = para2Url("_test_app", "111111");
		String url = getHostUrl("APP_Get_OrgList", 0) + para;
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {
			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Login>> bean = gson.fromJson(json, new TypeToken<BaseResult<List<Res_Login>>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Switches org on the default host with the stored user id and the new orgid. The decoded
	 * Res_Login goes to the callback; this method does not update SPUtil itself.
	 */
	public void changeOrg(String orgid, Context mContext, boolean showLoading, final NetCallBack<BaseResponse<Res_Login>> callBack) {
		String para = para2Url("_test_app", "111111", SPUtil.getString(SP_Constant.USER_ID), orgid);
		String url = getHostUrl("APP_User_Change_Org", 0) + para;
		System.out.println(url);
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * A null orgid falls back to Res_Login.getCurrent().orgid rather than to the SPUtil value the
	 * other methods use. userflag and athleteid follow as escaped segments.
	 */
	public void getGameList(String orgid, String userflag, String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_Game>>> callBack) {
		String url = getHostUrl("APP_Get_GameList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				orgid == null ? Res_Login.getCurrent().orgid : orgid, userflag, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Game>> bean = gson.fromJson(json, new TypeToken<BaseResult<List<Res_Game>>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Lists the sports of the stored game, with a fixed last segment of 1 whose meaning is defined
	 * by the server. Items decode as Res_JSXM.
	 */
	public void getSportList(Context mContext, boolean showLoading, final NetCallBack<BaseResponse<List<Res_JSXM>>> callBack) {
		String para = para2Url(SPUtil.getString(SP_Constant.USER_ID), SPUtil.getString(SP_Constant.ORG_ID),
				SPUtil.getString(SP_Constant.GAME_ID), "1");
		String url = getHostUrl("APP_Get_SportsList") + para;
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_JSXM>> bean = gson.fromJson(json, new TypeToken<BaseResult<List<Res_JSXM>>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * POSTs the caller's prebuilt entity to APP_Upload_Athlete_Photo, labelled application/json.
	 * The caller builds the body; only the user id goes in the path.
	 */
	public void uploadAthletePhoto(HttpEntity params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Upload_Athlete_Photo") + para2Url(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		client.post(mContext, url, params, "application/json", new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same upload pattern as uploadAthletePhoto, sent to APP_Coach_Save_Pic on the login server.
	 */
	public void changeCoachPhoto(HttpEntity params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String para = para2Url(SPUtil.getString(SP_Constant.USER_ID));
		String url = getHostUrl("APP_Coach_Save_Pic") + para;
		System.out.println(url);
		client.post(mContext, url, params, "application/json", new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Posts the entity to the default host's APP_User_Change_Photo after the two fixed segments
	 * and the user id. The reply is decoded as a Res_Login.
	 */
	public void changePhoto(HttpEntity params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Res_Login>> callBack) {
		String para = para2Url("_test_app", "111111", SPUtil.getString(SP_Constant.USER_ID));
		String url = getHostUrl("APP_User_Change_Photo", 0) + para;
		System.out.println(url);
		client.post(mContext, url, params, "application/json", new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<Res_Login> bean = gson.fromJson(json, new TypeToken<BaseResult<Res_Login>>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_Photo items for the stored user. The URL is not stripped of '+', unlike most other
	 * GETs.
	 */
	public void getPhoto(Context mContext, boolean showLoading, final NetCallBack<BaseResponse<List<Res_Photo>>> callBack) {
		String url = getHostUrl("APP_Get_User_Photo") + para2Url(SPUtil.getString(SP_Constant.USER_ID));
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {
			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Photo>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Photo>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Lists events of one sport in the stored game. Segments are user id, org id, game id and
	 * sportid, all escaped.
	 */
	public void getSportEventList(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_SportEventItem>>> callBack) {
		String para = para2Url(SPUtil.getString(SP_Constant.USER_ID), SPUtil.getString(SP_Constant.ORG_ID),
				SPUtil.getString(SP_Constant.GAME_ID), sportid);
		String url = getHostUrl("APP_Get_Sport_EventList") + para;
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {
			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_SportEventItem>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_SportEventItem>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads APP_Get_TeamScore_Table for the stored game and the given sportid into Res_DBTCJ
	 * items.
	 */
	public void getTeamScore_Table(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_DBTCJ>>> callBack) {
		String url = getHostUrl("APP_Get_TeamScore_Table") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_DBTCJ>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_DBTCJ>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments and bean as getTeamScore_Table, sent to APP_Get_Medals_Table.
	 */
	public void getMedals_Table(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_DBTCJ>>> callBack) {
		String url = getHostUrl("APP_Get_Medals_Table") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_DBTCJ>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_DBTCJ>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Adds flg after sportid and decodes into Res_DBTCJ items. An overload with Context first is a
	 * separate method for a different endpoint.
	 */
	public void getDelegationList(String sportid, String flg, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_DBTCJ>>> callBack) {
		String url = getHostUrl("APP_Get_Sport_DelegationList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, flg);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_DBTCJ>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_DBTCJ>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * An empty string precedes delegationid, so para2Url yields an empty segment and the URL
	 * contains //, e.g. .../gameid//42, which keeps delegationid in the fifth position.
	 */
	public void getDelegationScore(String delegationid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_DBTCJDetail>>> callBack) {
		String url = getHostUrl("APP_Get_Sport_Delegation_Score") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), "", delegationid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_DBTCJDetail>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_DBTCJDetail>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_PJL items for the stored game and sportid from APP_Get_RecordList_Data.
	 */
	public void getRecordList(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_PJL>>> callBack) {
		String url = getHostUrl("APP_Get_RecordList_Data") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_PJL>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_PJL>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends a fixed last segment of -1 after sportid. Its meaning is set by the server.
	 */
	public void getRankList(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_Rank>>> callBack) {
		String url = getHostUrl("APP_Get_RankList_Data") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, "-1");
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Rank>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Rank>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments as getRankList, including the fixed -1, sent to APP_Get_RankList_Data_ByEvent.
	 */
	public void getRankListByEvent(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_Rank>>> callBack) {
		String url = getHostUrl("APP_Get_RankList_Data_ByEvent") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, "-1");
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Rank>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Rank>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_Schedule items for the stored game and sportid.
	 */
	public void geSchedule(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_Schedule>>> callBack) {
		String url = getHostUrl("APP_Get_Sport_Schedule") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Schedule>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Schedule>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Lists sports for one gamedate and decodes them as Res_JSXM, the same item type as
	 * getSportList.
	 */
	public void getDateSportList(String gamedate, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_JSXM>>> callBack) {
		String url = getHostUrl("APP_Get_Date_SportList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), gamedate);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_JSXM>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_JSXM>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The trailing empty string leaves the sport slot empty, so the URL ends in a slash.
	 * getArrangeBySport calls the same endpoint with the date slot empty instead.
	 */
	public void getArrangeByDate(String gamedate, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_AllXmByDateBean>>> callBack) {
		String url = getHostUrl("APP_Get_Date_Arrange") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), gamedate, "");
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_AllXmByDateBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_AllXmByDateBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same endpoint as getArrangeByDate with the two slots reversed: empty date, then sportid. The
	 * reply decodes into Res_AllXmBySportBean.
	 */
	public void getArrangeBySport(String sportid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_AllXmBySportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Date_Arrange") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), "", sportid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_AllXmBySportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_AllXmBySportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * An empty segment before delegationid leaves the fourth slot blank, as in getDelegationScore.
	 * Items decode as Res_AthleteBean.
	 */
	public void getAthleteByDelegation(String delegationid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_AthleteBean>>> callBack) {
		String url = getHostUrl("APP_Get_Delegation_Athletes") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), "", delegationid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_AthleteBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_AthleteBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Searches athletes by sportid and name. The name is escaped, so a space becomes '+' and is
	 * removed by the strip below: "Li Na" is sent as LiNa.
	 */
	public void getAthleteBySport(String sportid, String name, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_AthleteBean>>> callBack) {
		String url = getHostUrl("APP_Get_Sport_Athletes") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, name);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_AthleteBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_AthleteBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_AthleteInfo items for one athleteid in the stored game.
	 */
	public void getAthleteInfo(String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_AthleteInfo>>> callBack) {
		String url = getHostUrl("APP_Get_Athlete_Info") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_AthleteInfo>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_AthleteInfo>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_ArrangeResult items for a sportid and arrangeno in the stored game.
	 */
	public void getArrangeResultFlag(String sportid, String arrangeno, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_ArrangeResult>>> callBack) {
		String url = getHostUrl("APP_Get_Arrange_ResultFlag") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, arrangeno);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_ArrangeResult>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_ArrangeResult>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Extends getArrangeResultFlag's segments with resultid and calls APP_Get_Result_Doc, decoding
	 * the same Res_ArrangeResult type.
	 */
	public void getArrangeResultDoc(String sportid, String arrangeno, String resultid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<Res_ArrangeResult>>> callBack) {
		String url = getHostUrl("APP_Get_Result_Doc") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), SPUtil.getString(SP_Constant.GAME_ID), sportid, arrangeno,
				resultid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_ArrangeResult>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_ArrangeResult>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * No id parameter: the logged-in athlete id from Res_Login is used as the third segment.
	 */
	public void getCoachSportsList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<SportsListEnroll>>> callBack) {
		String url = getHostUrl("APP_Get_Coach_SportsList_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SportsListEnroll>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SportsListEnroll>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * gameid comes before staffid in the path, the reverse of the parameter order.
	 */
	public void getSportsList(String staffid, String gameid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<SportsListEnroll>>> callBack) {
		String url = getHostUrl("APP_Get_SportsList_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SportsListEnroll>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SportsListEnroll>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends exactly the request of getSportsList but decodes the items as UnitAndSportBean.
	 */
	public void getSportsList2(String staffid, String gameid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_SportsList_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Uses the logged-in athlete id as its only variable segment. Items decode as
	 * SportsListEnroll.
	 */
	public void getCoachDelegationList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<SportsListEnroll>>> callBack) {
		String url = getHostUrl("APP_Get_Coach_Delegation_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SportsListEnroll>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SportsListEnroll>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Same segments as getCoachDelegationList, sent to APP_Get_Staff_Delegation_Enroll.
	 */
	public void getCoachDelegationList1(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<SportsListEnroll>>> callBack) {
		String url = getHostUrl("APP_Get_Staff_Delegation_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SportsListEnroll>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SportsListEnroll>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Overload distinguished by Context coming first. It reaches APP_Get_Delegation_Enroll with
	 * gameid before staffid.
	 */
	public void getDelegationList(Context mContext, String staffid, String gameid, boolean showLoading,
			final NetCallBack<BaseResponse<List<SportsListEnroll>>> callBack) {
		String url = getHostUrl("APP_Get_Delegation_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, staffid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<SportsListEnroll>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<SportsListEnroll>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same URL as the Context-first getDelegationList, decoded as UnitAndSportBean.
	 */
	public void getDelegationList2(Context mContext, String staffid, String gameid, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Delegation_Enroll") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, staffid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Sends the fixed segment 23 before the logged-in athlete id. Its meaning is set by the
	 * server.
	 */
	public void getStaffDelegationList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Staff_UnitList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), "23", Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Caller-provided athleteType takes the place that getStaffDelegationList fills with its fixed
	 * value.
	 */
	public void getAthleteDelegationList(String athleteType,Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Athlete_UnitList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID),athleteType, Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Athlete variant of the sport list: athleteType, then the logged-in athlete id, both escaped.
	 */
	public void getAthleteSportList(String athleteType,Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Athlete_SportList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID),athleteType,Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Same fixed 23 and logged-in athlete id as getStaffDelegationList, sent to
	 * APP_Get_Staff_SportList.
	 */
	public void getStaffSportList(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<UnitAndSportBean>>> callBack) {
		String url = getHostUrl("APP_Get_Staff_SportList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), "23", Res_Login.getCurrent().athleteid);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<UnitAndSportBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<UnitAndSportBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Registers staff through a GET whose type and params segments are raw, so params may carry
	 * several path parts. The reply data comes back as a string map.
	 */
	public void requestCoach(String type, String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Staff_Registration") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), type, params);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<Map<String, String>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<Map<String, String>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads FailedBean items with only the raw user id after the method name.
	 */
	public void failedReason(Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<FailedBean>>> callBack) {
		String url = getHostUrl("APP_Get_ApproveMsg_List") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID));
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<FailedBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<FailedBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The reason goes through Uri.encode, which escapes spaces as %20 and '+' as %2B. It therefore
	 * survives the later '+' strip: "too late" is sent as too%20late. The other segments are raw.
	 */
	public void athleteApproveOkFail(String adminId, String athleteid, String reason, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Approve_Fail") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), adminId, athleteid, Uri.encode(reason));
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Staff counterpart of athleteApproveOkFail. Note the order: coachId comes before adminId, the
	 * reverse of the athlete version's id order.
	 */
	public void staffApproveOkFail(String coachId, String adminId, String reason, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Staff_Approve_Fail") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), coachId, adminId, Uri.encode(reason));
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Cancels an athlete approval with raw segments user id, org id, adminId and athleteid.
	 */
	public void athleteApproveCancel(String adminId, String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Approve_Cancel") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), adminId, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Cancels a staff approval. coachId precedes adminId, as in staffApproveOkFail.
	 */
	public void staffApproveCancel(String coachId, String adminId, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Staff_Approve_Cancel") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), coachId, adminId);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The caller passes orgid, and remark is appended raw, unlike the Uri.encode reason in
	 * athleteApproveOkFail. The caller must escape remark itself, and any '+' in it is dropped.
	 */
	public void athleteSchoolApproveBack(String orgid, String adminId, String athleteid, String requestid,
			String remark, Context mContext, boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Approve_Back") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, adminId, athleteid, requestid, remark);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Same segment list as athleteSchoolApproveBack (orgid, adminId, athleteid, requestid,
	 * remark), all raw, sent to APP_School_Approve_Fail.
	 */
	public void athleteSchoolApproveFail(String orgid, String adminId, String athleteid, String requestid,
			String remark, Context mContext, boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Approve_Fail") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, adminId, athleteid, requestid, remark);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Places eleven raw segments in a fixed order: user id, then orgid through EndTime exactly as
	 * the parameters are listed. Every value, including RequestRemark and the two times, must
	 * already be path-safe.
	 */
	public void schoolRequestNew(String orgid, String staffid, String athleteid, String ApproveType, String RequestUnit,
			String RequestSport, String RequestFlag, String RequestRemark, String StartTime, String EndTime,
			Context mContext, boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Request_New") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, staffid, athleteid, ApproveType, RequestUnit, RequestSport, RequestFlag, RequestRemark,
				StartTime, EndTime);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Everything after the user id comes from p, including the org id that schoolRequestNew passes
	 * separately. p must already contain its own '/' separators.
	 */
	public void schoolRequestNew2(String p, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Request_New") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID), p);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * School approval with raw orgid, adminId, athleteid and requestid after the user id.
	 */
	public void athleteSchoolApproveOk(String orgid, String adminId, String athleteid,String requestid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Approve_OK") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, adminId, athleteid, requestid);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Same four raw segments as athleteSchoolApproveOk, sent to APP_School_Approve_Return.
	 */
	public void athleteSchoolApproveReturn(String orgid, String adminId, String athleteid,String requestid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Approve_Return") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, adminId, athleteid, requestid);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Same segments again, sent to APP_School_Approve_Cancel.
	 */
	public void athleteSchoolApproveCancel(String orgid, String adminId, String athleteid,String requestid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_Approve_Cancel") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				orgid, adminId, athleteid, requestid);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}
	
	/**
	 * Unlike the school approval calls, the org id comes from SPUtil storage, not from a
	 * parameter.
	 */
	public void athleteApproveOk(String adminId, String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Approve_OK") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), adminId, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");

		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Approves staff with coachId before adminId, both raw, after the stored user id and org id.
	 */
	public void staffApproveOk(String coachId, String adminId, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Staff_Approve_OK") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), coachId, adminId);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends the caller's prebuilt params raw to APP_Staff_Modify. It decodes a raw BaseResult.
	 */
	public void editCoachInfo(String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Staff_Modify") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), params);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends params raw to APP_Coach_Save_Info, after the stored user id and org id.
	 */
	public void coachRequest(String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Save_Info") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), params);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same shape as coachRequest, sent to APP_Coach_Confirm_Declare.
	 */
	public void coachRequest1(String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Confirm_Declare") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), params);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The first segment joins user id and logged-in athlete id with %7c. params and gameid are
	 * concatenated with no separator, while addon stays a segment of its own.
	 */
	public void athleteRegistration(String type, String params, String gameid, String addon, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Athlete_Registration") + para2UrlNoEncoder(
				SPUtil.getString(SP_Constant.USER_ID) + "%7c" + Res_Login.getCurrent().athleteid,
				SPUtil.getString(SP_Constant.ORG_ID), type, params + gameid, addon);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<Map<String, String>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<Map<String, String>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * athleteid is its own raw segment, while params and addon are joined into one.
	 */
	public void modifyRegistrationRegistration(String athleteid, String params, String addon, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Modify") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), athleteid, params + addon);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Sends params raw to APP_Athlete_Check and decodes the reply as a raw BaseResult.
	 */
	public void checkSportUserInfo(String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Athlete_Check") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), params);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}

			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Same shape as checkSportUserInfo, sent to APP_Athlete_Staff_Check.
	 */
	public void checkUserInfo(String params, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<Map<String, String>>> callBack) {
		String url = getHostUrl("APP_Athlete_Staff_Check") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), params);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}

			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Runs on host type 0, unlike the neighbouring coach calls, sending userflag and _id raw.
	 */
	public void doCancleCoach(String userflag, String _id, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_User_Athlete_Staff_Undo", 0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), userflag, _id);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}

			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Undoes a coach-athlete link through APP_Coach_Athlete_Undo, with staffid and athleteid raw.
	 */
	public void doCoachCancleGuanlian(String staffid, String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Athlete_Undo") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Links staff to a school. schoolid and password are sent as raw path segments.
	 */
	public void doGuanLianSchool(String staffid, String schoolid, String password, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_School_User_Attach") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, schoolid, password);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Creates a coach-athlete link through APP_Coach_Athlete, with staffid and athleteid raw.
	 */
	public void doCoachGuanlian(String staffid, String athleteid, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Coach_Athlete") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), staffid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Host type 0 call with userflag and _id raw, the same segments as doCancleCoach.
	 */
	public void userAthleteStaff(String userflag, String _id, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_User_Athlete_Staff",0) + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), userflag, _id);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
			}
		});
	}

	/**
	 * Reads APP_Get_AthleteInfo like the getAthleteInformation methods, but with a raw athlete
	 * segment. It builds a RaceSignBean by hand with org.json instead of Gson.
	 */
	public void getSignAthleteInfo(String athlete, Context mContext, boolean showLoading,
			final NetCallBack<RaceSignBean> callBack) {

		String url = getHostUrl("APP_Get_AthleteInfo") + para2UrlNoEncoder(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), athlete);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					// Expects a top-level result array whose first element holds a Data array.
					// isNull(0) is also true for an empty array, so a missing or empty result
					// returns without calling back.
					JSONArray jsonResult = new JSONObject(json).optJSONArray("result");
					if (jsonResult == null || jsonResult.isNull(0))
						return;
					// optJSONObject(0) yields null when the first element is not an object. The
					// chained call then throws, which the catch turns into onFail.
					JSONArray jsonData = jsonResult.optJSONObject(0).optJSONArray("Data");
					if (jsonData == null || jsonResult.isNull(0))
						return;
					JSONObject jsonObject = jsonData.optJSONObject(0);
					if (jsonObject == null)
						return;
					// optString returns an empty string for a missing key and optInt returns 0, so
					// absent fields become "" or 0 rather than null.
					RaceSignBean b = new RaceSignBean();
					b.setName(jsonObject.optString("name"));
					b.setCardID(jsonObject.optString("idcard"));
					b.setAthletetype(jsonObject.optInt("athletetype"));
					b.setBirthplace(jsonObject.optString("birthaddress"));
					b.setSchool(jsonObject.optString("school"));
					b.setAdmissionTime(jsonObject.optString("schooltime"));
					// The server key is read exactly as spelled, caoch.
					b.setCoachName(jsonObject.optString("caoch"));
					b.setLocalPolice(jsonObject.optString("policestation"));
					b.setAccountID(jsonObject.optString("householdno"));
					b.setParentsName(jsonObject.optString("parentname"));
					b.setParentsCompany(jsonObject.optString("parentunit"));
					b.setParentsPhone(jsonObject.optString("parenttele"));
					b.setSchoolRoll(jsonObject.optString("schoolid"));
					b.setStatus(jsonObject.optString("status"));
					// unit goes into the third argument of a SportsListEnroll and sport into the
					// second, so two separate beans each carry one of the values.
					b.setDelegationEnroll(new SportsListEnroll("", "", jsonObject.optString("unit")));
					b.setSportsListEnroll(new SportsListEnroll("", jsonObject.optString("sport"), ""));
					callBack.onSuccess(b);
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_Photo items for athleteid, phototype and photoId, all escaped.
	 */
	public void getCoachUsePhoto(String athleteid, String phototype, String photoId, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<Res_Photo>>> callBack) {
		String url = getHostUrl("APP_Coach_Get_Pic") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), athleteid, phototype, photoId);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				System.out.println(json);
				try {
					BaseResult<List<Res_Photo>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Photo>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Reads Res_Photo items for athleteid and phototype from APP_Get_Athlete_Photo.
	 */
	public void getAthletePhoto(String athleteid, String phototype, Context mContext, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_Photo>>> callBack) {
		String url = getHostUrl("APP_Get_Athlete_Photo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), athleteid, phototype);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_Photo>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_Photo>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The last segment is a fixed 0. Only JsonSyntaxException is caught, so any other exception,
	 * including one thrown by onSuccess, leaves success() unhandled here.
	 */
	public void getCoachEntrySportsList(String gameid, String userflag, String staffid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<Res_EntrySports>>> callBack) {
		String url = getHostUrl("APP_Get_Entry_SportsList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, userflag, staffid, "0");
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_EntrySports>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_EntrySports>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {

					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Builds the same URL and decoding as getCoachEntrySportsList, with the same narrower
	 * JsonSyntaxException catch.
	 */
	public void getEntrySportsList(String gameid, String userflag, String staffid, Context mContext,
			boolean showLoading, final NetCallBack<BaseResponse<List<Res_EntrySports>>> callBack) {
		String url = getHostUrl("APP_Get_Entry_SportsList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, userflag, staffid, "0");
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(mContext, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_EntrySports>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_EntrySports>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {

					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Lists Res_EntryEvent items for gameid, sportid and athleteid. Non-JSON exceptions propagate
	 * out of success().
	 */
	public void getEntryEventList(String gameid, String sportid, String athleteid, Context context, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_EntryEvent>>> callBack) {
		String url = getHostUrl("APP_Get_Entry_EventList") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, sportid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_EntryEvent>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_EntryEvent>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments as getEntryEventList, sent to APP_Get_Entry_AthleteInfo.
	 */
	public void getEntryAthleteInfo(String gameid, String sportid, String athleteid, Context context,
			boolean showLoading, final NetCallBack<BaseResponse<List<Res_EntryAthlete>>> callBack) {
		String url = getHostUrl("APP_Get_Entry_AthleteInfo") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), gameid, sportid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_EntryAthlete>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_EntryAthlete>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Prepends the stored user id and org id to the caller's list in place, so the list must be
	 * mutable and comes back longer. ["g", "s"] becomes ["uid", "org", "g", "s"] and then
	 * /uid/org/g/s. Passing the same list again prepends the ids a second time.
	 */
	public void saveAthleteInfo(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		// The array is sized from the list after both inserts, so toArray fills it exactly and
		// every element becomes one escaped segment.
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Save_Entry_AthleteInfo") + para2Url(array);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same list-prepending pattern as saveAthleteInfo. The reply decodes as BaoMingResultBean
	 * items.
	 */
	public void addEntryAthlete(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse<List<BaoMingResultBean>>> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Add_Entry_Athlete") + para2Url(array);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<BaoMingResultBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<BaoMingResultBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Mutates the caller's list like saveAthleteInfo, then calls APP_Delete_Entry_Athlete_Event.
	 */
	public void deleteEntryAthlete(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Delete_Entry_Athlete_Event") + para2Url(array);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Prepends the ids to the caller's list, then reads Res_EntryPairing items.
	 */
	public void getEntryPairing(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse<List<Res_EntryPairing>>> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Get_Entry_Pairing") + para2Url(array);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<Res_EntryPairing>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<Res_EntryPairing>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Prepends the ids to the caller's list and saves through APP_Save_Entry_Athlete_Result.
	 */
	public void savaEntryAthleteResult(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Save_Entry_Athlete_Result") + para2Url(array);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {

				try {
					BaseResult bean = gson.fromJson(json, new TypeToken<BaseResult>() {
					}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Prepends the ids to the caller's list and reads ChengJiBean items from
	 * APP_Get_Entry_Athlete_Result.
	 */
	public void GetEntryAthleteResult(List<String> list, Context context, boolean showLoading,
			final NetCallBack<BaseResponse<List<ChengJiBean>>> callBack) {
		list.add(0, SPUtil.getString(SP_Constant.USER_ID));
		list.add(1, SPUtil.getString(SP_Constant.ORG_ID));
		String[] array = new String[list.size()];
		list.toArray(array);
		String url = getHostUrl("APP_Get_Entry_Athlete_Result") + para2Url(array);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {

				try {
					BaseResult<List<ChengJiBean>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<ChengJiBean>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * The logged-in athlete id comes before the target athleteid. The reply is decoded as a list
	 * of BaseResponse items.
	 */
	public void getRegistration(String athleteid, Context context, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Declare_OK") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), Res_Login.getCurrent().athleteid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<BaseResponse>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<BaseResponse>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Same segments and decoding as getRegistration, sent to APP_Athlete_Declare_Cancel.
	 */
	public void cancelRegistration(String athleteid, Context context, boolean showLoading,
			final NetCallBack<BaseResponse> callBack) {
		String url = getHostUrl("APP_Athlete_Declare_Cancel") + para2Url(SPUtil.getString(SP_Constant.USER_ID),
				SPUtil.getString(SP_Constant.ORG_ID), Res_Login.getCurrent().athleteid, athleteid);
		System.out.println(url);
		url = url.trim().replace("+", "");
		client.get(url, new LoadingResponseHandler(context, showLoading) {

			@Override
			public void success(String json) {
				try {
					BaseResult<List<BaseResponse>> bean = gson.fromJson(json,
							new TypeToken<BaseResult<List<BaseResponse>>>() {
							}.getType());
					if (bean != null && bean.getData() != null) {
						callBack.onSuccess(bean.getData());
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					if (callBack != null) {
						callBack.onFail();
					}
				}
			}

			@Override
			public void failure() {
				if (callBack != null) {
					callBack.onFail();
				}
			}
		});
	}

	/**
	 * Callback used by every request method except userLogin. It may run after the caller has
	 * moved on, because the requests are asynchronous.
	 */
	public interface NetCallBack<T> {
		/**
		 * Receives the decoded getData() value, which the success handlers pass only when it is
		 * non-null.
		 */
		public void onSuccess(T response);

		/**
		 * Carries no detail: parse errors, exceptions from onSuccess and request failures all
		 * arrive here alike.
		 */
		public void onFail();
	}

	/**
	 * Callback used only by userLogin. Its failure path carries a reason string.
	 */
	public interface NetCallBack2<T> {
		public void onSuccess(T response);

		/**
		 * reason is a fixed message for missing data, an exception message (possibly null) for
		 * parse errors, or an empty string for a request failure.
		 */
		public void onFail(String reason);
	}
}
