/*
 * Wraps the server's circle endpoints in static methods that share no state and may be called in
 * any order. Each method builds a parameter map, turns it into JSON with JsonParser, and posts it
 * asynchronously through PostHelper to ApiUrls.LIVE_SERVER_URL plus one of the path constants. An
 * anonymous MessageCallback handles the reply. List endpoints cast the reply to a DataDocument and
 * check for code 0, then prepend the returned URL prefix to image paths and tag items with header
 * or item type values before reporting through ManageCallBack.onSuccess or
 * DefaultManageCallBack.onResult with a hasMore flag. Action endpoints hand the parsed Message
 * straight to the caller, and transport errors reach the caller's onError after MessageCallback's
 * own handling.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bb.bang.activity.ContactsActivity;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AllCircleData;
import com.bb.bang.model.AreaInfoData;
import com.bb.bang.model.Category;
import com.bb.bang.model.Circle;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.FindCityData;
import com.bb.bang.model.HomeData;
import com.bb.bang.model.Message;
import com.bb.bang.model.Rank;
import com.bb.bang.model.UrlPrefixData;
import com.bb.bang.model.User;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 圈子相关接口
 */

public class CircleApi {
    /**
     * Each path is appended to ApiUrls.LIVE_SERVER_URL by the method that uses it, so the text
     * must match the server route exactly; the trailing comment on each constant names the
     * operation the route performs.
     */
    private static final String allCirclesPath = "/scene/getAllCircles";//访问周边圈子内容
    private static final String myCirclesPath = "/around/search/myCircles";//获取我的圈子内容
    private static final String nearAreasFirstPath = "/around/search/getNearAreasFrist";//获取临近地区列表,首次访问
    private static final String nearAreasPath = "/around/search/getNearAreas";//获取临近地区列表
    private static final String nearCirclesPath = "/around/circle/getNearCircles";//获取地区下边的圈子信息列表
    private static final String agentInfoPath = "/around/circle/agentInfo";//进入地区获取该地区的信息
    private static final String agentCircleInfoPath = "/around/circle/agentCInfo";//获取该地区圈子列表
    private static final String circleMemberPath = "/around/circle/member/circleMember";//获取圈子用户集合
    private static final String joinCirclePath = "/around/circle/joinCircle";//加入圈子
    private static final String createCirclePath = "/around/circle/createCircle";//创建圈子
    private static final String auditCircleListPath = "/around/circle/auditCircleList";//圈子创建待审核列表
    private static final String auditCreateCirclePath = "/around/circle/auditCreateCircle";//审核创建圈子
    private static final String auditCircleMemberListPath = "/around/circle/auditCircleMemberList";//圈子加入待审核列表
    private static final String auditJoinCirclePath = "/around/circle/auditJoinCircle";//审核加入圈子
    private static final String likeRankingPath = "/around/circle/msg/likeRanking";//圈子点赞排行榜
    private static final String circleInfoByIdPath = "/around/circle/getCircleInfoByID";//根据ID获取圈子信息
    private static final String updateCirclePath = "/around/circle/updateCircle";//修改圈子信息
    private static final String setCircleAliasPath = "/around/circle/setCircleAlias";//修改圈子个人别名
    private static final String setCircleChiefPath = "/around/circle/setCircleChief";//设置新圈主
    private static final String setCircleManagerPath = "/around/circle/setCircleManager";//设置管理员
    private static final String removeCircleManagerPath = "/around/circle/removeCircleManager";//移除管理员
    private static final String removeCircleMemberPath = "/around/circle/removeCircleMember";//移除圈成员
    private static final String quitCirclePath = "/around/circle/quitCircle";//退出该圈子
    private static final String circleSignPath = "/around/circle/circleSign";//圈子签到
    private static final String setGagPath = "/around/circle/member/setGag";//设置圈内成员禁言


