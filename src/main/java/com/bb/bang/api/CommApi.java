/*
 * Fetches shared lookup data from the server (circle tags, circle authentication types, live tags
 * and the Android update info) and submits feedback and complaints. The three plain tag getters
 * differ only in path and all go through requestCategories, which posts with no body and turns the
 * returned id-to-title map into Category objects. getLiveTagsWithVideoApi adds a query flag and
 * uses a twin helper that also hands back the video upload URL read from the response. The submit
 * calls send a JSON body and pass the reply Message on as is.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.ManageMoreCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Message;
import com.bb.bang.model.Version;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CommApi {

	/**
	 * The /comm lookups below are all posted with a null body; the two /my/other paths carry JSON
	 * built from their arguments.
	 */
	private static final String circleTagPath = "/comm/getCircleTag";
	private static final String circleAuthTypePath = "/comm/getCircleAuthType";
	private static final String liveTagPath = "/comm/getLiveTag";
	private static final String androidUpdateInfoPath = "/comm/getAndroidUpdateInfo";
	private static final String addFeedbackPath = "/my/other/addFeedback";
	private static final String addComplaintPath = "/my/other/addComplaint";

	/**
	 * 获取圈子标签
	 * @param activity
	 * @param callBack
	 */
	public static void getCircleTags(Activity activity, final ManageCallBack<List<Category>> callBack) {
		String url = ApiUrls.LIVE_SERVER_URL + circleTagPath;
		// Shares its conversion and error handling with the other tag getters through
		// requestCategories.
		requestCategories(url, activity, callBack);
	}

	/**
	 * 获取圈子认证
	 * @param activity
	 * @param callBack
	 */
	public static void getCircleAuthTypes(Activity activity, final ManageCallBack<List<Category>> callBack) {
		String url = ApiUrls.LIVE_SERVER_URL + circleAuthTypePath;
		requestCategories(url, activity, callBack);
	}

	/**
	 * 获取直播标签
	 * @param activity
	 * @param callBack
	 */
	public static void getLiveTags(Activity activity, final ManageCallBack<List<Category>> callBack) {
		String url = ApiUrls.LIVE_SERVER_URL + liveTagPath;
		requestCategories(url, activity, callBack);
	}

	/**
	 * 获取直播场地标签和上传视频的接口url
	 * @param activity
	 * @param callBack
	 */
	public static void getLiveTagsWithVideoApi(Activity activity, final ManageMoreCallBack<List<Category>> callBack) {
		// The flag rides in the query string because the helper posts a null body; the helper then
		// reads the response's addVideoApiUrl field.
		String url = ApiUrls.LIVE_SERVER_URL + liveTagPath + "?includeAddVideoApiUrl=1";
		requestCategoriesWithVideoApi(url, activity, callBack);
	}

	//获取标签公共请求
	private static void requestCategories(String url, Activity activity, final ManageCallBack<List<Category>> callBack) {
		// A null body is passed, so the URL is the only input the server gets.
		PostHelper.post(url, activity, null, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				// The unchecked cast assumes the parsed result is a DataDocument whose data is a
				// string-to-string map.
				DataDocument<Map<String,String>> document = (DataDocument<Map<String,String>>)o;
				handleDocument(document,call,response);
			}

			private void handleDocument(DataDocument<Map<String, String>> document, Call call, Response response) {
				if(document.getCode() == 0) {
					Map<String,String> data = document.getData();
					// Each map entry becomes one Category with the key as cid and the value as
					// title, e.g. {"3":"Sports"} gives one Category with cid 3 and title Sports;
					// list order follows the map's keySet iteration. An empty map still reaches
					// onSuccess, with an empty list.
					List<Category> list = new ArrayList<Category>();
					for (String key:data.keySet()){
						Category e = new Category();
						e.setCid(key);
						e.setTitle(data.get(key));
						list.add(e);
					}
					// The second argument is always false for tag lists.
					callBack.onSuccess(list, false);
				} else {
					// A nonzero code turns the server message into an Exception, and no list is
					// delivered.
					callBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}

	//获取场地标签以及上传视频的接口的url
	private static void requestCategoriesWithVideoApi(String url, Activity activity, final ManageMoreCallBack<List<Category>> callBack) {
		// Same conversion as requestCategories; only the success call differs.
		PostHelper.post(url, activity, null, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				DataDocument<Map<String,String>> document = (DataDocument<Map<String,String>>)o;
				handleDocument(document,call,response);
			}

			private void handleDocument(DataDocument<Map<String, String>> document, Call call, Response response) {
				if(document.getCode() == 0) {
					Map<String,String> data = document.getData();
					List<Category> list = new ArrayList<Category>();
					for (String key:data.keySet()){
						Category e = new Category();
						e.setCid(key);
						e.setTitle(data.get(key));
						list.add(e);
					}
					// The third argument is the document's addVideoApiUrl field, read directly
					// rather than through a getter.
					callBack.onSuccess(list, false, document.addVideoApiUrl);
				} else {
					callBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}

	/**
	 * 获取系统升级
	 * @param activity
	 * @param callBack
	 */
	public static void getAndroidUpdateInfo(Activity activity, final ManageCallBack<Version> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + androidUpdateInfoPath;
		// Posted with no body; the Version is passed on when the code is 0.
		PostHelper.post(url, activity, null, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				DataDocument<Version> document = (DataDocument<Version>)o;
				handleDocument(document,call,response);
			}

			private void handleDocument(DataDocument<Version> document, Call call, Response response) {
				if(document.getCode() == 0) {
					// Whatever getData returns, null included, reaches onSuccess, since no check
					// is made here.
					Version data = document.getData();
					callBack.onSuccess(data, false);
				} else {
					callBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}

	/**
	 * 意见反馈
	 * @param activity
	 * @param uid
	 * @param contents
	 * @param callBack
	 */
	public static void addFeedback(Activity activity, String uid, String contents, final ManageCallBack<Message> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + addFeedbackPath;

		// uid comes from the caller here, not from the current user as in AuthApi's address calls.
		Map<String,Object> params = new HashMap<>();
		params.put("uid",uid);
		params.put("contents",contents);

		String json = JsonParser.toJson(params);
		PostHelper.post(url, activity, json, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				Message message = (Message)o;
				handleMessage(message,call,response);
			}

			private void handleMessage(Message message, Call call, Response response) {
				callBack.onSuccess(message,false);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}

	/**
	 * 提交举报
	 * @param activity
	 * @param uid
	 * @param contents
	 * @param objType
	 * @param objId
	 * @param callBack
	 */
	public static void addComplaint(Activity activity, String uid, String contents, int objType, String objId, final ManageCallBack<Message> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + addComplaintPath;

		// objType and objId together mark the reported object; objType is sent as the int given,
		// with no range check.
		Map<String,Object> params = new HashMap<>();
		params.put("uid",uid);
		params.put("contents",contents);
		params.put("objType",objType);
		params.put("objId",objId);

		String json = JsonParser.toJson(params);
		// The reply Message goes to onSuccess unchecked, with false as the second argument.
		PostHelper.post(url, activity, json, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				Message message = (Message)o;
				handleMessage(message,call,response);
			}

			private void handleMessage(Message message, Call call, Response response) {
				callBack.onSuccess(message,false);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}
}
