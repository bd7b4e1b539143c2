/*
 * Joins and leaves tribes and registers a tribe for a live session, all through PostHelper posts
 * to ApiUrls.LIVE_SERVER_URL plus a path. joinTribe and quitTribe send uid and tribeId and pass
 * the parsed Message to onSuccess unchecked. registerLiveTribe reads a DataDocument and delivers
 * its Long data only when the code is 0.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Message;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TribeApi {

	private static final String joinTribePath = "/im/circle/live/joinTribe";

	private static final String quitTribePath = "/im/circle/live/quitTribe";

	private static final String regisLiveTribePath = "/im/circle/live/regisLiveTribe";

	/**
	 * The tribeId goes into the JSON as a number. The caller must read the returned Message to
	 * learn the outcome, since onSuccess fires for any parsed reply.
	 */
	public static void joinTribe(Activity context, String uid, long tribeId, final ManageCallBack<Message> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + joinTribePath;
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("tribeId", tribeId);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				Message msg = (Message) object;
				handleMessage(msg, call, response);
			}

			public void handleMessage(Message msg, Call call, Response response) {
				manageCallBack.onSuccess(msg, false);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				manageCallBack.onError(e);
			}

		});
	}

	/**
	 * Takes its context as Object rather than Activity and hands it to PostHelper.post unchanged.
	 * It therefore compiles against whichever post overload accepts an Object.
	 */
	public static void quitTribe(Object context, String uid, long tribeId, final ManageCallBack<Message> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + quitTribePath;
		Map map = new HashMap();
		map.put("uid", uid);
		map.put("tribeId", tribeId);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				Message msg = (Message) object;
				handleMessage(msg, call, response);
			}

			public void handleMessage(Message msg, Call call, Response response) {
				manageCallBack.onSuccess(msg, false);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				manageCallBack.onError(e);
			}

		});
	}

	/**
	 * Registers a tribe for the given live id and returns a Long from the response data.
	 */
	public static void registerLiveTribe(Activity context, String liveId, final ManageCallBack<Long> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + regisLiveTribePath;
		Map map = new HashMap();
		map.put("liveId", liveId);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<Long> document = (DataDocument<Long>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<Long> document, Call call, Response response) {

				// A non-zero code becomes an Exception with the server message, so onSuccess sees
				// only code-0 data.
				if (document.getCode() == 0) {
					manageCallBack.onSuccess(document.getData(), false);
				} else {
					manageCallBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				manageCallBack.onError(e);
			}

		});
	}

}
