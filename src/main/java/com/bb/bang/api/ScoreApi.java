/*
 * Calls for the points system: a daily sign-in, the task list, paged point records and claiming a
 * task reward. Each method posts to a /my/score path on ApiUrls.LIVE_SERVER_URL through PostHelper
 * and relays the parsed result to a ManageCallBack. Document replies count as success only with
 * code 0, and otherwise the msg is turned into an Exception. The reward claim passes its Message
 * straight through. Two methods read the uid from BangApplication's current user, so a current
 * user must be set when they are called.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.app.bang.BangApplication;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Message;
import com.bb.bang.model.PointRecord;
import com.bb.bang.model.PointTask;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.json.JsonParser;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ScoreApi {

    private static final String dayLoginPath = "/my/score/dayLogin";

    /**
     * Posts an empty string rather than a JSON object, so the body carries no uid. On code 0 the
     * Integer in data goes to onSuccess with false.
     */
    public static void dayLogin(Activity context, final ManageCallBack<Integer> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + dayLoginPath;
        PostHelper.post(url, context, "", new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<Integer> document = (DataDocument<Integer>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<Integer> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    callBack.onSuccess(document.getData(), false);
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

    private static final String taskListPath = "/my/score/taskList";

    public static void getTaskList(Activity context, final ManageCallBack<List<PointTask>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + taskListPath;
        Map<String, Object> dataMap = new HashMap<>();
        // getCurrentUser() is dereferenced directly, so calling this with no current user throws
        // before any request is sent.
        dataMap.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<List<PointTask>> document = (DataDocument<List<PointTask>>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<List<PointTask>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    callBack.onSuccess(document.getData(), false);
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

    private static final String scoreListPath = "/my/score/scoreList";

    /**
     * lastId is the only field in the body and is passed through unchanged for paging.
     */
    public static void getScoreList(Activity context, String lastId, final ManageCallBack<List<PointRecord>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + scoreListPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("lastId", lastId);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<List<PointRecord>> document = (DataDocument<List<PointRecord>>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<List<PointRecord>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    List<PointRecord> result = document.getData();
                    // hasMore is the negation of Toolkit.isEmpty on the page. A page of 20 records
                    // continues paging; an empty page stops it. The same list is fetched again
                    // from the document for onSuccess.
                    boolean hasMore = !Toolkit.isEmpty(result);
                    callBack.onSuccess(document.getData(), hasMore);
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

    private static final String receiveTaskQBPath = "/my/score/receiveTaskQB";

    /**
     * scoreType is sent as type together with the current user's uid, which needs a current user
     * just as getTaskList does. The reply Message is forwarded without inspecting any code.
     */
    public static void receiveTaskReward(Activity context, int scoreType, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + receiveTaskQBPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        dataMap.put("type", scoreType);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message message = (Message) data;
                handleMessage(message, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                callBack.onSuccess(message, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

}
