/*
 * Sends two location-based queries to the live server and passes their results to the caller's
 * callback. Each method builds its request body as a map, turns it into JSON with JsonParser, and
 * posts it through PostHelper.post with the given activity. The reply arrives as a DataDocument. A
 * code of 0 passes its data on, and any other code becomes an Exception that carries the server
 * message. Network failures first go to the base MessageCallback.onError and are then forwarded to
 * the caller.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.app.bang.BangApplication;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.NearCircleLiveData;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NearbyLiveApi {
    /**
     * Relative endpoint paths; each is appended to ApiUrls.LIVE_SERVER_URL when a request is
     * built.
     */
    private static final String NEAR_CIRCLE_PATH = "/scene/getNearCircleAndCLive";
    private static final String LIVE_BY_TAG_PATH = "/home/getLiveByTag";

    public static void loadNearCircleAndLive(Activity activity, int tag, double longitude, double latitude,
                                             final DefaultManageCallBack<NearCircleLiveData> callback){

        String url = ApiUrls.LIVE_SERVER_URL + NEAR_CIRCLE_PATH;

        Map<String, Object> data = new HashMap<>();
        data.put("includeNum", true);
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        data.put("liveTag", tag);
        // A current user is required here, because the result of getCurrentUser() is dereferenced
        // without a check.
        data.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());

        PostHelper.post(url, activity, JsonParser.toJson(data), new MessageCallback<DataDocument<NearCircleLiveData>>() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<NearCircleLiveData> document = (DataDocument<NearCircleLiveData>) o;
                // Only code 0 counts as success, so a reply that parsed but has a non-zero code
                // goes to onError with the server's msg as the exception text.
                if(document.getCode() == 0){
                    // The second argument is always false, so this request never reports more
                    // data, and the server msg is passed along as the third argument.
                    callback.onResult(document.getData(), false, document.getMsg());
                }else{
                    callback.onError(new Exception(document.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base class handling runs first, then the same exception is forwarded so the
                // caller can react.
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * Unlike loadNearCircleAndLive, this request sends no uid and reports through a
     * ManageCallBack's onSuccess rather than onResult.
     */
    public static void loadLiveByTag(Activity activity, int tag, double longitude, double latitude, double distance,
                                     final ManageCallBack<List<Channel>> callback){
        String url = ApiUrls.LIVE_SERVER_URL + LIVE_BY_TAG_PATH;

        Map<String, Object> data = new HashMap<>();
        data.put("tag", tag);
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        // A small constant is added to the radius before sending. For example, a distance of 5.0
        // goes out as 5.001.
        data.put("dis", distance + 0.001);

        PostHelper.post(url, activity, JsonParser.toJson(data), new MessageCallback<DataDocument<List<Channel>>>() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<List<Channel>> document = (DataDocument<List<Channel>>) o;
                if(document.getCode() == 0){
                    List<Channel> channels = document.getData();
                    // More data is reported whenever the returned page is non-empty, so callers
                    // keep paging until an empty or missing list comes back.
                    boolean hasMoreData = !Toolkit.isEmpty(channels) ? true : false;
                    callback.onSuccess(channels, hasMoreData);
                }else{
                    callback.onError(new Exception(document.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }
}
