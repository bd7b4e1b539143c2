/*
 * Wraps the live-video server's HTTP endpoints in static methods that report results through
 * caller-supplied callbacks. Each public method fills a map of request fields and serializes it
 * with JsonParser. It posts the result through PostHelper to ApiUrls.LIVE_SERVER_URL plus one of
 * the path constants, with an anonymous MessageCallback that casts the parsed reply to a Message
 * or a DataDocument and forwards it to a ManageCallBack or DefaultManageCallBack. Transport
 * failures go to the caller's onError after MessageCallback's own onError has run. Paged lists are
 * requested with a lastId cursor, and each page's hasMore flag is set by whether that page came
 * back non-empty.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.ChannelInfo;
import com.bb.bang.model.CommentDataInfo;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Item;
import com.bb.bang.model.LiveCircle;
import com.bb.bang.model.LiveComment;
import com.bb.bang.model.LiveIndexData;
import com.bb.bang.model.Message;
import com.bb.bang.model.OperateLiveData;
import com.bb.bang.model.PersonalChannelItem;
import com.bb.bang.model.RedDetail;
import com.bb.bang.model.RedRecord;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.json.JsonParser;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds no instance state: every member is static, and the only fields are constant endpoint
 * paths, so methods can be called from any screen without setup or ordering between calls.
 */
