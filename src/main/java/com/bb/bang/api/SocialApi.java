/*
 * Sends the app's social and live-channel requests and turns the replies into lists and objects
 * for callers. Each public static method builds a parameter map, converts it to JSON with
 * JsonParser, and posts it through PostHelper to ApiUrls.LIVE_SERVER_URL plus a fixed path,
 * passing an anonymous MessageCallback. That callback casts the parsed reply to the expected
 * DataDocument or Message type and hands it to a local handle method. The handle method checks the
 * reply code, adjusts each entry (role, item type, photo prefix, header type) and reports to the
 * caller's ManageCallBack or DefaultManageCallBack. Paged loaders take a lastId cursor, and an
 * empty lastId, meaning the first page, is what lets them insert placeholder rows.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bb.bang.activity.LikeChannelListActivity;
import com.bb.bang.pinyin.PinyinUtils;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Channel;
import com.bb.bang.model.Circle;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.FriendRequest;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.model.User;
import com.bb.bang.utils.Toolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has only static members and no instance state, so requests are independent of each other.
 * Results arrive only through the supplied callback; no method returns data directly.
 */
public class SocialApi {

    /**
     * Relative endpoint paths, each appended to ApiUrls.LIVE_SERVER_URL. friendListPath and
     * applyListPath are also matched with url.contains inside the friend handlers to choose a
     * placeholder row, so changing either string changes that choice as well.
     */
    private static final String followLivePath = "/my/media/live/followLive";
    private static final String hotLivePath = "/scene/hotClive";
    private static final String getFollowsPath = "/my/user/getFollows";
    private static final String getFansPath = "/my/user/getFans";
    private static final String myMessagePath = "/my/media/msg/myMessage";
    private static final String friendListPath = "/my/friends/friendList";
    private static final String applyListPath = "/my/friends/applyList";
    private static final String applyPath = "/my/friends/apply";
    private static final String auditPath = "/my/friends/audit";
    private static final String blackFriendPath = "/my/friends/blackFriend";
    private static final String deleteFriendPath = "/my/friends/deleteFriend";
    private static final String myUserInfoPath = "/my/user/myUserInfo";
    private static final String otherUserInfoPath = "/my/user/otherUserInfo";
    private static final String userJoinCirclePath = "/my/user/userJoinCircle";
    private static final String msgFollowsPath = "/my/media/msg/getFollows";
    private static final String followPath = "/my/user/follow";
    private static final String limitFansPath = "/my/user/limitFans";
    private static final String blackFollowPath = "/my/user/blackFollow";


    /**
     * 获取关注的直播频道
     *
     * @param activity
     * @param uid
     * @param lastId
     * @param callBack
     */
    public static void loadFollowLiveChannels(Activity activity, String uid, String lastId,
                                              final ManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + followLivePath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("lastId", lastId);
        // lastId is sent exactly as given. An empty value asks for the first page, and only then
        // can the handler below add the placeholder row.
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {


            @Override
            public void onSuccess(Object o, Call call, Response response) {
                // The cast is unchecked because of generic erasure: it succeeds for any
                // DataDocument, and a reply whose data is not a channel list would fail only when
                // its elements are used.
                DataDocument<List<Channel>> datas = (DataDocument<List<Channel>>) o;

                handleDocument(datas, call, response);
            }

            /**
             * 处理返回
             *
             */
            public void handleDocument(DataDocument<List<Channel>> o, Call call, Response response) {
                final DataDocument<List<Channel>> data = o;
                // Code 0 is the only reply code treated as success. Any other code becomes an
                // Exception carrying the server message, and no list is delivered.
                if (data.getCode() == 0) {
                    List<Channel> list = data.getData();
                    // success is true only when the page holds at least one channel. It is passed
                    // through unchanged even after a placeholder is added, so a placeholder-only
                    // list still reports false.
                    boolean success = !Toolkit.isEmpty(list);
                    // 首页无数据时添加空视图占位项
                    if (TextUtils.isEmpty(lastId) && !success) {
                        // A null list is replaced only inside this first-page branch. On a later
                        // page, a null list is passed to onSuccess as null.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Only a LikeChannelListActivity gets the item type -7 placeholder; any
                        // other activity receives an empty list. Example: lastId "", data null,
                        // that activity gives [channel with type -7] with success false, while
                        // another activity gets [] with success false.
                        if (activity instanceof LikeChannelListActivity) {
                            Channel channel = new Channel();
                            channel.setItemType(-7);
                            list.add(channel);
                        }

                    }
                    callBack.onSuccess(list, success);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // Base handling runs first and the caller is told afterwards. Every
                // MessageCallback in this class forwards transport failures in this same order.
                super.onError(call, response, e);
                callBack.onError(e);
            }

        });
    }


