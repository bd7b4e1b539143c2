/*
 * Wraps the lottery endpoints for listing exchangeable products, exchanging one, fetching and
 * starting a lottery, and claiming a prize. Each method posts to ApiUrls.LIVE_SERVER_URL plus its
 * path through PostHelper and answers through a ManageCallBack. Calls that return data unwrap a
 * DataDocument and treat code 0 as success. exchange and receivePrize instead hand the parsed
 * Message straight to onSuccess, with no code check in this class.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Lottery;
import com.bb.bang.model.LotteryData;
import com.bb.bang.model.Message;
import com.bb.bang.model.Product;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LotteryApi {

	private static final String exchangeListPath = "/lottery/getExchangList";

	private static final String exchangePath = "/lottery/exchang";

	private static final String lotteryListPath = "/lottery/getList";

	private static final String startLotteryPath = "/lottery/start";

	private static final String receivePath = "/lottery/receive";

	/**
	 * Cursor-style paging over exchange products: lastId marks where the previous page ended.
	 */
	public static void getExchangeList(Activity context, int lastId,
			final DefaultManageCallBack<List<Product>> manageCallBack) {
		String url = ApiUrls.LIVE_SERVER_URL + exchangeListPath;
		Map map = new HashMap();
		// A lastId of 0 is omitted from the JSON, which is how the first page is requested.
		if (0 != lastId) {
			map.put("lastId", lastId);
		}
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<UrlPrefixData<Product>> document = (DataDocument<UrlPrefixData<Product>>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<UrlPrefixData<Product>> document, Call call, Response response) {
				if (document.getCode() == 0) {
					UrlPrefixData<Product> data = document.getData();
					String urlPrefix = data.getUrlPrefix();
					List<Product> list = data.getList();
					boolean hasMore = false;
					// hasMore is true whenever the page is non-empty. A page with 5 products
					// reports true, so only an empty page ends paging.
					if (!Toolkit.isEmpty(list)) {
						hasMore = true;
					}
					// The list is passed as received, together with the URL prefix from
					// UrlPrefixData.
					manageCallBack.onResult(list, hasMore, urlPrefix);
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

	/**
	 * Exchanges product id for the chosen receive way. The parsed Message reaches onSuccess
	 * whatever its contents, so the caller must inspect it.
	 */
	public static void exchange(Activity context, int id, String receiveWay, final ManageCallBack<Message> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + exchangePath;
		Map map = new HashMap();
		map.put("id", id);
		// The key is "reveiceWay" exactly as written, and receivePrize uses the same key. Changing
		// either changes the JSON that is sent.
		map.put("reveiceWay", receiveWay);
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

		public static void getLotteryList(Activity context, final ManageCallBack<LotteryData> manageCallBack) {
			String url = ApiUrls.LIVE_SERVER_URL + lotteryListPath;

			// Posts an empty string as the body, whereas HomeApi.getLaunchAd passes null for its
			// parameterless request.
			PostHelper.post(url, context, "", new MessageCallback() {
				@Override
				public void onSuccess(Object object, Call call, Response response) {
					DataDocument<LotteryData> document = (DataDocument<LotteryData>) object;
					handleDocument(document, call, response);
				}

				public void handleDocument(DataDocument<LotteryData> document, Call call, Response response) {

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

		/**
		 * Takes no parameters and returns the drawn Lottery through the same code-0 rule as the
		 * list call.
		 */
		public static void startLottery(Activity context, final ManageCallBack<Lottery> manageCallBack) {
			String url = ApiUrls.LIVE_SERVER_URL + startLotteryPath;
			PostHelper.post(url, context, "", new MessageCallback() {
				@Override
				public void onSuccess(Object object, Call call, Response response) {
					DataDocument<Lottery> document = (DataDocument<Lottery>) object;
					handleDocument(document, call, response);
				}

				public void handleDocument(DataDocument<Lottery> document, Call call, Response response) {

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

			/**
			 * Claims a prize by its transNo and receive way. Like exchange, it forwards the
			 * Message without checking a result code.
			 */
			public static void receivePrize(Activity context, String receiveWay, String transNo,
					final ManageCallBack<Message> manageCallBack) {

				String url = ApiUrls.LIVE_SERVER_URL + receivePath;
				Map map = new HashMap();
				map.put("transNo", transNo);
				map.put("reveiceWay", receiveWay);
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
		}
