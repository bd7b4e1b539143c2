/*
 * Client calls for the push-message endpoints on the live server. Two loaders post to the
 * getAllPush endpoint and flatten the reply's four categories (system, like, comment, alarm) into
 * PushData entries via addPushData, in that fixed order. The other calls post a small body (an id,
 * a uid, or nothing) and pass the parsed Message straight to the callback with hasMore set to
 * false. Every call reports network errors by running the base MessageCallback.onError before
 * forwarding the exception.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.util.Log;

import com.app.bang.BangApplication;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AlarmPush;
import com.bb.bang.model.CommentPush;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.LikePush;
import com.bb.bang.model.Message;
import com.bb.bang.model.PushAllData;
import com.bb.bang.model.PushData;
import com.bb.bang.model.PushRecord;
import com.bb.bang.model.SystemPush;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PushApi {
    private static final String MSG_LIST_PATH = "/push/getMsgList";
    private static final String READ_PATH = "/push/read";
    private static final String DELETE_PATH = "/push/delete";
    private static final String READ_ALL_PATH = "/push/readAll";
    private static final String READ_TYPE_PUSH_PATH = "/push2/readTypePush";
    private static final String ALL_PUSH_PATH = "/push2/getAllPush";
    private static final String PUSH_LIVE_TO_USER_PATH = "/scene/pushLiveToUser";

    /**
     * type selects one category's records by its position in the list built in onSuccess, not by a
     * server code. Categories whose unread count is below 0 are skipped, so positions shift. For
     * example, if the like count is -1, type 1 returns the comment records. type must also be
     * smaller than the number of categories kept, or LinkedList.get throws.
     */
    public static void loadPushRecords(Activity activity, String lastId, final int type, final DefaultManageCallBack<List<PushRecord>> callback){

        String url = ApiUrls.LIVE_SERVER_URL + ALL_PUSH_PATH;
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();

        Map<String, Object> data = new HashMap<>();
        // The request always asks with pushType 0; the type parameter is used only on the client
        // side to pick a list.
        data.put("pushType",0);
        data.put("uid",uid);
        data.put("lastId", lastId);

        PostHelper.post(url, activity, JsonParser.toJson(data), new MessageCallback<DataDocument<PushAllData>>() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // This method does not check the response code. A missing data payload or
                // category is reported through onError.
                DataDocument<PushAllData> document = (DataDocument<PushAllData>) o;
                Log.e("xxx", "onSuccess:" + document.getMsg());
                PushAllData pushAllData = document.getData();
                // All four categories are dereferenced below, so each must be present before any
                // list is built.
                if (pushAllData == null || pushAllData.getSystemPush() == null
                        || pushAllData.getCommentPush() == null || pushAllData.getLikePush() == null
                        || pushAllData.getAlarmPush() == null) {
                    callback.onError(new Exception("No push data: " + document.getMsg()));
                    return;
                }
                pushAllData.setItemType(1001);
                SystemPush systemPush = pushAllData.getSystemPush();
                Log.e("xxx", "######:" + pushAllData);
                CommentPush commentPush = pushAllData.getCommentPush();
                LikePush likePush = pushAllData.getLikePush();
                AlarmPush alarmPush = pushAllData.getAlarmPush();

                LinkedList<PushData> pushDataList = new LinkedList<>();

                // The test is > -1, so a category with 0 unread messages is still listed and only
                // negative counts drop it.
                if (systemPush.getUnReadCount() > -1) {
                    addPushData(pushDataList,"系统消息",systemPush.getUnReadCount(),systemPush.getPushList());
                }
                if (likePush.getUnReadCount() > -1) {
                    addPushData(pushDataList,"点赞",likePush.getUnReadCount(),likePush.getPushList());
                }
                if (commentPush.getUnReadCount() > -1) {
                    addPushData(pushDataList,"评论",commentPush.getUnReadCount(),commentPush.getPushList());
                }
                if (alarmPush.getUnReadCount() > -1) {
                    addPushData(pushDataList,"系统消息",alarmPush.getUnReadCount(),alarmPush.getPushList());
                }
                String urlPrefix = pushAllData.getUrlPrefix();
                // Only the chosen category's records are returned, with the reply's urlPrefix as
                // the third argument and hasMore fixed at false.
                callback.onResult(pushDataList.get(type).getPushRecordList(), false, urlPrefix);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * 标记成已读
     */
    public static void markRead(Activity activity, String id, final ManageCallBack<Message> callback){
        // The request body is {"id": id}, sent to the read endpoint.
        postPushRequest(ApiUrls.LIVE_SERVER_URL + READ_PATH, activity, id, callback);
    }

    public static void deletePush(Activity activity, String id, final ManageCallBack<Message> callback){
        postPushRequest(ApiUrls.LIVE_SERVER_URL + DELETE_PATH, activity, id, callback);
    }

    /**
     * Shared by markRead and deletePush, which differ only in URL. The untyped MessageCallback
     * hands over the parsed object, which is cast to Message.
     */
    private static void postPushRequest(String url, Activity activity, String id, final ManageCallBack<Message> callback){

        Map<String, Object> data = new HashMap<>();
        data.put("id", id);

        PostHelper.post(url, activity, JsonParser.toJson(data), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message message = (Message) o;
                callback.onSuccess(message, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * The sender uid is taken from the parameter rather than the current user, and uids is sent as
     * a single string value.
     */
    public static void pushLiveToUser(Activity activity, String uid, String cliveId, String cid, String uids, boolean includeCircle, final ManageCallBack<Message> callback){
        String url = ApiUrls.LIVE_SERVER_URL + PUSH_LIVE_TO_USER_PATH;

        Map<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        data.put("cliveId", cliveId);
        data.put("cid", cid);
        data.put("uids",uids);
        data.put("includeCircle", includeCircle);

        PostHelper.post(url, activity, JsonParser.toJson(data), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                callback.onSuccess((Message) o, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    public static void markAllRead(Activity activity, final ManageCallBack<Message> callback){
        String url = ApiUrls.LIVE_SERVER_URL + READ_ALL_PATH;
        // Sends an empty body, so no uid or id is included; the server gets only the request
        // itself.
        PostHelper.post(url, activity, "", new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                callback.onSuccess((Message) o, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * pushType is sent here as the caller's String, while the loaders send the integer 0 under the
     * same key.
     */
    public static void markTypeRead(Activity activity, String type, final ManageCallBack<Message> callback){
        String url = ApiUrls.LIVE_SERVER_URL + READ_TYPE_PUSH_PATH;
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();

        Map<String, Object> data = new HashMap<>();
        data.put("pushType", type);
        data.put("uid",uid);
        String body = JsonParser.toJson(data);
        Log.e("sss", "url>>>>>" + url);
        Log.e("sss", "body>>>>>" + body);
        PostHelper.post(url, activity, body, new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                callback.onSuccess((Message) o, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onError(e);
            }
        });
    }

    /**
     * If there is no current user, no request is sent and the callback is never invoked, so
     * callers get neither a result nor an error.
     */
    public static void loadPushDataList(Activity activity, String lastDataId, final DefaultManageCallBack<List<PushData>> callback){

        String url = ApiUrls.LIVE_SERVER_URL + ALL_PUSH_PATH;
        if (BangApplication.getAppContext().getCurrentUser() != null) {
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();

            Map<String, Object> data = new HashMap<>();
            // Uses the same body shape as loadPushRecords, with the caller's lastDataId as the
            // paging cursor.
            data.put("pushType",0);
            data.put("uid",uid);
            data.put("lastId", lastDataId);
            String body = JsonParser.toJson(data);
            Log.e("sss", "url>>>>>" + url);
            Log.e("sss", "body>>>>>" + body);
            PostHelper.post(url, activity, body, new MessageCallback<DataDocument<PushAllData>>() {
                @Override
                public void onSuccess(Object o, Call call, Response response) {
                    DataDocument<PushAllData> document = (DataDocument<PushAllData>) o;
                    Log.e("sss", "onSuccess:" + document.getMsg());
                    // A response without data is reported through onError.
                    if (document.getData() == null) {
                        callback.onError(new Exception("No push data: " + document.getMsg()));
                        return;
                    }
                    PushAllData pushAllData = document.getData();
                    pushAllData.setItemType(1001);
                    // Only the data object is null-checked in this method, so each of the four
                    // category objects must be present in the reply.
                    SystemPush systemPush = pushAllData.getSystemPush();
                    Log.e("sss", "######:" + pushAllData);
                    CommentPush commentPush = pushAllData.getCommentPush();
                    LikePush likePush = pushAllData.getLikePush();
                    AlarmPush alarmPush = pushAllData.getAlarmPush();

                    LinkedList<PushData> pushDataList = new LinkedList<>();

                    // The order of these checks fixes each category's index in the returned list,
                    // and any category with a negative unread count is left out.
                    if (systemPush.getUnReadCount() > -1) {
                        addPushData(pushDataList,"系统消息",systemPush.getUnReadCount(),systemPush.getPushList());
                    }
                    if (likePush.getUnReadCount() > -1) {
                        addPushData(pushDataList,"点赞",likePush.getUnReadCount(),likePush.getPushList());
                    }
                    if (commentPush.getUnReadCount() > -1) {
                        addPushData(pushDataList,"评论",commentPush.getUnReadCount(),commentPush.getPushList());
                    }
                    if (alarmPush.getUnReadCount() > -1) {
                        // The alarm category is labelled 警报消息 here, while loadPushRecords gives
                        // the same category the 系统消息 label.
                        addPushData(pushDataList,"警报消息",alarmPush.getUnReadCount(),alarmPush.getPushList());
                    }
                    String urlPrefix = pushAllData.getUrlPrefix();
                    // Returns every kept category together, with urlPrefix as the third argument
                    // so callers can complete record URLs.
                    callback.onResult(pushDataList, false, urlPrefix);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    callback.onError(e);
                }
            });
        }
    }

    /**
     * Wraps one category as a PushData with its display name, unread count and record list, and
     * appends it at the end, so the order of calls sets its index. The record list is stored as
     * received, which may be null.
     */
    private static void addPushData(LinkedList<PushData> pushDataList, String pushDataName, int unReadCount, List<PushRecord> pushRecordList){
        PushData pushData = new PushData();
        pushData.setPushDataName(pushDataName);
        pushData.setUnReadCount(unReadCount);
        pushData.setPushRecordList(pushRecordList);
        pushDataList.add(pushData);
    }
}