public class LiveApi {
    /**
     * Each path below is appended to ApiUrls.LIVE_SERVER_URL when a request is built, so changing
     * one string moves only the methods that read that constant; several paths are shared by more
     * than one method.
     */
    private static final String setStatusPath = "/around/circle/live/setStatus";//是否下播
    private static final String deleteCLivePath = "/around/circle/live/deleteCLive";//圈子删除动态
    private static final String setIntroPath = "/around/circle/live/setIntro";//圈子视频描述
    private static final String getLivesByCircleIdPath = "/my/media/live/getLivesByCircleId";//获取圈子中的视频
    private static final String bindCirclePath = "/around/circle/live/bindCircle";//绑定圈子视频
    private static final String batchBindCirclePath = "/around/circle/live/batchBindCircle";//批量绑定圈子视频
    private static final String setSpeakingPath = "/around/circle/live/setSpeaking";//禁言操作动态
    private static final String removeAllCommentPath = "/around/circle/live/removeAllComment";//清空留言·动态
    private static final String recommendHotLivePath = "/around/circle/live/recommendHotLive";//推荐至热门精选
    private static final String hmTopLivePath = "/around/circle/live/hmTopLive";//视频热门置顶
    private static final String deleteLivePath = "/my/media/live/deleteLive";//通用删除视频
    private static final String getCircleByLiveIdPath = "/my/media/live/getCircleByLiveId";//获取视频所在的圈子
    private static final String deleteCircleLiveByIdPath = "/my/media/live/deleteCircleLiveById";//取消圈子中的视频
    private static final String liveAuthPath = "/around/circle/live/liveAuth";//检查直播权限
    /**
     * The only public path; likeLive and likeLiveOperate both post to it and differ only in how
     * the reply is parsed and which callback type receives it.
     */
    public static final String likePath = "/around/circle/live/like";
    private static final String indexPath = "/around/circle/live/index";//圈子的视频列表
    private static final String liveListPath = "/around/circle/live/liveList";
    private static final String followPath = "/around/circle/live/follow";
    /**
     * Read by both getLiveComments and getCommentData, which send identical bodies but cast the
     * reply to different document shapes.
     */
    private static final String comListPath = "/around/circle/live/comList";
    private static final String commentPath = "/around/circle/live/comment";
    private static final String deleteCommentByIdsPath = "/around/circle/live/deleteCommentByIds";
    private static final String rewardScorePath = "/around/circle/live/rewardScore";
    private static final String sendScoreRedPacketPath = "/around/circle/live/sendScoreRedPacket";
    private static final String getScoreRedPacketPath = "/around/circle/live/getScoreRedPacket";
    private static final String scoreRPRecordListPath = "/around/circle/live/scoreRPRecordList";
    private static final String ownerLivePath = "/my/media/live/ownerLive";
    private static final String getUserLivePath = "/my/media/live/getUserLive";
    private static final String getUserJoinCircleLivesPath = "/scene/getUserJoinCircleLives";//用户加入圈子的视频
    private static final String getCreatLivePath = "/my/media/live/getCreatLive";//用户创建的直播，发起的直播
    /**
     * The 360 paths carry a camera serial under the key sn, while the Rtmp paths below carry an
     * rtmp field and upload a thumbnail file instead.
     */
    private static final String get360CameraInfoPath = "/my/media/live/get360CameraInfo";//获取360相机信息S/N
    private static final String add360LivePath = "/my/media/live/add360Live";//添加360
    private static final String addRtmpLivePath = "/my/media/live/addRtmpLive";
    private static final String update360LivePath = "/my/media/live/update360Live";//修改360
    private static final String updateRtmpLivePath = "/my/media/live/updateRtmpLive";
    private static final String firstAuditLiveListPath = "/around/circle/live/firstAuditLiveList";
    private static final String firstAuditLivePath = "/around/circle/live/firstAuditLive";
    private static final String agentAuditLiveListPath = "/around/circle/live/agentAuditLiveList";
    private static final String agentAuditLivePath = "/around/circle/live/agentAuditLive";
    private static final String liveManagerListPath = "/around/circle/live/liveManagerList";
    private static final String topLivePath = "/around/circle/live/topLive";
    /**
     * Loads the first screen of a circle's live list together with its metadata; unlike
     * getLiveList it reports hasMore as false, so paging must continue through getLiveList with a
     * lastId.
     */
    public static void getLiveIndex(final Activity activity, String circleId, String uid, String liveId, final DefaultManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + indexPath;
        // All three values are strings, so a String-valued map is enough; a null argument is still
        // put into the map and handed to JsonParser as it stands.
        final Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("uid", uid);
        param.put("liveId", liveId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                // The cast is unchecked: because of generic erasure only the DataDocument class is
                // checked here, and a payload of another type would fail later, at the getData
                // accessors.
                handleDocument((DataDocument< LiveIndexData>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<LiveIndexData> document, Call call, Response response) {
                // Only code 0 reaches onResult; any other code becomes an Exception carrying the
                // server's msg text and goes to onError.
                if (document.getCode() == 0) {
                    LiveIndexData liveIndexData = document.getData();
                    int role = liveIndexData.getRole();
                    String agentAuth = liveIndexData.getAgentAuth();
                    String urlPrefix = liveIndexData.getUrlPrefix();
                    List<Channel> channels = liveIndexData.getLiveList();
                    List<String> adList = liveIndexData.getAdList();
                    // Uses the six-argument onResult so the caller receives the role, agentAuth,
                    // urlPrefix and ad list along with the channels in a single call.
                    callBack.onResult(channels, false, urlPrefix, adList, role, agentAuth);
                } else {
                    callBack.onError(new Exception(document.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // MessageCallback's own error handling runs first, then the same exception is
                // handed to the caller, so both see every transport failure.
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Fetches one page of a circle's lives filtered by tag, starting after lastId; a page that
     * comes back empty ends the paging.
     */
    public static void getLiveList(final Activity activity, String circleId, String uid, int tag, String lastId,  final DefaultManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + liveListPath;
        // Object-valued because tag is an int and is serialized as a JSON number rather than a
        // string.
        final Map<String, Object> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("uid", uid);
        param.put("tag", tag);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument< LiveIndexData>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<LiveIndexData> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    LiveIndexData liveIndexData = document.getData();
                    String urlPrefix = liveIndexData.getUrlPrefix();
                    List<Channel> channels = liveIndexData.getLiveList();
                    // hasMore is decided by this page alone: 10 channels give true and 0 or null
                    // give false, so the caller asks again until an empty page arrives.
                    boolean hasMore = !Toolkit.isEmpty(channels);
                    callBack.onResult(channels, hasMore, urlPrefix);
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
     * Posts uid and liveId to the like path and returns the raw Message, leaving the caller to
     * read its code.
     */
    public static void likeLive(final Activity activity, String uid, String liveId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + likePath;
        postLiveAction(url, activity, uid, liveId, callBack);
    }

    /**
     * Same like request as likeLive, but the reply is parsed as an OperateLiveData carrying the
     * new like state and count.
     */
    public static void likeLiveOperate(final Activity activity, String uid, String liveId, final DefaultManageCallBack<OperateLiveData> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + likePath;
        postLiveActionOperate(url, activity, uid, liveId, callBack);
    }
    /**
     * Follow request with the same uid and liveId body as likeLive; only the path differs.
     */
    public static void followLive(final Activity activity, String uid, String liveId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + followPath;
        postLiveAction(url, activity, uid, liveId, callBack);
    }
    /**
     * Follow request whose reply is reduced to an OperateLiveData, the same way
     * postLiveActionOperate handles likes.
     */
    public static void followLiveOperate(final Activity activity, String uid, String liveId, final DefaultManageCallBack<OperateLiveData> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + followPath;
        postLiveActionOperate(url, activity, uid, liveId, callBack);
    }

    /**
     * Shared body for likeLive and followLive: it sends uid and liveId and passes the parsed
     * Message straight through.
     */
    private static void postLiveAction(String url, final Activity activity, String uid, String liveId, final ManageCallBack<Message> callBack) {
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("liveId", liveId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                // The server code is not checked here, so onSuccess receives the Message for any
                // code, always with hasMore false; callers must inspect the code themselves.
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
     * Shared body for likeLiveOperate and followLiveOperate; it sends the same two fields as
     * postLiveAction but expects a DataDocument wrapping OperateLiveData.
     */
    public static void postLiveActionOperate(String url, final Activity activity, String uid, String liveId, final DefaultManageCallBack<OperateLiveData> callBack) {
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("liveId", liveId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                // Unchecked cast to the document shape; a reply that parsed as a plain Message
                // would throw ClassCastException on this line.
                handleDocument((DataDocument<OperateLiveData>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<OperateLiveData> document, Call call, Response response) {
                // Only the like state and the like count are copied into a fresh object, and every
                // other field of the response is dropped. Only code 0 is reported as a success;
                // any other code goes to onError with the server message.
                if (document.getCode() == 0) {
                    OperateLiveData item = new OperateLiveData();
                    item.setLike(document.getData().isLike());
                    item.setLikeCount(document.getData().getLikeCount());
                    callBack.onSuccess(item, false);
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
     * Loads one page of comments for a live, older than lastId, for the signed-in user, and also
     * passes on the live's ChannelInfo and the URL prefix.
     */
    public static void getLiveComments(final Activity activity, String liveId, String lastId,
                                       final DefaultManageCallBack<List<LiveComment>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + comListPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", liveId);
        param.put("lastId", lastId);
        // The uid comes from the application's current user rather than from an argument, so a
        // current user object must exist before this call is made.
        param.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {

            @Override
            public void onSuccess(Object model, Call call, Response response) {
                handleDocument((DataDocument<UrlPrefixData<LiveComment>>) model, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<LiveComment>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    UrlPrefixData<LiveComment> data = document.getData();
                    String urlPrefix = data.getUrlPrefix();
                    ChannelInfo info = data.getInfo();
                    List<LiveComment> comments = data.getList();
                    boolean hasMore = !Toolkit.isEmpty(comments);
                    // A non-empty page is reversed in place before delivery: a reply ordered [c3,
                    // c2, c1] reaches the callback as [c1, c2, c3]. An empty or null list is left
                    // as it is.
                    if (hasMore) {
                        Collections.reverse(comments);
                    }
                    // hasMore is computed before the reversal, so it reflects only whether this
                    // page had any comments.
                    callBack.onResult(comments, hasMore, urlPrefix, info);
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
     * Posts the same comment-list request as getLiveComments but delivers the whole
     * CommentDataInfo payload without splitting it into list, prefix and info.
     */
    public static void getCommentData(final Activity activity, String liveId, String lastId,
                                       final DefaultManageCallBack<CommentDataInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + comListPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", liveId);
        param.put("lastId", lastId);
        param.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object model, Call call, Response response) {
                handleDocument((DataDocument<CommentDataInfo>) model, call, response);
            }

            public void handleDocument(DataDocument<CommentDataInfo> document, Call call, Response response) {
                // No code check is made: whatever data the document holds, null included, goes to
                // onSuccess with hasMore false.
                callBack.onSuccess(document.getData(), false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }
    //用户评论直播
    public static void sendComment(final Activity activity, LiveComment message, long tribeId, final ManageCallBack<String> callBack) {
        // Posts a new comment on a live: the text comes from the LiveComment's info value, and
        // tribeId is sent as a long.
        String url = ApiUrls.LIVE_SERVER_URL + commentPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", message.getLiveId());
        param.put("type", message.getType());
        // message.getInfo() must be non-null, because its value is read while the body is built,
        // before any request is sent.
        param.put("text", message.getInfo().getValue());
        param.put("tribeId", tribeId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<String>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<String> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    // On code 0 the callback gets the string the server returned in data; other
                    // codes become an Exception with the server message.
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
     * Deletes the given comment ids in one request; the list is serialized as a JSON array, and
     * the circleId argument is sent under the key lid.
     */
    public static void deleteComments(final Activity activity, List<String> commentIds, String circleId,  final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteCommentByIdsPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("ids", commentIds);
        param.put("lid", circleId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                // The Message is passed on for any server code, so the caller decides whether the
                // deletion succeeded.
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
     * Rewards points on a live; the amount is parsed from the comment's info value, and on success
     * the same amount is passed to Converter.convertDelBalance.
     */
    public static void rewardScore(final Activity activity, LiveComment message, long tribeId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + rewardScorePath;
        // The info value must be a decimal integer, for example "50"; any other text makes
        // parseInt throw NumberFormatException before the request is posted.
        final int amount = Integer.parseInt(message.getInfo().getValue().toString());
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", message.getLiveId());
        param.put("type", message.getType());
        param.put("amount", amount);
        param.put("tribeId", tribeId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                // The balance call is made only for code 0, so a rejected reward does not reach
                // Converter. The Message itself is forwarded for every code.
                if (message.getCode() == 0) {
                    Converter.convertDelBalance(amount);
                }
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
     * Sends a points red packet: amount is the total and count is sent as quantity. It charges the
     * amount through Converter only when the server answers code 0.
     */
    public static void sendScoreRedPacket(final Activity activity, LiveComment msg, int amount, int count,
                                          long tribeId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + sendScoreRedPacketPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", msg.getLiveId());
        param.put("type", msg.getType());
        param.put("amount", amount);
        param.put("quantity", count);
        param.put("tribeId", tribeId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                // Uses the total amount, not amount divided by count: a packet of 100 split 5 ways
                // passes 100 to convertDelBalance.
                if (message.getCode() == 0) {
                    Converter.convertDelBalance(amount);
                }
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
     * Claims a red packet for uid; the callback receives the claimed amount, the -1 marker for
     * code 3001, or an error for every other code.
     */
    public static void getScoreRedPacket(final Activity activity, String redId, String uid,
                                         final DefaultManageCallBack<Integer> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getScoreRedPacketPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("redId", redId);
        param.put("uid", uid);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<Integer>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<Integer> document, Call call, Response response) {
                // On code 0 the returned Integer is passed both to Converter.convertAddBalance and
                // to onResult, along with the server message.
                if (document.getCode() == 0) {
                    // intValue() unboxes the data, so a code-0 reply must carry a numeric data
                    // field.
                    Converter.convertAddBalance(document.getData().intValue());
                    callBack.onResult(document.getData(), false, document.getMsg());
                } else if (document.getCode() == 3001) {
                    // Code 3001 is treated as a result, not an error: the callback gets -1 and the
                    // server message, so callers tell this case apart by the -1 value.
                    callBack.onResult(-1,false, document.getMsg());
                }else{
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
     * Builds a display list for a red packet: a header item first, then its claim records. The
     * name and photo arguments are copied onto the header item.
     */
    public static void getScoreRedPacketRecords(final Activity activity, String redId, final String name,
                                           final String photo, final DefaultManageCallBack<List<Item>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + scoreRPRecordListPath;
        final Map<String, String> param = new HashMap<>();
        param.put("redId", redId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<RedDetail>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<RedDetail> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    // A LinkedList is used because items of two types, RedDetail and RedRecord,
                    // share the Item list.
                    List<Item> objDatas = new LinkedList<>();
                    RedDetail red = document.getData();
                    String urlPrefix = "";
                    // A null payload on code 0 still succeeds, delivering an empty list and the
                    // initial empty urlPrefix.
                    if (red != null) {
                        urlPrefix = red.getUrlPrefix();
                        // The header is marked with item type 20 and takes the caller's name and
                        // photo before it is added as element 0. The records follow it in the
                        // order the server sent them.
                        red.setItemType(20);
                        red.setName(name);
                        red.setPhoto(photo);
                        objDatas.add(red);
                        List<RedRecord> records = red.getRecordList();
                        // A null record list adds nothing, so the list then holds only the header:
                        // one item instead of 1 + n.
                        if (records != null) {
                            objDatas.addAll(records);
                        }
                    }
                    // hasMore is fixed at false because the records come in a single response.
                    callBack.onResult(objDatas, false, urlPrefix);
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
     * Pages through the lives owned by uid after lastId, delivering a non-null list on every
     * code-0 reply.
     */
    public static void getOwnerLives(final Activity activity, String uid, String lastId,
                                     final ManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + ownerLivePath;
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<List<Channel>>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<List<Channel>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    List<Channel> objDatas = document.getData();
                    // hasMore starts true and drops to false on an empty or null page; for
                    // example, 0 items gives false.
                    boolean hasMore = true;
                    if (Toolkit.isEmpty(objDatas)) {
                        hasMore = false;
                        // A null list is replaced with an empty LinkedList, so on success the
                        // callback receives an empty list rather than null.
                        if (objDatas == null) {
                            objDatas = new LinkedList<>();
                        }
                    }
                    callBack.onSuccess(objDatas, hasMore);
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
     * Fetches the personal live summary for uid as a single PersonalChannelItem, passed on
     * unchanged when code is 0.
     */
    public static void getUserLive(final Activity activity, String uid, final ManageCallBack<PersonalChannelItem> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getUserLivePath;
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<PersonalChannelItem>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<PersonalChannelItem> document, Call call, Response response) {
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
     * Fetches the lives in circles that uid has joined and wraps them in a fresh
     * PersonalChannelItem, so the callback type matches getUserLive.
     */
    public static void getUserJoinedLives(final Activity activity, String uid, final ManageCallBack<PersonalChannelItem> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getUserJoinCircleLivesPath;
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                // The reply is parsed as a plain list of Channel even though the callback expects
                // a PersonalChannelItem; the wrapping happens in handleDocument.
                handleDocument((DataDocument<List<Channel>>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<List<Channel>> document, Call call, Response response) {
                // The item is filled before the code is checked, but it is delivered only on code
                // 0.
                PersonalChannelItem item = new PersonalChannelItem();
                if ((document != null) && (!Toolkit.isEmpty(document.getData()))) {
                    item.otherPersonalChs = document.getData();
                } else {
                    // An empty or missing list becomes a new ArrayList, so otherPersonalChs is
                    // non-null whenever the item reaches onSuccess.
                    item.otherPersonalChs = new ArrayList<>();
                }
                if (document.getCode() == 0) {
                    callBack.onSuccess(item, false);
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
     * Requests the lives that uid created, paged by lastId, and hands the raw Message to the
     * callback without parsing a list or checking the code.
     */
    public static void getCreatedLives(final Activity activity, String uid, String lastId, final DefaultManageCallBack<Message>callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getCreatLivePath;
        final Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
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
     * Looks up camera details by serial number sn; only a code-0 reply delivers the CameraInfo.
     */
    public static void getCameraInfo(final Activity activity, String sn, final ManageCallBack<CameraInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + get360CameraInfoPath;
        final Map<String, String> param = new HashMap<>();
        param.put("sn", sn);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<CameraInfo>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<CameraInfo> document, Call call, Response response) {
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
     * Registers a live from a camera: its serial comes from channel.getCameraId() and is sent with
     * the title, location and access fields.
     */
    public static void add360Live(final Activity activity, Channel channel, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + add360LivePath;
        final Map<String, Object> param = new HashMap<>();
        // Keys differ from the Channel getters: cameraId is sent as sn, categoryId as tag and pwd
        // as password, so renaming a getter does not change the wire format.
        param.put("sn", channel.getCameraId());
        param.put("tag", channel.getCategoryId());
        param.put("isAuth", channel.getIsAuth());
        param.put("password", channel.getPwd());
        param.put("title", channel.getTitle());
        param.put("addr", channel.getAddress());
        param.put("longitude", channel.getLongitude());
        param.put("latitude", channel.getLatitude());
        // custom is sent only when the list is non-empty. It is serialized on its own first, so it
        // travels as a JSON string nested inside the outer JSON body, not as a JSON array.
        if (!Toolkit.isEmpty(channel.getCustomUrls())){
            param.put("custom", JsonParser.toJson(channel.getCustomUrls()));
        }
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }
            public void handleMessage(Message message, Call call, Response response) {
                // The Message is forwarded for any code; callers read the code to learn whether
                // the live was added.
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
     * Registers a live by its rtmp stream address and uploads img as a thumbnail in the same
     * request.
     */
    public static void addRtmpLive(final Activity activity, Channel channel, File img, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + addRtmpLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("tag", channel.getCategoryId());
        param.put("rtmp", channel.getRtmp());
        param.put("isAuth", channel.getIsAuth());
        param.put("password", channel.getPwd());
        param.put("title", channel.getTitle());
        param.put("addr", channel.getAddress());
        param.put("longitude", channel.getLongitude());
        param.put("latitude", channel.getLatitude());
        if (!Toolkit.isEmpty(channel.getCustomUrls())){
            param.put("custom", JsonParser.toJson(channel.getCustomUrls()));
        }
        // postThumbnail sends the JSON body together with the image file; the reply is handled the
        // same way as in the plain post methods.
        PostHelper.postThumbnail(url, activity, JsonParser.toJson(param), img, new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument,call,response);
            }
            public void handleMessage(Message message,Call call, Response response) {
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
     * Edits an existing camera live identified by channel.getId(), resending every editable field.
     */
    public static void update360Live(final  Activity activity, Channel channel, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + update360LivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", channel.getId());
        // Unlike add360Live, the serial is read from channel.getInfo().getSn(), so the channel
        // must carry a non-null info object loaded from the server.
        param.put("sn", channel.getInfo().getSn());
        param.put("tag", channel.getCategoryId());
        param.put("isAuth", channel.getIsAuth());
        param.put("password", channel.getPwd());
        param.put("title", channel.getTitle());
        param.put("addr", channel.getAddress());
        param.put("longitude", channel.getLongitude());
        param.put("latitude", channel.getLatitude());
        if (!Toolkit.isEmpty(channel.getCustomUrls())){
            param.put("custom", JsonParser.toJson(channel.getCustomUrls()));
        }
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument,call,response);
            }
            public void handleMessage(Message document,Call call, Response response) {
                callBack.onSuccess(document, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }
    /**
     * Edits an existing rtmp live by id and uploads img as a new thumbnail alongside the fields.
     */
    public static void updateRtmpLive(final  Activity activity, Channel channel, File img, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + updateRtmpLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", channel.getId());
        param.put("rtmp", channel.getRtmp());
        param.put("tag", channel.getCategoryId());
        param.put("isAuth", channel.getIsAuth());
        param.put("password", channel.getPwd());
        param.put("title", channel.getTitle());
        param.put("addr", channel.getAddress());
        param.put("longitude", channel.getLongitude());
        param.put("latitude", channel.getLatitude());
        if (!Toolkit.isEmpty(channel.getCustomUrls())){
            param.put("custom", JsonParser.toJson(channel.getCustomUrls()));
        }
        // Same multipart upload as addRtmpLive; the update path and the id field are the only
        // differences in the request.
        PostHelper.postThumbnail(url, activity, JsonParser.toJson(param), img, new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }
            public void handleMessage(Message document,Call call, Response response) {
                callBack.onSuccess(document, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Lists lives waiting for the first audit step in a circle, using the shared getAuditLives
     * logic.
     */
    public static void getFirstAuditLives(final Activity activity, String circleId, String uid, String lastId,
                                           final DefaultManageCallBack<List<Channel>> callBack) {
        getAuditLives(ApiUrls.LIVE_SERVER_URL + firstAuditLiveListPath, activity, circleId, uid, lastId, callBack);
    }
    /**
     * Lists lives waiting for the agent audit step; only the path differs from getFirstAuditLives.
     */
    public static void getAgentAuditLives(final Activity activity, String circleId, String uid, String lastId,
                                           final DefaultManageCallBack<List<Channel>> callBack) {
        getAuditLives(ApiUrls.LIVE_SERVER_URL + agentAuditLiveListPath, activity, circleId, uid, lastId, callBack);
    }

    /**
     * Fetches one page of a circle's audit queue. lastId is final because the anonymous callback
     * reads it to decide whether this is the first page.
     */
    private static void getAuditLives(String url,final Activity activity, String circleId, String uid, final String lastId,
                                      final DefaultManageCallBack<List<Channel>> callBack) {
        final Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("uid", uid);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                // The reply holds a UrlPrefixData wrapper, read for the list, the URL prefix and
                // the chiefId.
                handleDocument((DataDocument<UrlPrefixData<Channel>>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Channel>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    UrlPrefixData<Channel> data = document.getData();
                    String urlPrefix = data.getUrlPrefix();
                    // chiefId is passed to the caller as the fourth onResult argument, along with
                    // the list and prefix.
                    String chiefId = data.getChiefId();
                    List<Channel> objDatas = data.getList();
                    boolean hasMore = true;
                    if (Toolkit.isEmpty(objDatas)) {
                        hasMore = false;
                    }
                    // first page with no results: add a placeholder item
                    if (TextUtils.isEmpty(lastId) && !hasMore) {
                        // Runs only when lastId is null or empty and the page is empty. A null
                        // list is created first so the placeholder can be added.
                        if (objDatas == null) {
                            objDatas = new ArrayList<>();
                        }
                        // A single Channel with item type 9002 is added while hasMore stays false:
                        // an empty first page reaches the caller as one placeholder item, whereas
                        // an empty later page reaches it as empty or null.
                        Channel channel = new Channel();
                        channel.setItemType(9002);
                        objDatas.add(channel);
                    }
                    // The placeholder is not counted toward hasMore, because hasMore was computed
                    // before it was added.
                    callBack.onResult(objDatas, hasMore, urlPrefix, chiefId);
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
     * Records a first-audit decision for live id in circleId; status and remark are sent through
     * postAuditLive.
     */
    public static void firstAuditLive(final Activity activity,String id,String circleId,String uid, String remark,
                                      int status, final ManageCallBack<Message> callBack) {
        postAuditLive(ApiUrls.LIVE_SERVER_URL + firstAuditLivePath, activity,id,circleId,uid,remark,status,callBack);
    }
    /**
     * Records an agent-audit decision with the same fields as firstAuditLive, posted to the agent
     * path.
     */
    public static void agentAuditLive(final Activity activity,String id,String circleId,String uid, String remark,
                                      int status, final ManageCallBack<Message> callBack) {
        postAuditLive(ApiUrls.LIVE_SERVER_URL + agentAuditLivePath, activity,id,circleId,uid,remark,status,callBack);
    }

    /**
     * Shared sender for both audit decisions: status is an int and is serialized as a JSON number,
     * while the other four values are strings.
     */
    private static void postAuditLive(String url, final Activity activity,String id,String circleId,String uid, String remark,
                                      int status, final ManageCallBack<Message> callBack) {
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("circleId", circleId);
        param.put("uid", uid);
        param.put("remark", remark);
        param.put("status", status);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }
            public void handleMessage(Message document,Call call, Response response) {
                // The Message is forwarded whatever its code, so callers must check the code
                // before treating the decision as saved.
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * Searches a circle's lives by keywords for the manager list, paged by lastId; unlike
     * getAuditLives, an empty first page gets no placeholder.
     */
    public static void getManagerLives(final Activity activity, String circleId, String keywords, String lastId,
                                         final DefaultManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + liveManagerListPath;
        final Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("keywords", keywords);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<LiveIndexData>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<LiveIndexData> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    LiveIndexData data = document.getData();
                    String urlPrefix = data.getUrlPrefix();
                    List<Channel> objDatas = data.getLiveList();
                    boolean hasMore = true;
                    if (Toolkit.isEmpty(objDatas)) {
                        hasMore = false;
                    }
                    // An empty or null page gives hasMore false, and the list is passed on as
                    // received, null included.
                    callBack.onResult(objDatas, hasMore, urlPrefix);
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
     * Sets the top value of live id in circleId, sent as an int; the reply Message is forwarded
     * unchecked.
     */
    public static void topLive(final Activity activity, String id, String circleId, int top, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + topLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("circleId", circleId);
        param.put("top", top);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document,Call call, Response response) {
                callBack.onSuccess(document, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Sends a new int status for live id in circleId, posting to the setStatus path, and forwards
     * the reply Message.
     */
    public static void setLiveStatus(final Activity activity, String id, String circleId, int status,
                                     final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setStatusPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("circleId", circleId);
        param.put("status", status);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Removes a live entry by id through the circle-level deleteCLive path, which is separate from
     * deleteLive and deleteCircleLiveById.
     */
    public static void deleteCLive(final Activity activity, String id, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteCLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * Saves the intro text for live id in circleId; the Message reply goes to onSuccess for any
     * code.
     */
    public static void setIntro(final Activity activity, String id, String circleId, String intro,
                                final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setIntroPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("circleId", circleId);
        param.put("intro", intro);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * Pages through the lives attached to circleId after lastId, delivering the list as received.
     */
    public static void getLivesByCircle(final Activity activity, String circleId, String lastId,
                                        final ManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getLivesByCircleIdPath;
        final Map<String, String> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<List<Channel>>) dataDocument, call, response);
            }

            public void handleDocument(DataDocument<List<Channel>> document, Call call, Response response) {
                if (document.getCode() == 0) {
                    // hasMore comes from the same list that is forwarded: 0 items or null gives
                    // false, and null itself is passed to onSuccess.
                    boolean hasMore = !Toolkit.isEmpty(document.getData());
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

    /**
     * Attaches one live to a circle along with an intro text, through the bindCircle path.
     */
    public static void bindCircle(final Activity activity, String circleId, String liveId, String intro,
                                  final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + bindCirclePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("circleId", circleId);
        param.put("liveId", liveId);
        param.put("intro", intro);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * Attaches several lives to one circle in a single request.
     */
    public static void batchBindCircle(final Activity activity, String circleId, List<String> ids,
                                       final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + batchBindCirclePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("circleId", circleId);
        // The ids list is serialized as a JSON array; an empty list is still sent as an empty
        // array.
        param.put("ids", ids);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Sends the int speak flag for entry id to the setSpeaking path and forwards the reply
     * Message.
     */
    public static void setSpeaking(final Activity activity, String id, int speak,
                                   final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setSpeakingPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        // speak is an int and is sent as a JSON number; the values the server accepts are not
        // checked here.
        param.put("speak", speak);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Posts only the entry id to the removeAllComment path; the Message is forwarded for every
     * code.
     */
    public static void removeAllComments(final Activity activity, String id,
                                   final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + removeAllCommentPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Sends agentAuth with liveId to the recommend path; agentAuth is the kind of value
     * getLiveIndex delivers to its callback.
     */
    public static void recommendHotLive(final Activity activity, String agentAuth, String liveId,
                                   final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + recommendHotLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("agentAuth", agentAuth);
        param.put("liveId", liveId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Posts id, topNum and circleId to the hmTopLive path; unlike topLive, the top value here is a
     * String and is serialized as a JSON string.
     */
    public static void setHotTop(final Activity activity, String topNum, String circleId, String id,
                                 final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + hmTopLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("topNum", topNum);
        param.put("circleId", circleId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * Deletes a live by id through the general deleteLive path under /my/media/live.
     */
    public static void deleteLive(final Activity activity, String id, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteLivePath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }

            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Lists the circles that contain liveId; on code 0 the list is forwarded as received, possibly
     * null, with hasMore false.
     */
    public static void getCirclesByLive(final Activity activity, String liveId, final ManageCallBack<List<LiveCircle>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getCircleByLiveIdPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", liveId);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleDocument((DataDocument<List<LiveCircle>>) dataDocument, call, response);
            }
            public void handleDocument(DataDocument<List<LiveCircle>> document, Call call, Response response) {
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
     * Detaches a live from a circle by the id of that link, using the deleteCircleLiveById path.
     */
    public static void deleteCircleLiveById(final Activity activity, String id, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + deleteCircleLiveByIdPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }
            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * Posts liveId and password to the liveAuth path and forwards the reply Message; callers read
     * its code to learn whether access was granted.
     */
    public static void setLiveAuth(final Activity activity, String liveId, String password, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + liveAuthPath;
        final Map<String, Object> param = new HashMap<>();
        param.put("liveId", liveId);
        param.put("password", password);
        PostHelper.post(url, activity, JsonParser.toJson(param), new MessageCallback() {
            @Override
            public void onSuccess(Object dataDocument, Call call, Response response) {
                handleMessage((Message) dataDocument, call, response);
            }
            public void handleMessage(Message document, Call call, Response response) {
                callBack.onSuccess(document, false);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }
}
