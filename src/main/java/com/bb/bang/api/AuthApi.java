/*
 * Wraps the server calls for position and address certificates: listing them page by page,
 * submitting new ones with an image, updating or re-applying existing ones, and removing them.
 * Each public method builds a parameter map, turns it into JSON with JsonParser, posts it through
 * PostHelper to ApiUrls.LIVE_SERVER_URL plus one of the path constants, and passes the outcome to
 * the caller's callback from an anonymous MessageCallback. Update and re-apply share one private
 * sender per certificate kind and differ only in the path. The list calls check the document code
 * and may add a placeholder row, while the other calls pass on the returned Message without
 * checking it.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AddressCert;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Message;
import com.bb.bang.model.PositionCert;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every method is static and keeps no state between calls; the path constants below are the only
 * shared data.
 */
public class AuthApi {

	//职位相关
	private static final String posListPath = "/my/auth/posList";
	private static final String addPosAuthPath = "/my/auth/addPosAuth";
	/**
	 * Used by updatePosAuth; the re-apply path below sends an identical body through sendPosAuth,
	 * so the two actions differ only in this path.
	 */
	private static final String updatePosAuthPath = "/my/auth/updatePosAuth";
	private static final String reApplyPosAuthPath = "/my/auth/reApplyPosAuth";

	//地址相关
	private static final String addListPath = "/my/auth/addList";
	private static final String addAddressAuthPath = "/my/auth/addAddressAuth";
	/**
	 * Used by updateAddressAuth; reApplyAddressAuth sends the same body through sendAddressAuth,
	 * so only the path tells the two apart.
	 */
	private static final String updateAddAuthPath = "/my/auth/updateAddAuth";
	private static final String reApplyAddAuthPath = "/my/auth/reApplyAddAuth";

	//其他
	private static final String removePosAuthPath = "/my/auth/removePosAuth";
	/**
	 * Both remove paths take a body that holds only the certificate id.
	 */
	private static final String removeAddAuthPath = "/my/auth/removeAddAuth";

