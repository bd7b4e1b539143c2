/*
 * Client calls for a circle's message feed: publishing with file uploads, paged lists of messages,
 * likers and comments, message detail, likes, follows, adding and deleting comments, recommending,
 * pinning, demoting, deleting and forwarding. Every public method builds a HashMap of request
 * fields and serializes it with JsonParser. It appends a path constant to ApiUrls.LIVE_SERVER_URL
 * and posts through PostHelper with an anonymous MessageCallback. That callback casts the untyped
 * result to the shape it expects and forwards it to the caller's callback. Document-based replies
 * succeed only with code 0; any other code's msg is wrapped in an Exception.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentComment;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.model.User;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.json.JsonParser;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds only static path constants and static void methods, so there is no instance state and
 * every result arrives asynchronously through the callback passed in.
 */
public class MessageApi {

    /**
     * 消息发布地址
     */
    private static final String publishPath = "/around/circle/msg/publish";
    /**
     * Each path here is appended to ApiUrls.LIVE_SERVER_URL to form the full endpoint, the same
     * way as the publish path above.
     */
    private static final String msgListPath = "/around/circle/msg/msgList";
    private static final String likeListPath = "/around/circle/msg/likeList";
    private static final String moreCommPath = "/around/circle/msg/moreComm";
    private static final String messageInfoPath = "/around/circle/msg/messageInfo";
    private static final String likePath = "/around/circle/msg/like";
    private static final String followPath = "/around/circle/msg/follow";
    private static final String commentPath = "/around/circle/msg/comment";
    private static final String deleteCommentPath = "/around/circle/msg/deleteComment";
    private static final String deleteCommentsPath = "/around/circle/msg/deleteComments";

