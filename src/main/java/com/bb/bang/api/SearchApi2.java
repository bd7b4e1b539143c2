/*
 * Posts a global search request to the live server and flattens the three result lists of the
 * reply into one ordered list of Item rows for the caller. globalSearch builds a JSON body from
 * its arguments plus the current user's uid, and PostHelper delivers the parsed reply to an
 * anonymous MessageCallback. Its onSuccess casts the reply to DataDocument<SearchData> and hands
 * it to handleSearchResponse, which tags every record with an item type and a header type, adds
 * trailer rows, and reports through the DefaultManageCallBack. Transport failures and non-zero
 * reply codes both end in callback.onError.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.SearchData;
import com.bb.bang.model.User;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索接口
 */
public class SearchApi2 {

    private static final String searchPath = "/around/search/searchGlobalMsg";

    /**
     * lastId is the paging cursor: a null or empty value marks a first page, which adds trailer
     * rows after the record and user groups. dis == -1 plays that role for the circle group, and
     * for the empty-result row when searchType is 1.
     */
    public static void globalSearch(Activity activity, String circleId, String keywords, String lastId, int searchType,
                                    double longitude, double latitude, double dis, final DefaultManageCallBack<List<Item>> callback) {
        String url = ApiUrls.LIVE_SERVER_URL + searchPath;
        Map<String, Object> params = new HashMap<>();
        // circleId is left out of the body when null; every other key is always put, even when its
        // value is null.
        if (circleId != null)
            params.put("circleId", circleId);
        params.put("keywords", keywords);
        params.put("lastId", lastId);
        params.put("searchType", searchType);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("dis", dis);
        // Requires getCurrentUser() to return a user, since getUid() is called on the result
        // directly.
        params.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                // Unchecked cast: relies on PostHelper having parsed this endpoint's body into a
                // DataDocument<SearchData>.
                handleSearchResponse((DataDocument<SearchData>) obj, call, response);
            }

            public void handleSearchResponse(DataDocument<SearchData> json, Call call, Response response) {
                // Only code 0 counts as success; any other code becomes an Exception carrying the
                // server's msg.
                if (json.getCode() == 0) {
                    // Becomes true once any of the three lists is non-empty; it decides the
                    // empty-result row and is passed on to onResult.
                    boolean haveData = false;
                    SearchData data = json.getData();
                    // Rows keep insertion order: records, then users, then circles, each group
                    // followed by its trailer row when one applies.
                    List<Item> result = new LinkedList<>();
                    String urlPrefix = data.getUrlPrefix();
                    List<RecentInfo> dList = data.getList();
                    if (!Toolkit.isEmpty(dList)) {
                        for(RecentInfo sl : dList){
                            // Each record object is changed in place and reused as the row itself;
                            // the item type and header type pair tags the row with its group.
                            sl.setItemType(14);
                            sl.setHeaderType(1000009L);
                            result.add(sl);
                        }
                        // The type 16 trailer carries the same header type as its group and is
                        // added only on a first page.
                        if(TextUtils.isEmpty(lastId)){
                            Item item = new Item();
                            item.setItemType(16);
                            item.setHeaderType(1000009L);
                            result.add(item);
                        }
                        haveData = true;
                    }

                    List<User> pList = data.getUlist();
                    if (!Toolkit.isEmpty(pList)) {
                        for(User user : pList){
                            user.setItemType(13);
                            user.setHeaderType(1000008L);

                            result.add(user);
                        }
                        if(TextUtils.isEmpty(lastId)){
                            Item item = new Item();
                            item.setItemType(16);
                            item.setHeaderType(1000008L);
                            result.add(item);
                        }
                        haveData = true;
                    }

                    List<Circle> cList = data.getClist();
                    if (!Toolkit.isEmpty(cList)) {
                        for(Circle circle : cList){
                            circle.setItemType(0);
                            circle.setHeaderType(1000012L);
                            // Both image paths get the reply's urlPrefix prepended, changing the
                            // Circle objects themselves.
                            circle.setPhoto(urlPrefix + circle.getPhoto());
                            circle.setBgImg(urlPrefix + circle.getBgImg());

                            result.add(circle);
                        }
                        // Unlike the other two groups, the circle trailer depends on dis == -1
                        // rather than on lastId.
                        if(dis == -1) {
                            Item item = new Item();
                            item.setItemType(16);
                            item.setHeaderType(1000012L);
                            result.add(item);
                        }
                        haveData = true;
                    }

                    // Placeholder item when a first-page search returns nothing
                    boolean searchAll = searchType == 1;
                    // && binds before ||, so this reads (searchAll && dis == -1) || (!searchAll &&
                    // lastId empty), and then also requires no data. Example: searchType 1, dis
                    // 5.0, empty lastId and no results gives false, so no type 19 row is added and
                    // result stays empty; searchType 2 with the same inputs adds it.
                    if ((searchAll && dis == -1 || !searchAll && TextUtils.isEmpty(lastId)) && !haveData) {
                        Item item = new Item();
                        item.setItemType(19);
                        result.add(item);
                    }

                    // result may hold only the type 19 row while haveData is false.
                    callback.onResult(result, haveData, urlPrefix);
                } else {
                    callback.onError(new Exception(json.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                // MessageCallback's own error handling runs first, then the failure is forwarded
                // to the caller.
                super.onError(call, response, ex);
                callback.onError(ex);
            }
        });
    }

}