    /**
     * 获取我的圈子内容
     */
    public static void getMyCircles(Activity activity, String uid, double longitude, double latitude,
                                    double dis, final ManageCallBack<List<Circle>> callBack) {
        // Every request in this class has the same shape: a flat map of named values, serialized
        // to one JSON string and posted with the calling activity.
        String url = ApiUrls.LIVE_SERVER_URL + myCirclesPath;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Positive distances are raised by 0.001, so 2.0 is sent as 2.001, while zero and negative
        // values such as -1 are sent unchanged. A ternary is used here instead of reassigning dis
        // because dis is read again inside the anonymous callback, and Java only lets an anonymous
        // class read locals that are effectively final.
        map.put("dis", dis > 0 ? dis + 0.001 : dis);
        String param = JsonParser.toJson(map);
        // The post is asynchronous: this method returns at once, and the callback below runs later
        // with the parsed reply.
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                // The cast is unchecked because generic types are erased at run time, so a payload
                // of another type would only fail once its fields are read in handleDocument.
                DataDocument<HomeData> doc = (DataDocument<HomeData>) obj;
                handleDocument(doc, call, response);
            }

            // Merges the three role groups from HomeData into one flat list in a fixed order:
            // owned circles first, then managed ones, then joined ones.
            public void handleDocument(DataDocument<HomeData> doc, Call call, Response response) {
                // Code 0 marks success; any other code skips all list building and turns the
                // server's message text into the exception passed to onError.
                if (doc.getCode() == 0) {
                    HomeData data = doc.getData();
                    List<Circle> list = new LinkedList<>();
                    boolean hasMore = false;
                    if (data != null) {
                        // Photo and background paths arrive relative and are made absolute by
                        // string concatenation with this prefix; a null path becomes the prefix
                        // followed by the text null, since Java concatenation prints null that
                        // way.
                        String prefix = data.getUrlPrefix();
                        List<Circle> ownerList = data.getOwnerList();
                        if (!Toolkit.isEmpty(ownerList)) {
                            for (Circle circle : ownerList) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // Each group gets its own header type (1000001, 1000002, 1000003
                                // here), which stays on every item so the consumer of the merged
                                // list can still tell the groups apart.
                                circle.setHeaderType(1000001);
                            }
                            list.addAll(ownerList);
                        }
                        List<Circle> managerList = data.getManagerList();
                        if (!Toolkit.isEmpty(managerList)) {
                            for (Circle circle : managerList) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                circle.setHeaderType(1000002);
                            }
                            list.addAll(managerList);
                        }
                        List<Circle> memberList = data.getMemberList();
                        if (!Toolkit.isEmpty(memberList)) {
                            for (Circle circle : memberList) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                circle.setHeaderType(1000003);
                            }
                            list.addAll(memberList);
                        }