    /**
     * 发布圈聊
     *
     * @param context    上下文
     * @param recentInfo 发布内容
     */
    public static void publishMessage(Activity context, RecentInfo recentInfo, int fileNum, File[] files, File[] wallFiles, Object[] weights,
                                      final UploadCallBack<Message> callBack) {
        // Text fields travel as one JSON string next to two separate file arrays. fileNum is sent
        // as size exactly as given and is not compared with files.length here.
        String url = ApiUrls.LIVE_SERVER_URL + publishPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("uid", recentInfo.getUid());
        dataMap.put("circleId", recentInfo.getCircleId());
        dataMap.put("type", recentInfo.getType());
        // The call key is added only when a mention object exists. Its uid collection is turned
        // into an Object array before serialization.
        if (recentInfo.getCall() != null) {
            dataMap.put("call", recentInfo.getCall().getUid().toArray());
        }
        dataMap.put("text", recentInfo.getText());
        dataMap.put("addr", recentInfo.getAddr());
        dataMap.put("longitude", recentInfo.getLongitude());
        dataMap.put("latitude", recentInfo.getLatitude());
        dataMap.put("size", fileNum);
        // Weights become numbered keys starting at 1. For example, weights of length 3 yield
        // extend1, extend2 and extend3, holding weights[0], weights[1] and weights[2]. A null
        // array adds no extend keys.
        if (weights != null) {
            for (int i = 0; i < weights.length; i++) {
                dataMap.put("extend" + (i + 1), weights[i]);
            }
        }
        // postFiles receives both files and wallFiles. The upload progress it reports is passed on
        // unchanged to callBack.upProgress below.
        PostHelper.postFiles(url, context, JsonParser.toJson(dataMap), files, wallFiles, new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                // The publish reply is cast straight to Message with no code check and is always
                // delivered with false as the second argument.
                Message result = (Message) data;
                callBack.onSuccess(result, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base handler runs first, then the caller's onError receives the same
                // exception. Every callback in this file follows this order.
                super.onError(call, response, e);
                callBack.onError(e);
            }

            @Override
            public void upProgress(long curSize, long allSize, float curPro, long speed) {
                super.upProgress(curSize, allSize, curPro, speed);
                callBack.upProgress(curSize, allSize, curPro, speed);
            }
        });
    }

    /**
     * 获取消息列表
     *
     * @param context
     * @param circleId
     * @param uid
     * @param lon
     * @param lat
     * @param date
     * @param callBack
     */
    public static void getMsgList(Activity context, String circleId, String uid, double lon, double lat, long date, final DefaultManageCallBack<List<RecentInfo>> callBack) {
        // Position is sent as longitude and latitude doubles. date is put only when it is nonzero,
        // so 0 requests the first page and any other value is passed through as the paging marker.
        String url = ApiUrls.LIVE_SERVER_URL + msgListPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("circleId", circleId);
        dataMap.put("uid", uid);
        dataMap.put("longitude", lon);
        dataMap.put("latitude", lat);
        if (date != 0)
            dataMap.put("date", date);

        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                // Unchecked cast: the parsed data is assumed to be a document wrapping a
                // UrlPrefixData list of RecentInfo.
                DataDocument<UrlPrefixData<RecentInfo>> document = (DataDocument<UrlPrefixData<RecentInfo>>) data;
                handleDocument(document, call, response);
            }

            // A nonzero code becomes an Exception built from the server msg. Code 0 hands the
            // list, a hasMore flag and the URL prefix to onResult.
            public void handleDocument(DataDocument<UrlPrefixData<RecentInfo>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    UrlPrefixData<RecentInfo> result = document.getData();
                    String prex = result.getUrlPrefix();
                    List<RecentInfo> recentInfos = result.getList();
                    // hasMore is taken from the server list before any placeholder is appended, so
                    // the placeholder never counts as a further page. A page of 10 items yields
                    // true; an empty page yields false and ends paging.
                    boolean hasMore = !Toolkit.isEmpty(recentInfos);
                    // A null list is swapped for an empty LinkedList, so the placeholder can be
                    // appended and onResult never receives null from this branch.
                    if (recentInfos == null)
                        recentInfos = new LinkedList<>();
                    // This applies only when date is 0 and the server returned nothing. The caller
                    // then gets a one-element list whose single item has type -5, while hasMore
                    // stays false.
                    if (date == 0 && !hasMore) {
                        // placeholder item for an empty first page
                        RecentInfo recentInfo = new RecentInfo();
                        recentInfo.setItemType(-5);
                        recentInfos.add(recentInfo);
                    }
                    callBack.onResult(recentInfos, hasMore, prex);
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
     * 点赞用户列表
     *
     * @param context
     * @param mid
     * @param lastId
     * @param callBack
     */
    public static void getLikeList(Activity context, String mid, String lastId, final DefaultManageCallBack<List<User>> callBack) {
        // mid selects the message and lastId is passed through unchanged for paging. The reply is
        // expected as a UrlPrefixData list of User.
        String url = ApiUrls.LIVE_SERVER_URL + likeListPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mid", mid);
        dataMap.put("lastId", lastId);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<UrlPrefixData<User>> document = (DataDocument<UrlPrefixData<User>>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<User>> document, Call call, Response response) {
                if (document.getCode() == 0) {

                    UrlPrefixData<User> result = document.getData();
                    String prex = result.getUrlPrefix();
                    List<User> users = result.getList();
                    // Every returned user gets role 5 before delivery. A null list skips the loop
                    // and reaches onResult as null.
                    if (users != null) {
                        for (User user : users) {
                            user.setRole(5);
                        }
                    }

                    // hasMore follows the same non-empty rule as the message list, with no
                    // placeholder, so the first empty page ends paging.
                    boolean hasMore = !Toolkit.isEmpty(users);
                    callBack.onResult(users, hasMore, prex);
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
     * 更多评论列表
     *
     * @param context
     * @param mid
     * @param lastId
     * @param callBack
     */
    public static void getMoreComments(Activity context, String mid, String lastId, final ManageCallBack<List<RecentComment>> callBack) {
        // The request matches the like list, but the result goes to ManageCallBack.onSuccess,
        // which carries no URL prefix.
        String url = ApiUrls.LIVE_SERVER_URL + moreCommPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mid", mid);
        dataMap.put("lastId", lastId);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<UrlPrefixData<RecentComment>> document = (DataDocument<UrlPrefixData<RecentComment>>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<RecentComment>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    // Only the list and a hasMore flag derived from its emptiness reach the
                    // caller. The UrlPrefixData prefix is not read here.
                    List<RecentComment> comments = document.getData().getList();
                    boolean hasMore = !Toolkit.isEmpty(comments);
                    callBack.onSuccess(comments, hasMore);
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
     * 获取消息详情
     *
     * @param context
     * @param mid
     * @param uid
     * @param longitude
     * @param latitude
     * @param callBack
     */
    public static void getMessageInfo(Activity context, String mid, String uid, double longitude, double latitude, final ManageCallBack<RecentInfo> callBack) {
        // Besides the message id, the detail request carries the viewer's uid and position. The
        // reply is delivered with hasMore false.
        String url = ApiUrls.LIVE_SERVER_URL + messageInfoPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mid", mid);
        dataMap.put("uid", uid);
        dataMap.put("longitude", longitude);
        dataMap.put("latitude", latitude);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<RecentInfo> document = (DataDocument<RecentInfo>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<RecentInfo> document, Call call, Response response) {
                // On code 0 the RecentInfo is passed on as is. Any other code's msg becomes the
                // Exception text.
                if (document.getCode() == 0) {
                    RecentInfo result = document.getData();
                    callBack.onSuccess(result, false);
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
     * 点赞消息
     *
     * @param context
     * @param uid
     * @param mid
     * @param pubId
     * @param callBack
     */
    public static void likeMessage(Activity context, String uid, String mid, String pubId, final ManageCallBack<Message> callBack) {
        // pubId is sent along with uid and mid. Unlike the document-based calls above, the reply
        // is treated as a plain Message with no code check.
        String url = ApiUrls.LIVE_SERVER_URL + likePath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("uid", uid);
        dataMap.put("mid", mid);
        dataMap.put("pubId", pubId);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
            }

            // Every parsed Message goes to onSuccess with false. Any status carried inside the
            // Message is left for the caller to read.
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

    /**
     * Posts uid and mid to the follow endpoint and hands the resulting Message to the caller
     * unexamined, in the same pattern as likeMessage.
     */
    public static void followMessage(Activity context, String uid, String mid, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + followPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("uid", uid);
        dataMap.put("mid", mid);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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

    /**
     * The body is built from the RecentComment, with the caller's pubId added separately. On code
     * 0 the string in data is the result.
     */
    public static void addComment(Activity context, RecentComment comment, String pubId, final ManageCallBack<String> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commentPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mid", comment.getMid());
        dataMap.put("pubId", pubId);
        dataMap.put("type", comment.getType());
        // A missing sender is sent as an empty fromId, while toId is added only when
        // comment.getTo() is set. So fromId appears in every request, but toId is otherwise absent
        // from the body.
        if (comment.getFrom() != null)
            dataMap.put("fromId", comment.getFrom().getUid());
        else
            dataMap.put("fromId", "");
        if (comment.getTo() != null)
            dataMap.put("toId", comment.getTo().getUid());
        dataMap.put("text", comment.getText());
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                DataDocument<String> document = (DataDocument<String>) data;
                handleDocument(document, call, response);
            }

            public void handleDocument(DataDocument<String> document, Call call, Response response) {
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

    /**
     * Deletes one comment by id. Unlike deleteComments, no mid is sent, and the reply Message is
     * forwarded unexamined.
     */
    public static void deleteComment(Activity context, String id, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteCommentPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", id);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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

    /**
     * Sends the whole id list under ids together with mid in one request. The reply Message goes
     * to the caller without a code check.
     */
    public static void deleteComments(Activity context, List<String> ids, String mid, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteCommentsPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("ids", ids);
        dataMap.put("mid", mid);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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

    /**
     * Endpoint for recommendHomeMsg, appended to ApiUrls.LIVE_SERVER_URL like the other paths.
     */
    private static final String recommendHomeMsgPath = "/around/circle/msg/recommendHomeMsg";

    /**
     * agentAuth is forwarded exactly as given together with mid. The reply Message reaches the
     * caller unexamined.
     */
    public static void recommendHomeMsg(Activity context, String agentAuth, String mid, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + recommendHomeMsgPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("agentAuth", agentAuth);
        dataMap.put("mid", mid);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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

    /**
     * 置顶规则
     */
    private static final String topPath = "/around/circle/msg/top";
    /**
     * 内容下热规则
     */
    private static final String downPath = "/around/circle/msg/down";
    /**
     * 删除消息
     */
    private static final String deletePath = "/around/circle/msg/delete";
    /**
     * 规则置顶
     *
     * @param context
     * @param id
     * @param circleId
     * @param back
     */
    public static void top(Activity context, String id, String circleId, final ManageCallBack<Message> back) {
        // top, down and delete differ only in the endpoint path. Each delegates body building and
        // callback wiring to sendMsgAction.
        String url = ApiUrls.LIVE_SERVER_URL + topPath;
        sendMsgAction(url, context, id, circleId, back);
    }

    /**
     * 规则下热
     *
     * @param context
     * @param id
     * @param circleId
     * @param back
     */
    public static void down(Activity context, String id, String circleId, final ManageCallBack<Message> back) {
        String url = ApiUrls.LIVE_SERVER_URL + downPath;
        sendMsgAction(url, context, id, circleId, back);
    }

    /**
     * 删除消息
     *
     * @param context
     * @param id
     * @param circleId
     * @param back
     */
    public static void delete(Activity context, String id, String circleId, final ManageCallBack<Message> back) {
        String url = ApiUrls.LIVE_SERVER_URL + deletePath;
        sendMsgAction(url, context, id, circleId, back);
    }

    /**
     * Shared by top, down and delete: posts id and circleId to the given URL and forwards the
     * Message or the error. A change here alters all three actions at once.
     */
    private static void sendMsgAction(String url, Activity context, String id, String circleId, final ManageCallBack<Message> callBack) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", id);
        dataMap.put("circleId", circleId);
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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

    /**
     * 转发消息接口
     */
    private static final String forwardMsgInAppPath = "/around/circle/msg/forwardMsgInApp";

    public static void forwardMsgInApp(Activity context, String mid, String circleId, String addr, double longitude, double latitude, String text, List<String> callUsers, final ManageCallBack<Message> callBack) {
        // Forwards message mid into circleId with fresh text, address and position. The result is
        // a plain Message passed through unchecked.
        String url = ApiUrls.LIVE_SERVER_URL + forwardMsgInAppPath;
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mid", mid);
        dataMap.put("circleId", circleId);
        dataMap.put("addr", addr);
        dataMap.put("longitude", longitude);
        dataMap.put("latitude", latitude);
        dataMap.put("text", text);
        // callUsers must not be null, because toArray is called on it directly; an empty list
        // sends an empty call array. Unlike publishMessage, the call key is always present here.
        dataMap.put("call", callUsers.toArray());
        PostHelper.post(url, context, JsonParser.toJson(dataMap), new MessageCallback() {
            @Override
            public void onSuccess(Object data, Call call, Response response) {
                Message result = (Message) data;
                handleMessage(result, call, response);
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
