/*
 * Search calls: a global keyword search, and a fetch of hot circles and hot live sessions merged
 * into one list. Both post a JSON body through PostHelper to ApiUrls.LIVE_SERVER_URL plus a path.
 * On code 0 the result goes to DefaultManageCallBack.onResult with hasMore fixed at false;
 * otherwise the server msg reaches onError as an Exception.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.app.bang.BangApplication;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.SearchAllResult;
import com.bb.bang.model.SearchOtherData;
import com.bb.bang.json.JsonParser;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchApi {

    private static final String searchGlobalMsgPath = "/around/search/searchGlobalMsg";

    /**
     * includeNum is always the string "1", while the coordinates and dis go as doubles. The uid is
     * read from the current user with no null check, so a current user must be set before calling.
     */
    public static void searchGlobal(Activity context, String keyword, String searchType, String lastId, double lon, double lat, double dis, final DefaultManageCallBack<SearchAllResult> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + searchGlobalMsgPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("keywords", keyword);
        dataMap.put("lastId", lastId);
        dataMap.put("longitude", lon);
        dataMap.put("latitude", lat);
        dataMap.put("searchType", searchType);
        dataMap.put("includeNum", "1");
        dataMap.put("dis", dis);
        dataMap.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<SearchAllResult> document = (DataDocument<SearchAllResult>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<SearchAllResult> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    SearchAllResult result = document.getData();
                    // hasMore is fixed at false, so this call never signals a further page through
                    // the callback. The third onResult argument is the server msg, not a URL
                    // prefix as in MessageApi's list calls.
                    boolean hasMore = false;

                    callBack.onResult(result, hasMore, document.getMsg());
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

    private static final String otherSearchPath = "/scene/getOtherSearch";

    /**
     * 热圈和热直播
     *
     * @param context
     * @param callBack
     */
    public static void searchOther(Activity context, final DefaultManageCallBack<List<Object>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + otherSearchPath;
        Map<String, Object> dataMap = new HashMap<>();
        // No request fields are set, and the empty map is serialized as the body.
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<SearchOtherData> document = (DataDocument<SearchOtherData>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<SearchOtherData> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    // Circles are added before live items, so in the merged List<Object> the first
                    // circleList.size() entries are circles, and callers must tell the two kinds
                    // apart by type. For example, 2 circles and 3 lives give 5 items, with the
                    // circles at index 0 and 1.
                    List<Object> objects = new ArrayList<>();
                    if (document.getData().circleList.size() > 0) {
                        objects.addAll(document.getData().circleList);
                    }
                    if (document.getData().cliveList.size() > 0) {
                        objects.addAll(document.getData().cliveList);
                    }

                    callBack.onResult(objects, false, document.getMsg());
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
}