                        // hasMore is true as soon as any group produced at least one circle; an
                        // empty merge reports false.
                        hasMore = !Toolkit.isEmpty(list);
                        // Uses the original dis, which the ternary above left untouched. Trace:
                        // dis -1, no owned or managed circles and exactly one joined circle gives
                        // the list [joined circle, placeholder with item type -1], and hasMore is
                        // forced to false even though a real circle is present.
                        if (dis == -1 && Toolkit.isEmpty(ownerList)
                                && Toolkit.isEmpty(managerList) && memberList != null && memberList.size() == 1) {
                            Circle circle = new Circle();
                            circle.setItemType(-1);
                            list.add(circle);
                            hasMore = false;
                        }
                    }
                    // When data is null the caller still gets onSuccess, with an empty list and
                    // hasMore false.
                    callBack.onSuccess(list, hasMore);
                } else {
                    // The server's msg becomes the exception message, so callers see the server's
                    // own error text.
                    callBack.onError(new Exception(doc.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs MessageCallback's own error handling first and then forwards the same
                // exception, so the caller's callback always hears about transport failures.
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 获取临近地区列表,首次访问
     */
    public static void getNearAreasFirst(Activity activity, double longitude, double latitude,
                                         double dis, final ManageCallBack<List<Circle>> callBack) {
        // Same distance handling as getMyCircles, except that dis is reassigned, which is allowed
        // here because the callback never reads it.
        String url = ApiUrls.LIVE_SERVER_URL + nearAreasFirstPath;
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        if (dis > 0) {
            // For example 5 becomes 5.001; 0 and -1 stay as they are.
            dis = dis + 0.001;
        }
        map.put("dis", dis);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<FindCityData> doc = (DataDocument<FindCityData>) obj;
                handleDocument(doc, call, response);
            }

            // Builds the list from two groups, hot first and near second, and adds a placeholder
            // only when the reply carried no data object at all.
            public void handleDocument(DataDocument<FindCityData> doc, Call call, Response response) {
                List<Circle> list = new LinkedList<>();
                boolean hasMore = false;
                if (doc.getCode() == 0) {
                    FindCityData data = doc.getData();
                    if (data != null) {
                        String prefix = data.getUrlPrefix();
                        List<Circle> hot = data.getHot();
                        if (!Toolkit.isEmpty(hot)) {
                            for (Circle circle : hot) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // Hot areas get header type 1000004 and near areas get 1000007, so
                                // the two sections keep separate headers after merging.
                                circle.setHeaderType(1000004);
                            }
                            list.addAll(hot);
                        }
                        List<Circle> near = data.getNear();
                        if (!Toolkit.isEmpty(near)) {
                            for (Circle circle : near) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                circle.setHeaderType(1000007);
                            }
                            list.addAll(near);
                        }
                        // True only when at least one area came back from either group.
                        hasMore = !Toolkit.isEmpty(list);
                    } else {
                        // With a null data object the list holds a single placeholder of item type
                        // -3 under the near header 1000007, and hasMore stays false. A non-null
                        // data object with both groups empty instead yields an empty list with no
                        // placeholder.
                        Circle circle = new Circle();
                        circle.setItemType(-3);
                        circle.setHeaderType(1000007);
                        list.add(circle);
                    }
                    callBack.onSuccess(list, hasMore);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取临近地区列表
     */
    public static void getNearAreas(Activity activity, double longitude, double latitude,
                                    double dis, String keywords, int cityId, final ManageCallBack<List<Circle>> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + nearAreasPath;
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // The key is the lowercase "cityid", unlike the camel-case keys used elsewhere; it must
        // match what the server reads.
        map.put("cityid", cityId);
        if (dis > 0) {
            dis = dis + 0.001;
        }
        map.put("dis", dis);

        // keywords is sent only when non-empty, so a blank search sends no keywords key at all
        // rather than an empty string.
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<Circle>> doc = (DataDocument<UrlPrefixData<Circle>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Circle>> doc, Call call, Response response) {
                List<Circle> list = new LinkedList<>();
                boolean hasMore = false;
                if (doc.getCode() == 0) {
                    UrlPrefixData<Circle> data = doc.getData();
                    if (data != null) {
                        String prefix = data.getUrlPrefix();
                        List<Circle> circleList = data.getList();
                        if (!Toolkit.isEmpty(circleList)) {
                            for (Circle circle : circleList) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // The header type is set only when the caller is HomeActivity; for
                                // any other activity the circles keep whatever header type they
                                // were parsed with. activity is read inside the callback, so it
                                // must stay effectively final.
                                if (activity instanceof HomeActivity) {
                                    circle.setHeaderType(1000007);
                                }
                            }
                            list.addAll(circleList);
                            // Unlike the merged lists above, hasMore here simply means that this
                            // page returned circles; an absent or empty list reports false with an
                            // empty result.
                            hasMore = true;
                        }
                    }
                    callBack.onSuccess(list, hasMore);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取临近圈子列表
     */
    public static void getNearCircles(Activity activity, double longitude, double latitude, double dis, String uid, final ManageCallBack<List<Circle>> callBack) {
        // This method posts to allCirclesPath (/scene/getAllCircles), not to nearCirclesPath.
        String url = ApiUrls.LIVE_SERVER_URL + allCirclesPath;
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        if (dis > 0) {
            dis = dis + 0.001;
        }
        map.put("dis", dis);
        // uid lets the reply include the user's own created, managed and joined circles alongside
        // the nearby ones.
        map.put("uid", uid);
        String param = JsonParser.toJson(map);
        // Logs the outgoing JSON at error level under the tag xxx on every call.
        Log.e("xxx","getNearCircles:>>> "+ param);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<AllCircleData> doc = (DataDocument<AllCircleData>) obj;
                handleDocument(doc, call, response);
            }

            // Merges up to five groups in fixed order: created, managed, joined, official nearby,
            // then other nearby circles. Each group is tagged with its own header type.
            public void handleDocument(DataDocument<AllCircleData> doc, Call call, Response response) {
                List<Circle> list = new LinkedList<>();
                boolean hasMore = false;
                if (doc.getCode() == 0) {
                    AllCircleData data = doc.getData();
                    Log.e("xxx","getNearCircles:++++ "+ data);
                    if (data != null) {
                        String prefix = data.getUrlPrefix();
                        List<Circle> creat = data.getCreat();
                        if (!Toolkit.isEmpty(creat)) {
                            // Index loop over a cached size; it has the same effect as the
                            // for-each loops used for the last two groups.
                            for (int i = 0, len = creat.size(); i < len; i++
                                    ) {
                                Circle circle = creat.get(i);
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // Same header values as getMyCircles for the three role groups, so
                                // both list sources can share one display.
                                circle.setHeaderType(1000001);
                            }

                            list.addAll(creat);
                        }else{
                            // An empty group only writes a log line; nothing is added for it and
                            // no placeholder is inserted.
                            Log.e("xxx","我创建的圈子 "+ "null");
                        }
                        List<Circle> manager = data.getManager();
                        if (!Toolkit.isEmpty(manager)) {
                            for (int i = 0, len = manager.size(); i < len; i++
                                    ) {
                                Circle circle = manager.get(i);
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                circle.setHeaderType(1000002);
                            }

                            list.addAll(manager);
                        }else{
                            Log.e("xxx","我管理的圈子 "+ "null");
                        }
                        List<Circle> member = data.getMember();
                        if (!Toolkit.isEmpty(member)) {
                            for (int i = 0, len = member.size(); i < len; i++
                                    ) {
                                Circle circle = member.get(i);
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                circle.setHeaderType(1000003);
                            }

                            list.addAll(member);
                        }else{
                            Log.e("xxx","我加入的圈子 "+ "null");
                        }
                        List<Circle> nearCircleOffice = data.getNearCircleOffice();
                        if (!Toolkit.isEmpty(nearCircleOffice)) {
                            for (Circle circle : nearCircleOffice) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // Official nearby circles share header 1000004 with the hot areas
                                // in getNearAreasFirst.
                                circle.setHeaderType(1000004);
                            }
                            list.addAll(nearCircleOffice);
                        }else{
                            Log.e("xxx","推荐的圈子 "+ "null");
                        }
                        List<Circle> nearCircleVo = data.getNearCircleVo();
                        if (!Toolkit.isEmpty(nearCircleVo)) {
                            for (Circle circle : nearCircleVo) {
                                circle.setPhoto(prefix + circle.getPhoto());
                                circle.setBgImg(prefix + circle.getBgImg());
                                // Other nearby circles share header 1000007 with the near areas,
                                // which keeps the near section consistent across endpoints.
                                circle.setHeaderType(1000007);
                            }
                            list.addAll(nearCircleVo);
                        }else {
                            Log.e("xxx","附近的圈子 "+ "null");
                        }

                        // True when any of the five groups contributed a circle.
                        hasMore = !Toolkit.isEmpty(list);
                    } else {
                        // A missing data object yields the same item type -3 placeholder under
                        // header 1000007 as getNearAreasFirst, with hasMore false.
                        Circle circle = new Circle();
                        circle.setItemType(-3);
                        circle.setHeaderType(1000007);
                        list.add(circle);
                    }
                    callBack.onSuccess(list, hasMore);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 进入地区,获取该地区信息
     */
    public static void getAgentInfo(Activity activity, String areaId, String uid, double longitude, double latitude, final DefaultManageCallBack<List<Category>> callBack) {
        // Sends the area id together with the user id and position; the reply describes the area
        // rather than listing circles.
        String url = ApiUrls.LIVE_SERVER_URL + agentInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("uid", uid);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<AreaInfoData> doc = (DataDocument<AreaInfoData>) obj;
                handleDocument(doc, call, response);
            }

            // Delivers the area's tag list as the main result with hasMore fixed at false, and
            // passes the area info and URL prefix as extra values for the caller. No prefix is
            // applied to anything here.
            public void handleDocument(DataDocument<AreaInfoData> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    AreaInfoData data = doc.getData();
                    callBack.onResult(data.getTagList(), false, data.getAreaInfo(), data.getUrlPrefix());
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取该地区圈子列表
     */
    public static void getAgentCircles(Activity activity, String areaId, String uid, double longitude, double latitude, Category category, double dis, final ManageCallBack<List<Circle>> callBack) {
        // Lists the circles of one area filtered by one category, with the same distance
        // adjustment as the other position-based calls.
        String url = ApiUrls.LIVE_SERVER_URL + agentCircleInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("uid", uid);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // category must be non-null: its id is read here as the tag filter, and its title is read
        // again inside the callback.
        map.put("tag", category.getId());
        if (dis > 0) {
            dis = dis + 0.001;
        }
        map.put("dis", dis);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<Circle>> doc = (DataDocument<UrlPrefixData<Circle>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Circle>> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    UrlPrefixData<Circle> data = doc.getData();
                    // The data object is used without a fallback, unlike the list it holds, which
                    // is handled on the next lines.
                    String prefix = data.getUrlPrefix();
                    List<Circle> circles = data.getList();
                    // A null list is replaced by an empty ArrayList, so the loop and onSuccess
                    // never receive null; an empty page reports hasMore false.
                    if (circles == null) circles = new ArrayList<>();
                    for (Circle circle : circles) {
                        circle.setPhoto(prefix + circle.getPhoto());
                        circle.setBgImg(prefix + circle.getBgImg());
                        // Each circle is labelled with the title of the category it was requested
                        // under, so the caller knows its category without another lookup.
                        circle.setTagName(category.getTitle());
                    }
                    boolean hasMore = !Toolkit.isEmpty(circles);
                    callBack.onSuccess(circles, hasMore);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取圈子成员集合
     *
     * @param circleId 圈子ID
     * @param lastId   分页lastId，第一次分页可以不传
     */
    public static void getCircleMembers(final Activity activity, final String circleId, String lastId, String keywords, final DefaultManageCallBack<List<User>> callBack) {
        // Paged by cursor: lastId is the id of the last member of the previous page, and per the
        // javadoc it may be left out on the first request.
        String url = ApiUrls.LIVE_SERVER_URL + circleMemberPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        // keywords and lastId are always put into the map here, even when empty or null, unlike
        // the optional keywords in getNearAreas.
        map.put("keywords", keywords);
        map.put("lastId", lastId);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<User>> doc = (DataDocument<UrlPrefixData<User>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<User>> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    UrlPrefixData<User> data = doc.getData();
                    String prefix = data.getUrlPrefix();
                    List<User> users = data.getList();
                    // hasMore is true whenever this page held any member, so paging stops only
                    // after an empty page arrives.
                    boolean hasMore = !Toolkit.isEmpty(users);
                    String resultLastId = null;
                    if (hasMore) {
                        // The cursor is read before sortMember runs because sorting may reorder
                        // the list, and the next page must continue from the last member in server
                        // order. For example, if the server sends [a, b, c], the cursor is c's id
                        // even when sorting yields [c, a, b].
                        resultLastId = users.get(users.size() - 1).getId();
                        Converter.sortMember(users);
                    }
                    // Only on the first page and only for ContactsActivity, a placeholder user
                    // with item type 12 and role -1 is inserted at the top. This happens after
                    // hasMore and the cursor are computed, so the placeholder never counts as a
                    // result or becomes the cursor; if the server sent no list, the result holds
                    // only the placeholder.
                    if (TextUtils.isEmpty(lastId) && activity instanceof ContactsActivity) {
                        if (users == null) users = new ArrayList<>();
                        User user = new User();
                        user.setItemType(12);
                        user.setRole(-1);
                        users.add(0, user);
                    }
                    // The URL prefix is not applied to the users; it goes to the caller as an
                    // extra value together with the cursor, which stays null when the page is
                    // empty.
                    callBack.onResult(users, hasMore, prefix, resultLastId);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 加入圈子
     *
     * @param circleId 圈子ID
     * @param answer   答案
     */
    public static void joinCircle(Activity activity, String uid, String circleId, String answer, final ManageCallBack<Message> callBack) {
        // answer carries the user's reply to the circle's join question and is sent even when
        // null.
        String url = ApiUrls.LIVE_SERVER_URL + joinCirclePath;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("circleId", circleId);
        map.put("answer", answer);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message message = (Message) obj;
                handleMessage(message, call, response);
            }

            // The Message goes to the caller without any status check, so the caller must read its
            // contents to learn whether joining succeeded; hasMore is always false for
            // single-object results.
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
     * 创建圈子
     *
     * @param circle   创建Circle
     */
    public static void createCircle(Activity activity, String uid, Circle circle, final ManageCallBack<Circle> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + createCirclePath;
        Map<String, Object> map = new HashMap<>();
        // The new circle's area id comes from circle.getPid(), and the remaining fields are read
        // straight from the circle being created.
        map.put("areaId", circle.getPid());
        map.put("name", circle.getName());
        map.put("addr", circle.getAddress());//地址
        map.put("tag", circle.getCategoryId());//圈子分类Id
        map.put("limit", circle.getPermission());//可见权限
        map.put("longitude", circle.getLongitude());
        map.put("latitude", circle.getLatitude());
        map.put("intro", circle.getIntro());
        String param = JsonParser.toJson(map);
        // postAvatar sends circle.avatarFile along with the JSON parameters in the same request.
        PostHelper.postAvatar(url, activity, param, circle.avatarFile, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<Circle> doc = (DataDocument<Circle>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<Circle> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    // The created circle is passed on as the server returned it; unlike
                    // getCircleInfo, no URL prefix is applied to its image paths.
                    Circle data = doc.getData();
                    callBack.onSuccess(data, false);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取圈子创建的审核列表
     */
    public static void getAuditCircleList(Activity activity, String areaId, String uid, String lastId, final ManageCallBack<List<Circle>> callBack) {
        // Paged by lastId like the member list; areaId selects which area's pending circle
        // requests are listed.
        String url = ApiUrls.LIVE_SERVER_URL + auditCircleListPath;
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("uid", uid);
        map.put("lastId", lastId);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<Circle>> doc = (DataDocument<UrlPrefixData<Circle>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Circle>> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    UrlPrefixData<Circle> data = doc.getData();
                    String prefix = data.getUrlPrefix();
                    List<Circle> list = data.getList();
                    // hasMore mirrors whether this page returned any pending circle, and image
                    // paths are prefixed only in that case.
                    boolean hasMore = !Toolkit.isEmpty(list);
                    if (hasMore) {
                        for (Circle circle : list) {
                            circle.setPhoto(prefix + circle.getPhoto());
                            circle.setBgImg(prefix + circle.getBgImg());
                        }
                    }
                    // Only on the first page (empty lastId) with no results is a placeholder of
                    // item type 9002 and header type 0 added. An empty later page is passed on as
                    // it arrived, which may be a null list.
                    if (TextUtils.isEmpty(lastId) && !hasMore) {
                        if (list == null) list = new ArrayList<>();
                        Circle circle = new Circle();
                        circle.setItemType(9002);
                        circle.setHeaderType(0);
                        list.add(circle);
                    }
                    callBack.onSuccess(list, hasMore);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 审核创建圈子
     */
    public static void auditCreateCircle(Activity activity, String areaId, String circleId, String remark, int status, final ManageCallBack<Message> callBack) {
        // remark and the integer status are forwarded unchanged; what each status value means is
        // decided by the server.
        String url = ApiUrls.LIVE_SERVER_URL + auditCreateCirclePath;
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("circleId", circleId);
        map.put("remark", remark);
        map.put("status", status);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
            }

            // Like the other action calls, the Message is passed on without checking a result
            // code.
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
     * 获取圈子加入待审核用户列表
     */
    public static void getAuditCircleMemberList(Activity activity, String circleId, String uid, String lastId, final DefaultManageCallBack<List<User>> callBack) {
        // Lists users waiting to join one circle, paged by lastId.
        String url = ApiUrls.LIVE_SERVER_URL + auditCircleMemberListPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("uid", uid);
        map.put("lastId", lastId);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<User>> doc = (DataDocument<UrlPrefixData<User>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<User>> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    UrlPrefixData<User> data = doc.getData();
                    String prefix = data.getUrlPrefix();
                    List<User> list = data.getList();
                    // Avatars are not prefixed here; the prefix goes to the caller separately
                    // through onResult.
                    boolean hasMore = !Toolkit.isEmpty(list);
                    // On an empty first page the list gets a single placeholder user with role -1
                    // and item type 9002, the same item type used by the empty pending-circle
                    // list.
                    if (TextUtils.isEmpty(lastId) && !hasMore) {
                        if (list == null) list = new ArrayList<>();
                        User user = new User();
                        user.setRole(-1);
                        user.setItemType(9002);
                        list.add(user);
                    }
                    callBack.onResult(list, hasMore, prefix);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 审核加入圈子
     */
    public static void auditJoinCircle(Activity activity, String id, String circleId, int status, final ManageCallBack<Message> callBack) {
        // id names the pending join request being decided, separate from circleId; status is
        // forwarded unchanged.
        String url = ApiUrls.LIVE_SERVER_URL + auditJoinCirclePath;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("circleId", circleId);
        map.put("status", status);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 点赞排行榜
     */
    public static void getLikeRanking(Activity activity, String circleId, int number, final DefaultManageCallBack<List<Rank>> callBack) {
        // Sends the circle id and the number argument as given.
        String url = ApiUrls.LIVE_SERVER_URL + likeRankingPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("number", number);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<UrlPrefixData<Rank>> doc = (DataDocument<UrlPrefixData<Rank>>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<UrlPrefixData<Rank>> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    UrlPrefixData<Rank> data = doc.getData();
                    String prefix = data.getUrlPrefix();
                    List<Rank> list = data.getList();
                    // hasMore is true when the ranking holds entries. The prefix is handed back
                    // for the caller to apply rather than being applied here.
                    boolean hasMore = !Toolkit.isEmpty(list);
                    callBack.onResult(list, hasMore, prefix);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 获取圈子信息
     */
    public static void getCircleInfo(Activity activity, String circleId, String uid, double longitude, double latitude, final ManageCallBack<Circle> callBack) {
        // Fetches one circle, sending the user id and position along with the circle id.
        String url = ApiUrls.LIVE_SERVER_URL + circleInfoByIdPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("uid", uid);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                DataDocument<Circle> doc = (DataDocument<Circle>) obj;
                handleDocument(doc, call, response);
            }

            public void handleDocument(DataDocument<Circle> doc, Call call, Response response) {
                if (doc.getCode() == 0) {
                    Circle data = doc.getData();
                    // Here the prefix comes from the Circle object itself rather than from a
                    // wrapper, and both image paths are made absolute before delivery.
                    data.setPhoto(data.getUrlPrefix() + data.getPhoto());
                    data.setBgImg(data.getUrlPrefix() + data.getBgImg());
                    callBack.onSuccess(data, false);
                } else {
                    callBack.onError(new Exception(doc.getMsg()));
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
     * 修改圈子信息
     */
    public static void updateCircle(Activity activity, Circle circle, File file, final ManageCallBack<Message> callBack) {
        // Sends only the editable fields listed below; the new image travels as the separate file
        // argument rather than inside circle.
        String url = ApiUrls.LIVE_SERVER_URL + updateCirclePath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circle.getId());
        map.put("name", circle.getName());
        // The verification mode is read from getVerMode but sent under the key "auth".
        map.put("auth", circle.getVerMode());//认证方式
        map.put("limit", circle.getPermission());//可见权限
        map.put("intro", circle.getIntro());//圈子简介
        map.put("question", circle.getQuestion());
        String param = JsonParser.toJson(map);
        // The file goes through postAvatar together with the JSON, as in createCircle.
        PostHelper.postAvatar(url, activity, param, file, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 修改圈子个人别名
     */
    public static void setCircleAlias(Activity activity, String circleId, String alias, final ManageCallBack<Message> callBack) {
        // The alias is the caller's own display name inside this circle; no user id is sent.
        String url = ApiUrls.LIVE_SERVER_URL + setCircleAliasPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("alias", alias);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 设置新圈主
     */
    public static void setCircleChief(Activity activity, String circleId, String toId, final ManageCallBack<Message> callBack) {
        // The four role-change calls differ only in their path and all delegate to
        // postCircleAction with the same circleId and toId pair.
        String url = ApiUrls.LIVE_SERVER_URL + setCircleChiefPath;
        postCircleAction(url, activity, circleId, toId, callBack);
    }

    /**
     * 设置管理员
     */
    public static void setCircleManager(Activity activity, String circleId, String toId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setCircleManagerPath;
        postCircleAction(url, activity, circleId, toId, callBack);
    }

    /**
     * 移除管理员
     */
    public static void removeCircleManager(Activity activity, String circleId, String toId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + removeCircleManagerPath;
        postCircleAction(url, activity, circleId, toId, callBack);
    }

    /**
     * 移除圈成员
     */
    public static void removeCircleMember(Activity activity, String circleId, String toId, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + removeCircleMemberPath;
        postCircleAction(url, activity, circleId, toId, callBack);
    }

    /**
     * Shared body for the role-change calls: it posts circleId and the target user's toId to the
     * given URL and passes the Message on unchecked. Adding a new role action only needs a new
     * path and a call here.
     */
    private static void postCircleAction(String url, Activity activity, String circleId, String toId, final ManageCallBack<Message> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("toId", toId);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 退出该圈子
     */
    public static void quitCircle(Activity activity, String circleId, final ManageCallBack<Message> callBack) {
        // Only the circle id is sent; no user id is included in this request.
        String url = ApiUrls.LIVE_SERVER_URL + quitCirclePath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 圈子签到
     */
    public static void signCircle(Activity activity, String circleId, String uid, final ManageCallBack<Message> callBack) {
        // Check-in sends both the circle id and the user id, and the caller reads the outcome from
        // the returned Message.
        String url = ApiUrls.LIVE_SERVER_URL + circleSignPath;
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("uid", uid);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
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
     * 设置圈内成员禁言权限
     *
     * @param isGag    true禁言
     */
    public static void setMemberGag(Activity activity, String circleId, String uid, boolean isGag, final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setGagPath;
        Map<String, Object> map = new HashMap<>();
        // This endpoint reads the circle id under the key "cid" instead of "circleId", so the key
        // must stay as written.
        map.put("cid", circleId);
        map.put("uid", uid);
        // isGag is sent as a JSON boolean, where true means muted as the javadoc states, and uid
        // names the member whose muting changes.
        map.put("isGag", isGag);
        String param = JsonParser.toJson(map);
        PostHelper.post(url, activity, param, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                Message doc = (Message) obj;
                handleMessage(doc, call, response);
            }

            public void handleMessage(Message message, Call call, Response response) {
                // The Message reaches the caller unchecked, with hasMore false, as in every action
                // call in this class.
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
