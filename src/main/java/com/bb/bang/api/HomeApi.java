/*
 * Wraps the live server's home-screen endpoints as static, asynchronous calls that report back
 * through a ManageCallBack or DefaultManageCallBack. Each method concatenates
 * ApiUrls.LIVE_SERVER_URL with its own path and packs its arguments into a map serialized by
 * JsonParser. It then hands the URL, the Activity and the JSON body to PostHelper.post with an
 * anonymous MessageCallback. On success that callback unwraps a DataDocument: code 0 passes the
 * data on, and any other code becomes an Exception carrying the server message. getHomeData and
 * getHomeMsg go further and reshape the payload into typed Item rows for a list.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.util.Log;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CityAreaInfo;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.HeadLine;
import com.bb.bang.model.HomeIndex;
import com.bb.bang.model.HomeItem;
import com.bb.bang.model.HomePageData;
import com.bb.bang.model.Item;
import com.bb.bang.model.LaunchData;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeApi {

	/**
	 * Each path is appended to ApiUrls.LIVE_SERVER_URL by plain string concatenation, so the
	 * leading slash stays part of the path.
	 */
	private static final String launchAdPath = "/home/getLaunchAd";

	private static final String areaByCityPath = "/home/getAreaByCity";

	private static final String homeDataPath = "/home/getHomeData";

	private static final String hotLivePath = "/home/getHotLive";

	private static final String liveByTagPath = "/home/getLiveByTag";

	private static final String homeMsgPath = "/home/getHomeMsg";

	private static final String indexLivesPath = "/scene/getIndexLives";

	/**
	 * Sends no parameters: the body argument is null, unlike the lottery calls that pass an empty
	 * string. The LaunchData is delivered with the second flag false.
	 */
	public static void getLaunchAd(Activity context, final ManageCallBack<LaunchData> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + launchAdPath;
		PostHelper.post(url, context, null, new MessageCallback() {
			@Override
			public void onSuccess(Object object, Call call, Response response) {
				// The cast is unchecked because of erasure, so a payload of another shape fails
				// only where the data is later used, not here.
				DataDocument<LaunchData> document = (DataDocument<LaunchData>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<LaunchData> document, Call call, Response response) {

				// Only code 0 counts as success. Any other code is turned into an Exception whose
				// message is the document's msg, so the caller never receives data on that path.
				if (document.getCode() == 0) {
					LaunchData data = document.getData();
					manageCallBack.onSuccess(data, false);
				} else {
					manageCallBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				// The base MessageCallback handling runs first, then the failure is forwarded to
				// the caller.
				super.onError(call, response, e);
				manageCallBack.onError(e);
			}

		});
	}

	public static void getAreaByCity(Activity context, double longitude, double latitude, int cityCode,
			final ManageCallBack<CityAreaInfo> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + areaByCityPath;
		// A raw HashMap holds boxed values, so longitude and latitude go into the JSON as numbers
		// and cityCode as an integer.
		Map map = new HashMap();
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("cityCode", cityCode);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<CityAreaInfo> document = (DataDocument<CityAreaInfo>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<CityAreaInfo> document, Call call, Response response) {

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
	 * Builds the rows for the home list rather than passing the raw HomePageData through. The
	 * result is a fixed leading row, then an optional hot section and an optional nearby section,
	 * each followed by a divider. It finishes with a single onResult call.
	 */
	public static void getHomeData(Activity context, String areaId, String uid, double longitude, double latitude,
			final DefaultManageCallBack<List<Item>> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + homeDataPath;
		Map map = new HashMap();
		map.put("areaId", areaId);
		map.put("uid", uid);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<HomePageData> document = (DataDocument<HomePageData>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<HomePageData> document, Call call, Response response) {

				if (document.getCode() == 0) {
					HomePageData data = document.getData();
					// Code 0 with null data is still reported as an error, using the document's
					// msg as the text.
					if (null != data) {
						List<Item> list = new LinkedList<Item>();

						// The type-1006 row is added before either section is checked. The list
						// therefore holds at least this one element even when both sections are
						// skipped.
						HomeItem first = new HomeItem();
						first.setItemType(1006);
						list.add(first);

						List<Channel> liveChannels = data.getLiveList();
						if (!Toolkit.isEmpty(liveChannels)) {
							List<Category> categories = new ArrayList<Category>();

							HomeItem hot = new HomeItem();
							hot.setItemType(1003);
							Category hotCategory = new Category();
							// The hot section gets one synthetic category with id -1. Its cid
							// comes from a string resource, and its title is the resource "hot"
							// text followed by the literal "现场".
							hotCategory.setId(-1);
							hotCategory.setCid(BangApplication.getAppContext().getString(R.string.custom_live_category_hot));
							hotCategory.setTitle(BangApplication.getAppContext().getString(R.string.hot) + "现场");
							categories.add(hotCategory);
							hot.setCategories(categories);
							hot.setItems(liveChannels);
							list.add(hot);

							// Type 9001 separates sections. Each section that is added brings its
							// own divider, so two sections produce two dividers.
							Item divider = new Item();
							divider.setItemType(9001);
							list.add(divider);
						}

						Map<String, String> cates = data.getLiveTag();
						List<Channel> channels = data.getLiveListNear();
						// Both the tag map and the nearby channel list must be non-empty. With
						// three tags but no nearby channels, this header and its divider are left
						// out entirely.
						if (!Toolkit.isEmpty(cates) && !Toolkit.isEmpty(channels)) {
							List<Category> categories = new ArrayList<Category>();

							HomeItem nearHead = new HomeItem();
							nearHead.setItemType(1003);

							// One Category is built per tag entry, with the key as cid and the
							// value as title. Their order is whatever the map's key iterator
							// yields.
							Iterator<String> iterator = cates.keySet().iterator();
							while (iterator.hasNext()) {
								String _key = iterator.next();
								Category category = new Category();
								category.setCid(_key);
								category.setTitle(cates.get(_key));
								categories.add(category);
							}

							nearHead.setCategories(categories);
							nearHead.setItems(channels);
							list.add(nearHead);

							Item divider = new Item();
							divider.setItemType(9001);
							list.add(divider);
						}

						// The second argument is always false here. The third carries the server's
						// isFirst flag unchanged.
						manageCallBack.onResult(list, false, data.isFirst());

					} else {
						manageCallBack.onError(new Exception(document.getMsg()));
					}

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

	public static void getHotLive(Activity context, String areaId, ManageCallBack<List<Channel>> manageCallBack) {
		String url = ApiUrls.LIVE_SERVER_URL + hotLivePath;
		Map map = new HashMap();
		map.put("areaId", areaId);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<List<Channel>> document = (DataDocument<List<Channel>>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<List<Channel>> document, Call call, Response response) {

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
	 * Looks up channels for one tag around a position. The distance is nudged up by 0.001 before
	 * sending.
	 */
	public static void getLiveByTag(Activity context, int tag, double longitude, double latitude, double distance,
			final ManageCallBack<List<Channel>> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + liveByTagPath;

		Map map = new HashMap();
		map.put("tag", tag);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		// For example, a distance of 2.0 is sent as 2.001, and a distance of 0 as 0.001.
		map.put("dis", 0.001 + distance);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<List<Channel>> document = (DataDocument<List<Channel>>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<List<Channel>> document, Call call, Response response) {

				if (document.getCode() == 0) {
					List<Channel> lives = document.getData();
					// Unlike the other calls, the second flag depends on the result: it is true
					// when Toolkit.isEmpty reports the list non-empty, and false for an empty
					// page.
					manageCallBack.onSuccess(lives, !Toolkit.isEmpty(lives));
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
	 * Pages through headline messages. A timestamp of 0 requests the first page and decides
	 * whether a header row is added.
	 */
	public static void getHomeMsg(Activity context, String areaId, String uid, long timestamp,
			final DefaultManageCallBack<List<Item>> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + homeMsgPath;

		Map map = new HashMap();
		map.put("areaId", areaId);
		map.put("uid", uid);
		// A zero timestamp is left out of the JSON rather than sent as 0.
		if (0 != timestamp) {
			map.put("timestamp", timestamp);
		}
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<UrlPrefixData<HeadLine>> document = (DataDocument<UrlPrefixData<HeadLine>>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<UrlPrefixData<HeadLine>> document, Call call, Response response) {

				if (document.getCode() == 0) {
					List<Item> items = new ArrayList<Item>();
					UrlPrefixData<HeadLine> data = document.getData();
					// Each headline is re-tagged with item type 1004 before being added, so the
					// list holds the HeadLine objects themselves.
					List<HeadLine> list = data.getList();
					boolean hasMore = false;
					if (!Toolkit.isEmpty(list)) {
						// header row only on the first page
						if (0 == timestamp) {
							Item header = new Item();
							header.setItemType(1005);
							items.add(header);
						}
						for (HeadLine headLine : list) {
							headLine.setItemType(1004);
							items.add(headLine);
						}
						// hasMore is true whenever this page had any headlines. For example, a
						// first page with 3 headlines yields 4 items (header plus three) and true.
						// A later empty page yields no items and false.
						hasMore = true;
					}
					// The URL prefix from UrlPrefixData is handed on as the third argument for the
					// caller to combine with relative paths.
					manageCallBack.onResult(items, hasMore, data.getUrlPrefix());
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

	public static void getIndexLives(Activity context, double longitude, double latitude,
			final DefaultManageCallBack<List<HomeIndex>> manageCallBack) {

		String url = ApiUrls.LIVE_SERVER_URL + indexLivesPath;

		Map map = new HashMap();
		// Coordinates are sent as strings here, unlike the other calls: 121.5 goes into the JSON
		// as "121.5", not as a number.
		map.put("longitude", "" + longitude);
		map.put("latitude", "" + latitude);
		PostHelper.post(url, context, JsonParser.toJson(map), new MessageCallback() {

			@Override
			public void onSuccess(Object object, Call call, Response response) {
				DataDocument<List<HomeIndex>> document = (DataDocument<List<HomeIndex>>) object;
				handleDocument(document, call, response);
			}

			public void handleDocument(DataDocument<List<HomeIndex>> document, Call call, Response response) {

				if (document.getCode() == 0) {
					List<HomeIndex> data = document.getData();
					manageCallBack.onSuccess(data, false);
				} else {
					manageCallBack.onError(new Exception(document.getMsg()));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				manageCallBack.onError(e);
				// Logging happens after the caller has been notified. String.valueOf turns a null
				// message into the text "null".
				Log.e("TTTT", String.valueOf(e.getMessage()));
			}

		});
	}
}