	/**
	 * 显示职位证明列表
	 * @param activity
	 * @param lastId
	 * @param status 0 时不传
	 * @param callBack
	 */
	public static void getPosCerts(Activity activity, final String lastId, int status, final DefaultManageCallBack<List<PositionCert>> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + posListPath;

		// lastId is always put, even when null or empty; an empty lastId is what handleDocument
		// later treats as the first page.
		Map<String,Object> params = new HashMap<>();
		params.put("lastId",lastId);
		// A status of 0 means no filter, so the key is left out: status 0 sends {lastId} only,
		// while status 2 sends {lastId, status: 2}.
		if (status != 0){
			params.put("status",status);
		}

		String json = JsonParser.toJson(params);
		// Nothing is returned here; the result arrives later through callBack.onResult or
		// callBack.onError from the callback below.
		PostHelper.post(url, activity, json, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				// The unchecked cast assumes PostHelper hands this callback a DataDocument for
				// this request; any other type would throw ClassCastException here.
				DataDocument<UrlPrefixData<PositionCert>> document = (DataDocument<UrlPrefixData<PositionCert>>)o;
				handleDocument(document,call,response);
			}

			private void handleDocument(DataDocument<UrlPrefixData<PositionCert>> document, Call call, Response response) {
				// A code of 0 is success; any other code becomes an Exception that carries the
				// server message and goes to onError.
				if(document.getCode() == 0) {
					UrlPrefixData<PositionCert> data = document.getData();
					String urlPrefix = data.getUrlPrefix();
					List<PositionCert> list = data.getList();
					// hasNext is true whenever this page held at least one item, so paging stops
					// only after a page comes back empty. Example: pages of 10, 3 and then 0 items
					// give hasNext true, true, false.
					boolean hasNext = !Toolkit.isEmpty(list);
					// Only an empty first page (lastId null or empty) gets the placeholder row; an
					// empty later page is passed on unchanged, which is null if the response had
					// no list.
					if(!hasNext && TextUtils.isEmpty(lastId)) {
						if(list == null) {
							list = new ArrayList<PositionCert>();
						}
						// The placeholder is a bare PositionCert whose only set field is item type
						// 4002, so the caller gets a one-element list while hasNext stays false.
						PositionCert e = new PositionCert();
						e.setItemType(4002);
						list.add(e);
					}
					// urlPrefix is taken from the same response and passed through untouched
					// alongside the list.
					callBack.onResult(list, hasNext, urlPrefix);
				} else {
					callBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// The base class's own error handling runs first, and then the failure goes on to
				// the caller's callback.
				super.onError(call, response, e);
				callBack.onError(e);
			}
		});
	}

	/**
	 * 发布职位证明
	 * @param activity
	 * @param company
	 * @param position
	 * @param hireDate
	 * @param quitDate
	 * @param certImage
	 * @param callBack
	 */
	public static void addPosAuth(Activity activity, String company, String position, String hireDate, String quitDate, File certImage, final ManageCallBack<Message> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + addPosAuthPath;

		// Unlike the address calls, no uid is sent: the body holds only these four text fields,
		// and certImage travels beside the JSON in postPicture.
		Map<String,Object> params = new HashMap<>();
		params.put("company",company);
		params.put("position",position);
		params.put("hireDate",hireDate);
		params.put("quitDate",quitDate);

		String json = JsonParser.toJson(params);
		PostHelper.postPicture(url, activity, json, certImage,new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				Message message = (Message)o;
				handleMessage(message,call,response);
			}

			private void handleMessage(Message message, Call call, Response response) {
				// No code field is checked here, unlike in the list calls; whatever Message
				// PostHelper delivers goes to onSuccess, with false as the second argument.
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
	 * 更新职位证明
	 * @param activity
	 * @param id
	 * @param company
	 * @param position
	 * @param hireDate
	 * @param quitDate
	 * @param certImage
	 * @param callBack
	 */
	public static void updatePosAuth(Activity activity, String id, String company, String position, String hireDate, String quitDate, File certImage, ManageCallBack<Message> callBack) {

		String url = ApiUrls.LIVE_SERVER_URL + updatePosAuthPath;
		sendPosAuth(url, activity, id, company, position, hireDate, quitDate, certImage, callBack);
	}

	/**
	 * 重新提交职位证明
	 * @param activity
	 * @param id
	 * @param company
	 * @param position
	 * @param hireDate
	 * @param quitDate
	 * @param certImage
	 * @param callBack
	 */
	public static void reApplyPosAuth(Activity activity, String id, String company, String position, String hireDate, String quitDate, File certImage, ManageCallBack<Message> callBack) {

		String url = ApiUrls.LIVE_SERVER_URL + reApplyPosAuthPath;
		sendPosAuth(url, activity, id, company, position, hireDate, quitDate, certImage, callBack);
	}

	//更新，重新提交职位证明
	private static void sendPosAuth(String url, Activity activity,String id, String company, String position, String hireDate, String quitDate, File certImage, final ManageCallBack<Message> callBack) {

		// The body is the same as in addPosAuth plus the id of the existing certificate, which
		// marks the record that the update or re-apply acts on.
		Map<String,Object> params = new HashMap<>();
		params.put("id",id);
		params.put("company",company);
		params.put("position",position);
		params.put("hireDate",hireDate);
		params.put("quitDate",quitDate);

		String json = JsonParser.toJson(params);
		PostHelper.postPicture(url, activity, json, certImage,new MessageCallback() {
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
	 * 显示地址证明列表
	 * @param activity
	 * @param lastId
	 * @param status 0 时不传
	 * @param callBack
	 */
	public static void getAddressCerts(Activity activity, final String lastId, int status, final DefaultManageCallBack<List<AddressCert>> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + addListPath;

		// Same request rules as getPosCerts: lastId is always sent, and a status of 0 leaves the
		// key out.
		Map<String,Object> params = new HashMap<>();
		params.put("lastId",lastId);
		if (status != 0){
			params.put("status",status);
		}

		String json = JsonParser.toJson(params);
		PostHelper.post(url, activity, json, new MessageCallback() {
			@Override
			public void onSuccess(Object o, Call call, Response response) {
				// Same unchecked cast as in the position list, here for AddressCert rows.
				DataDocument<UrlPrefixData<AddressCert>> document = (DataDocument<UrlPrefixData<AddressCert>>)o;
				handleDocument(document,call,response);
			}

			private void handleDocument(DataDocument<UrlPrefixData<AddressCert>> document, Call call, Response response) {
				if(document.getCode() == 0) {
					UrlPrefixData<AddressCert> data = document.getData();
					String urlPrefix = data.getUrlPrefix();
					List<AddressCert> list = data.getList();
					// hasNext again only reflects whether this page had rows; an empty page ends
					// paging.
					boolean hasNext = !Toolkit.isEmpty(list);
					// As with positions, the 4002 placeholder is added only when the first page
					// (empty lastId) returns no rows; a later empty page yields hasNext false and
					// the list unchanged, possibly null.
					if(!hasNext && TextUtils.isEmpty(lastId)) {
						if(list == null) {
							list = new ArrayList<AddressCert>();
						}
						AddressCert e = new AddressCert();
						e.setItemType(4002);
						list.add(e);
					}
					callBack.onResult(list, hasNext, urlPrefix);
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
	 * 发布地址证明
	 * @param activity
	 * @param specificAddress
	 * @param certImage
	 * @param callBack
	 */
	public static void addAddressAuth(Activity activity, String specificAddress, int addType, File certImage, final ManageCallBack<Message> callBack) {

		String url = ApiUrls.LIVE_SERVER_URL + addAddressAuthPath;

		Map<String,Object> params = new HashMap<>();
		params.put("specificAddress",specificAddress);
		params.put("addType",addType);
		// uid is read from the current user at call time, so a signed-in user must exist before
		// this call; addType is sent as given, with no range check.
		params.put("uid",BangApplication.getAppContext().getCurrentUser().getUid());

		String json = JsonParser.toJson(params);
		// certImage is uploaded beside the JSON; the reply Message is passed on unchecked with
		// false.
		PostHelper.postPicture(url, activity, json, certImage,new MessageCallback() {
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
	 * 更新地址证明
	 * @param activity
	 * @param id
	 * @param specificAddress
	 * @param certImage
	 * @param callBack
	 */
	public static void updateAddressAuth(Activity activity, String id, String specificAddress, int addType, File certImage, ManageCallBack<Message> callBack) {

		String url = ApiUrls.LIVE_SERVER_URL + updateAddAuthPath;
		sendAddressAuth(url, activity, id, specificAddress, addType, certImage, callBack);
	}

	/**
	 * 重新提交地址证明
	 * @param activity
	 * @param id
	 * @param specificAddress
	 * @param certImage
	 * @param callBack
	 */
	public static void reApplyAddressAuth(Activity activity, String id, String specificAddress, int addType, File certImage, ManageCallBack<Message> callBack) {

		String url = ApiUrls.LIVE_SERVER_URL + reApplyAddAuthPath;
		sendAddressAuth(url, activity, id, specificAddress, addType, certImage, callBack);
	}

	//更新，重新提交地址证明
	private static void sendAddressAuth(String url, Activity activity, String id, String specificAddress, int addType, File certImage, final ManageCallBack<Message> callBack) {

		// Same body as addAddressAuth plus id; the current user's uid is read again on each call,
		// not taken from the caller.
		Map<String,Object> params = new HashMap<>();
		params.put("id",id);
		params.put("specificAddress",specificAddress);
		params.put("addType",addType);
		params.put("uid",BangApplication.getAppContext().getCurrentUser().getUid());

		String json = JsonParser.toJson(params);
		PostHelper.postPicture(url, activity, json, certImage,new MessageCallback() {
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
	 * 移除职位证明
	 * @param activity
	 * @param id
	 * @param callBack
	 */
	public static void removePosAuth(Activity activity, String id, final ManageCallBack<Message> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + removePosAuthPath;

		Map<String,Object> params = new HashMap<>();
		// The body carries only the id; the reply Message goes straight to onSuccess without any
		// code check.
		params.put("id",id);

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
	 * 移除地址证明
	 * @param activity
	 * @param id
	 * @param callBack
	 */
	public static void removeAddressAuth(Activity activity, String id, final ManageCallBack<Message> callBack) {

		final String url = ApiUrls.LIVE_SERVER_URL + removeAddAuthPath;

		Map<String,Object> params = new HashMap<>();
		// Same shape as removePosAuth; only the path differs.
		params.put("id",id);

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

}