    /**
     * 获取热门直播频道列表
     *
     * @param activity
     * @param callBack
     */
    public static void loadHotLiveChannels(Activity activity, final ManageCallBack<List<Channel>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + hotLivePath;
        Map<String, Object> params = new HashMap<>();
        // An empty map is posted, so no cursor or user id goes with this request.
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<List<Channel>> datas = (DataDocument<List<Channel>>) o;
                handleDocument(datas, call, response);
            }

            /**
             * 处理返回
             *
             */
            public void handleDocument(DataDocument<List<Channel>> o, Call call, Response response) {
                final DataDocument<List<Channel>> data = o;
                if (data.getCode() == 0) {
                    List<Channel> list = data.getData();
                    // success is reported as false here whatever the list size. The list, empty or
                    // null, is passed through unchanged with no placeholder.
                    boolean success = false;
                    callBack.onSuccess(list, success);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 获取我关注的用户
     *
     * @param activity
     * @param lastId
     * @param callBack
     */
    public static void loadFollows(Activity activity, String lastId,
                                   final DefaultManageCallBack<List<User>> callBack) {
        // Follows and fans share requestUserPage and differ only in the path.
        requestUserPage(ApiUrls.LIVE_SERVER_URL + getFollowsPath, activity, lastId, callBack);
    }

    /**
     * 获取我的粉丝
     *
     * @param activity
     * @param uid
     * @param lastId
     * @param callBack
     */
    public static void loadFans(Activity activity, String uid, String lastId,
                                final DefaultManageCallBack<List<User>> callBack) {
        requestUserPage(ApiUrls.LIVE_SERVER_URL + getFansPath, activity, lastId, callBack);
    }

    /**
     * Shared page loader for follow and fan lists. It sends only lastId, expects a DataDocument
     * wrapping a UrlPrefixData of users, and reports through onResult, which receives the reply's
     * URL prefix next to the list.
     */
    private static void requestUserPage(String url, Activity activity, String lastId,
                                        final DefaultManageCallBack<List<User>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<User>> datas = (DataDocument<UrlPrefixData<User>>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<User>> o, Call call,
                                       Response response) {
                final DataDocument<UrlPrefixData<User>> data = o;
                if (data.getCode() == 0) {
                    // getData() is dereferenced directly, so a code 0 reply must contain the
                    // wrapper object for this handler to reach the callback.
                    final UrlPrefixData<User> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    final List<User> list = prefixData.getList();
                    boolean success = !Toolkit.isEmpty(list);
                    // Every user on a non-empty page gets role -1 before delivery. An empty or
                    // null list is passed on as is, with success false and no placeholder row.
                    if (success) {
                        for (User user : list) {
                            user.setRole(-1);
                        }
                    }


                    // The prefix is only handed on; it is not joined to any field of the users
                    // here.
                    callBack.onResult(list, success, urlPrefix);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 获取最近联系消息
     *
     * @param activity
     * @param uid
     * @param lastId
     * @param keywords
     * @param callBack
     */
    public static void loadRecentMessages(Activity activity, String uid, String lastId,
                                          double longitude, double latitude, String keywords, final DefaultManageCallBack<List<RecentInfo>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + myMessagePath;
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("lastId", lastId);
        // keywords is added only when non-null, so null leaves the key out of the JSON while an
        // empty string is still sent.
        if (keywords != null) {
            params.put("keywords", keywords);
        }
        // Longitude and latitude are sent as doubles with every page, not just the first.
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<RecentInfo>> datas = (DataDocument<UrlPrefixData<RecentInfo>>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<RecentInfo>> o, Call call, Response response) {
                final DataDocument<UrlPrefixData<RecentInfo>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<RecentInfo> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    List<RecentInfo> list = prefixData.getList();
                    boolean success = !Toolkit.isEmpty(list);
                    // Whenever the page is empty, a null list is swapped for a new LinkedList, so
                    // this handler never passes null on. The item type -10 entry is appended only
                    // on the first page. Example: lastId "5" and list null give [] with success
                    // false; lastId null and list empty give [entry of type -10].
                    if (!success) {
                        if (list == null) {
                            list = new LinkedList<>();
                        }
                        if (TextUtils.isEmpty(lastId)) {
                            RecentInfo recentInfo = new RecentInfo();
                            recentInfo.setItemType(-10);
                            list.add(recentInfo);
                        }

                    }
                    // The URL prefix goes to the caller untouched; the RecentInfo entries are not
                    // rewritten with it.
                    callBack.onResult(list, success, urlPrefix);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 加载好友列表
     *
     * @param activity
     * @param lastId
     * @param callBack
     */
    public static void loadFriends(Activity activity, final String lastId, final DefaultManageCallBack<List<User>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + friendListPath;
        // requestFriendItems sees this URL contain friendListPath, so an empty first page yields a
        // single User with item type 1.
        requestFriendItems(url, activity, lastId, callBack);
    }
    public static void loadFriendsList(Activity activity, final String lastId, final DefaultManageCallBack<List<User>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + friendListPath;
        // Uses the same endpoint as loadFriends but goes through requestFriendsWithAvatars. That
        // path gives each friend a letter header type and adds no placeholder row.
        requestFriendsWithAvatars(activity, url, lastId, callBack);
    }
    /**
     * 加载好友申请列表
     *
     * @param activity
     * @param lastId
     * @param callBack
     */
    public static void loadApplyList(Activity activity, String lastId,
                                     final DefaultManageCallBack<List<User>> callBack) {
        // The URL contains applyListPath, so an empty first page in requestFriendRequests yields a
        // User with item type 9002.
        requestFriendRequests(ApiUrls.LIVE_SERVER_URL + applyListPath, activity, lastId, callBack);
    }

    /**
     * Posts includeAll=1 with the cursor and converts each FriendRequest into the User it wraps,
     * adding one placeholder on an empty first page.
     */
    private static void requestFriendRequests(String url, Activity activity, String lastId,
                                              final DefaultManageCallBack<List<User>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("includeAll", 1);
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {


            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<FriendRequest>> datas = (DataDocument<UrlPrefixData<FriendRequest>>) o;
                handleDocument(datas, call, response);
            }

             /**
             * 处理返回
             *
             */
            public void handleDocument(DataDocument<UrlPrefixData<FriendRequest>> o, Call call, Response response) {
                final DataDocument<UrlPrefixData<FriendRequest>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<FriendRequest> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    List<FriendRequest> friendRequests = prefixData.getList();
                    // users is always a new ArrayList, so the caller never receives null from this
                    // handler, even when the server list is null.
                    boolean success = !Toolkit.isEmpty(friendRequests);
                    List<User> users = new ArrayList<>();
                    if (success) {
                        for (FriendRequest friendRequest : friendRequests) {
                            // The friend object from the request is changed and delivered. Its id
                            // is overwritten with the request record's id, and status, limit and
                            // answer are copied from the request, so these fields describe the
                            // request.
                            User friend = friendRequest.getFriend();
                            friend.setId(friendRequest.getId());
                            friend.setStatus(friendRequest.getStatus());
                            friend.setLimit(friendRequest.getLimit());
                            friend.setAnswer(friendRequest.getAnswer());
                            friend.setRole(-1);
                            users.add(friend);
                        }
                    } else {
                        // The placeholder depends on the URL, not the caller. Friend list URLs get
                        // item type 1 and apply list URLs get item type 9002. On later pages or
                        // other URLs, users stays empty. success stays false in every case.
                        if (TextUtils.isEmpty(lastId) && url.contains(friendListPath)) {
                            User user = new User();
                            user.setRole(-1);
                            user.setItemType(1);
                            users.add(user);
                        } else if (TextUtils.isEmpty(lastId) && url.contains(applyListPath)) {
                            User user = new User();
                            user.setRole(-1);
                            user.setItemType(9002);
                            users.add(user);
                        }

                    }
                    for (User user : users) {
                        Log.e("xxx", "onSuccess: " + user);
                    }
                    callBack.onResult(users, success, urlPrefix);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * Applies the same conversion and placeholder rules as requestFriendRequests, but the request
     * carries only lastId, without includeAll.
     */
    private static void requestFriendItems(String url, Activity activity, String lastId,
                                           final DefaultManageCallBack<List<User>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {


            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<FriendRequest>> datas = (DataDocument<UrlPrefixData<FriendRequest>>) o;
                handleDocument(datas, call, response);

            }

            /**
             * 处理返回
             *
             */
            public void handleDocument(DataDocument<UrlPrefixData<FriendRequest>> o, Call call, Response response) {
                final DataDocument<UrlPrefixData<FriendRequest>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<FriendRequest> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    List<FriendRequest> friendRequests = prefixData.getList();
                    // success reflects the raw request list; a placeholder added below does not
                    // change it.
                    boolean success = !Toolkit.isEmpty(friendRequests);
                    List<User> users = new ArrayList<>();
                    if (success) {
                        for (FriendRequest friendRequest : friendRequests) {
                            User user = friendRequest.getFriend();
                            user.setId(friendRequest.getId());
                            user.setStatus(friendRequest.getStatus());
                            user.setLimit(friendRequest.getLimit());
                            user.setAnswer(friendRequest.getAnswer());
                            user.setRole(-1);
                            users.add(user);
                        }
                    } else {
                        if (TextUtils.isEmpty(lastId) && url.contains(friendListPath)) {
                            User user = new User();
                            user.setRole(-1);
                            user.setItemType(1);
                            users.add(user);
                        } else if (TextUtils.isEmpty(lastId) && url.contains(applyListPath)) {
                            User user = new User();
                            user.setRole(-1);
                            user.setItemType(9002);
                            users.add(user);
                        }
                    }
                    for (User user : users) {
                        Log.e("xxx", "onSuccess: " + user);
                    }
                    callBack.onResult(users, success, urlPrefix);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 发送好友申请
     *
     * @param activity
     * @param friendId
     * @param answer
     * @param callBack
     */
    public static void sendFriendApply(Activity activity, String friendId, String answer,
                                       final ManageCallBack<Message> callBack) {
        // friendId and answer are sent as given. The Message reply is the only outcome reported on
        // success.
        String url = ApiUrls.LIVE_SERVER_URL + applyPath;
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);
        params.put("answer", answer);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                final Message message = o;

                // The Message is forwarded without checking any field inside it, with success
                // always false. Only failures raised by PostHelper reach onError, so callers must
                // read the Message to learn the result.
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
     * 审核好友申请
     *
     * @param activity
     * @param id
     * @param status
     * @param callBack
     */
    public static void auditFriendApply(Activity activity, String id, int status,
                                        final ManageCallBack<Message> callBack) {
        // id is sent under the key id. The Users built by requestFriendRequests hold the request
        // record's id in their id field. status is sent as a plain int.
        String url = ApiUrls.LIVE_SERVER_URL + auditPath;
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {


            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                final Message message = o;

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
     * 设置平台好友黑名单
     *
     * @param activity
     * @param friendId
     * @param limit
     * @param callBack
     */
    public static void setFriendBlacklist(Activity activity, String friendId, int limit,
                                          final ManageCallBack<Message> callBack) {
        // limit is sent as an int next to friendId. The friend loaders copy a limit field from
        // each FriendRequest into their users.
        String url = ApiUrls.LIVE_SERVER_URL + blackFriendPath;
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);
        params.put("limit", limit);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                final Message message = o;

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
     * 删除好友
     *
     * @param activity
     * @param friendId
     * @param callBack
     */
    public static void deleteFriend(Activity activity, String friendId,
                                    final ManageCallBack<Message> callBack) {
        // Only friendId is sent. The reply is forwarded as in sendFriendApply.
        String url = ApiUrls.LIVE_SERVER_URL + deleteFriendPath;
        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                final Message message = o;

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
     * 获取我个人信息
     *
     * @param activity
     * @param callBack
     */
    public static void loadMyUserInfo(Activity activity, final ManageCallBack<User> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + myUserInfoPath;
        // Posts an empty string rather than a serialized map, unlike every other request in this
        // class.
        PostHelper.post(url, activity, "", new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<User> datas = (DataDocument<User>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<User> o, Call call, Response response) {
                final DataDocument<User> data = o;
                // On code 0 the user is delivered as received, null included, with success fixed
                // at false.
                if (data.getCode() == 0) {
                    final User user = data.getData();

                    callBack.onSuccess(user, false);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 获取好友个人信息
     *
     * @param activity
     * @param uid
     * @param otherId
     * @param callBack
     */
    public static void loadOtherUserInfo(Activity activity, String uid, String otherId,
                                         final ManageCallBack<User> callBack) {
        // Sends both uid and otherId. Reply handling matches loadMyUserInfo.
        String url = ApiUrls.LIVE_SERVER_URL + otherUserInfoPath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("otherId", otherId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<User> datas = (DataDocument<User>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<User> o, Call call, Response response) {
                final DataDocument<User> data = o;
                if (data.getCode() == 0) {
                    final User user = data.getData();

                    callBack.onSuccess(user, false);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 获取用户加入的圈子列表
     *
     * @param activity
     * @param uid      用户id
     * @param lastId
     * @param callBack
     */
    public static void loadUserCircles(Activity activity, String uid, String lastId,
                                       final ManageCallBack<List<Circle>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + userJoinCirclePath;
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // uid and lastId are both sent, so the cursor pages through the circles of the given user.
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<Circle>> datas = (DataDocument<UrlPrefixData<Circle>>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Circle>> o, Call call,
                                       Response response) {
                final DataDocument<UrlPrefixData<Circle>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<Circle> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    final List<Circle> list = prefixData.getList();
                    boolean success = !Toolkit.isEmpty(list);
                    // A null list becomes an empty ArrayList and no placeholder is added, so the
                    // caller always gets a list.
                    List<Circle> circles = list;
                    if (circles == null) {
                        circles = new ArrayList<>();
                    }
                    // This is the only loader that applies the prefix itself: each photo becomes
                    // urlPrefix followed by the stored value. For example, prefix "p/" and photo
                    // "a.jpg" give "p/a.jpg". The server's objects are changed in place, so
                    // prefixing the same objects again would add the prefix twice.
                    for (Circle circle : circles) {
                        circle.setPhoto(urlPrefix + circle.getPhoto());
                    }
                    callBack.onSuccess(circles, success);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 获取最近关注消息
     *
     * @param activity
     * @param longitude
     * @param latitude
     * @param lastId
     * @param callBack
     */
    public static void loadRecentFollowMessages(Activity activity, double longitude, double latitude, String lastId,
                                                final DefaultManageCallBack<List<RecentInfo>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + msgFollowsPath;
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The same coordinate and cursor keys as loadRecentMessages are sent, but this request has
        // no keywords.
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<RecentInfo>> datas = (DataDocument<UrlPrefixData<RecentInfo>>) o;
                handleDocument(datas, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<RecentInfo>> o, Call call, Response response) {
                final DataDocument<UrlPrefixData<RecentInfo>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<RecentInfo> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    List<RecentInfo> list = prefixData.getList();
                    boolean success = !Toolkit.isEmpty(list);
                    // The item type -9 entry is added only on an empty first page. On a later page
                    // an empty list passes as is and a null list stays null. Example: lastId ""
                    // and list empty give [entry of type -9] with success false.
                    if (!success && TextUtils.isEmpty(lastId)) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        RecentInfo recentInfo = new RecentInfo();
                        recentInfo.setItemType(-9);
                        list.add(recentInfo);
                    }
                    callBack.onResult(list, success, urlPrefix);
                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * 关注用户
     *
     * @param activity
     * @param toId
     * @param callBack
     */
    public static void followUser(Activity activity, String toId,
                                  final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + followPath;
        Map<String, Object> params = new HashMap<>();
        // toId is the only parameter. The Message reply is forwarded unchecked with success false.
        params.put("toId", toId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                callBack.onSuccess(o, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }

        });
    }

    /**
     * 设置关注的权限
     *
     * @param activity
     * @param limit
     * @param callBack
     */
    public static void limitFans(Activity activity, int limit,
                                 final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + limitFansPath;
        Map<String, Object> params = new HashMap<>();
        // Only the int limit is sent; no user or target id goes with this request.
        params.put("limit", limit);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {


            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                callBack.onSuccess(o, false);
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }

        });
    }

    /**
     * 屏蔽关注
     *
     * @param activity
     * @param id
     * @param callBack
     */
    public static void blockFollowUser(Activity activity, String id,
                                       final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + blackFollowPath;
        Map<String, Object> params = new HashMap<>();
        // The target is sent under the key id, whereas followUser sends toId.
        params.put("id", id);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                Message datas = (Message) o;
                handleMessage(datas, call, response);
            }

            public void handleMessage(Message o, Call call, Response response) {
                callBack.onSuccess(o, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }

        });
    }


    /**
     * Friend loader for letter-indexed lists. It maps each request to its friend User as the other
     * friend loaders do, then sets a header type from the pinyin letter index and forces item type
     * 0. An empty or null page gives an empty LinkedList with no placeholder. The reply's URL
     * prefix goes to onResult unchanged.
     */
    private static void requestFriendsWithAvatars(Activity activity, String url, String lastId,
                                                  final DefaultManageCallBack<List<User>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("includeAll", 1);
        params.put("lastId", lastId);
        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                DataDocument<UrlPrefixData<FriendRequest>> datas = (DataDocument<UrlPrefixData<FriendRequest>>) o;
                handleDocument(datas, call, response);
            }

            /**
             * 处理返回
             *
             */
            public void handleDocument(DataDocument<UrlPrefixData<FriendRequest>> o, Call call, Response response) {
                final DataDocument<UrlPrefixData<FriendRequest>> data = o;
                if (data.getCode() == 0) {
                    final UrlPrefixData<FriendRequest> prefixData = data.getData();
                    final String urlPrefix = prefixData.getUrlPrefix();
                    List<FriendRequest> friendRequests = prefixData.getList();
                    // success is false only when the server list is empty or null. In that case
                    // users stays empty, because no placeholder branch exists here.
                    boolean success = !Toolkit.isEmpty(friendRequests);
                    List<User> users = new LinkedList<>();
                    if (success) {
                        for (FriendRequest friendRequest : friendRequests) {
                            User user = friendRequest.getFriend();
                            user.setId(friendRequest.getId());
                            user.setStatus(friendRequest.getStatus());
                            user.setLimit(friendRequest.getLimit());
                            user.setAnswer(friendRequest.getAnswer());
                            user.setRole(-1);
                            // The letter index map is fetched again for each friend and passed to
                            // setUserHeaderType. If no key matches the name's first letter, the
                            // header type stays unchanged.
                            Map<String, Long> headerTypeMap = PinyinUtils.getLetterIndexMap();
                            setUserHeaderType(headerTypeMap, user);
                            // Item type 0 is set on every delivered friend, replacing any value
                            // the server object carried.
                            user.setItemType(0);
                            users.add(user);
                        }
                    }

                    callBack.onResult(users, success, urlPrefix);

                } else {
                    callBack.onError(new Exception(data.getMsg()));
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
     * Looks for the map key equal to the first letter of the user's trimmed name, copies that
     * key's value into the header type, and stops at the first match. Example: if getFirstLetter
     * returns "L" and the map holds "L"→12, the header type becomes 12; with no matching key
     * nothing changes. The name must be non-null, because trim is called on it for each key tried.
     */
    public static void setUserHeaderType(Map<String, Long> headerTypeMap, User user) {
        Set<String> headerSets = headerTypeMap.keySet();
        for (String headerString: headerSets) {
            String userHeader = PinyinUtils.getFirstLetter(user.getName().trim());
                if(userHeader.equals(headerString) || headerString.equals(PinyinUtils.getFirstLetter(user.getName().trim()))) {
                    user.setHeaderType(headerTypeMap.get(headerString));
                    break;
                }
        }
    }
}
