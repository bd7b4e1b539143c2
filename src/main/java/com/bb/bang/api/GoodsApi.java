/*
 * Talks to the server about second-hand goods: publishing an item with images and videos while
 * reporting upload progress, fetching a paged list around a location, and putting an item online.
 * Each method posts a JSON map built from its arguments and passes the reply through an anonymous
 * MessageCallback to the caller's callback. The list call reshapes the response into Items tagged
 * with item types, so that the first page, where date is 0 and is left out of the request, starts
 * with two extra rows of types 9001 and 2003.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.app.bang.BangApplication;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Item;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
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
 * 闲置
 */
public class GoodsApi {

    //发布闲置
    private static final String addGoodsPath = "/goods/addGoods";
    //获取闲置列表
    private static final String getGoodsListPath = "/goods/getGoodsList";
    //设置闲置上线
    private static final String goodsStatusPath = "/goods/goodsStatus";

    /***
     * 发布闲置
     */
    public static void addGoods(Activity activity, RecentInfo recentInfo, int finishType, File[] files, File[] videos, Object[] extend, final UploadCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + addGoodsPath;

        // The fields come from recentInfo, and finishType is sent under the key size.
        Map<String,Object> params = new HashMap<>();
        params.put("uid",recentInfo.getUid());
        params.put("type",recentInfo.getType());
        params.put("text",recentInfo.getText());
        params.put("addr",recentInfo.getAddr());
        params.put("longitude",recentInfo.getLongitude());
        params.put("latitude",recentInfo.getLatitude());
        params.put("size",finishType);

        // Each extra value gets a 1-based key: extend = {"a", 5} adds extend1="a" and extend2=5,
        // while a null or empty array adds none.
        if (extend != null){
            for (int i = 0; i < extend.length; i++){
                params.put("extend"+(i+1),extend[i]);
            }
        }

        String json = JsonParser.toJson(params);

        // Images and videos go as separate arrays beside the JSON; postFiles reports upload
        // progress through upProgress below.
        PostHelper.postFiles(url, activity, json, files, videos, new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message message = (Message)o;
                handleMessage(message,call,response);
            }

            private void handleMessage(Message message, Call call, Response response) {
                // The reply Message is passed on unchecked, with false as the second argument.
                callBack.onSuccess(message,false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }

            @Override
            public void upProgress(long current, long total, float progress, long networkSpeed) {
                super.upProgress(current, total, progress, networkSpeed);
                // The base class sees each progress tick first; current, total, progress and speed
                // are then passed to the caller unchanged.
                callBack.upProgress(current, total, progress, networkSpeed);
            }
        });
    }

    /**
     * 获取闲置列表
     * @param activity
     * @param uid
     * @param longitude
     * @param latitude
     * @param date
     * @param callBack
     */
    public static void getGoodsList(Activity activity, String uid, double longitude, double latitude, final long date, final DefaultManageCallBack<List<Item>> callBack) {

        final String url = ApiUrls.LIVE_SERVER_URL + getGoodsListPath;
        Map<String,Object> params = new HashMap<>();
        // myUid is always the signed-in user, read at call time, so a current user must exist; uid
        // is the caller's argument and may differ from it.
        params.put("myUid",BangApplication.getAppContext().getCurrentUser().getUid());
        params.put("uid",uid);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        // A date of 0 marks the first page and is left out of the body; any other value is sent as
        // is.
        if (date != 0){
            params.put("date",date);
        }

        String json = JsonParser.toJson(params);
        PostHelper.post(url, activity, json, new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<RecentInfo>> document = (DataDocument<UrlPrefixData<RecentInfo>>)o;
                handleDocument(document,call,response);
            }

            private void handleDocument(DataDocument<UrlPrefixData<RecentInfo>> document, Call call, Response response) {
                if(document.getCode() == 0) {
                    // A new list is built rather than the server list reused, because header rows
                    // may be put in front of the goods.
                    List<Item> list = new ArrayList<>();
                    UrlPrefixData<RecentInfo> data = document.getData();
                    List<RecentInfo> dtList = data.getList();
                    // hasNext only means this page was not empty; an empty page returns an empty,
                    // non-null list with hasNext false.
                    boolean hasNext = !Toolkit.isEmpty(dtList);
                    if (hasNext){

                        //首页时先加入两个标签项
                        if (date == 0){
                            // Example: a first page with 3 goods yields 5 items, types 9001 and
                            // 2003 followed by three of 2004; a later page with 3 goods yields
                            // just those 3.
                            Item label = new Item();
                            label.setItemType(9001);
                            list.add(label);
                            Item e = new Item();
                            e.setItemType(2003);
                            list.add(e);
                        }
                        for (RecentInfo info:dtList){
                            // Each RecentInfo is retagged 2004 in place, replacing any item type
                            // it carried before.
                            info.setItemType(2004);
                            list.add(info);
                        }
                    }else {
                        if (date == 0){

                        }
                    }
                    // urlPrefix is read from data, so it reaches the caller even when the list is
                    // empty.
                    callBack.onResult(list, hasNext, data.getUrlPrefix());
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
     * 设置闲置上线
     * @param activity
     * @param id
     * @param callBack
     */
    public static void setGoodsOnline(Activity activity, String id, final ManageCallBack<Message> callBack) {

        final String url = ApiUrls.LIVE_SERVER_URL + goodsStatusPath;

        Map<String,Object> params = new HashMap<>();
        // The id picks the goods record; the status value is fixed, so this call can only set the
        // online state.
        params.put("id",id);
        //状态：1：上线
        params.put("status",1);

        String json = JsonParser.toJson(params);
        PostHelper.post(url, activity, json, new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message message = (Message)o;
                handleMessage(message,call,response);
            }

            private void handleMessage(Message message, Call call, Response response) {
                // The reply Message goes to onSuccess unchecked, with false as the second
                // argument.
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
