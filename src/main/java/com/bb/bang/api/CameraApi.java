/*
 * Wraps the camera and live-stream HTTP endpoints of one server as static methods. Each method
 * builds a request body, posts it through PostHelper and reports back through a ManageCallBack.
 * Most methods put their parameters into a HashMap, serialise it with JsonParser and post it to
 * ApiUrls.LIVE_SERVER_URL plus a fixed path. An anonymous MessageCallback then casts the parsed
 * reply in one of two ways: to a DataDocument, whose code 0 means success and whose data is handed
 * on, or to a Message, which is passed through unchecked. Failures that PostHelper reports through
 * onError reach the caller after the base MessageCallback.onError has run. The class holds only
 * constant fields, so its methods need no set-up and can be called in any order.
 */
package com.bb.bang.api;

import android.app.Activity;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.AddLiveVideoEntity;
import com.bb.bang.model.AlarmDevices;
import com.bb.bang.model.AlarmWorkTimeModel;
import com.bb.bang.model.CameraAlarmPics;
import com.bb.bang.model.CameraAlarmStatus;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.DeviceStorageModel;
import com.bb.bang.model.FenvavelBitrateInfo;
import com.bb.bang.model.FenvavelCameraInfo;
import com.bb.bang.model.FenvavelCapsuleInfo;
import com.bb.bang.model.FenvavelCvrInfo;
import com.bb.bang.model.FenvavelDvrList;
import com.bb.bang.model.FenvavelDvrPlayInfo;
import com.bb.bang.model.FenvavelDvrStatus;
import com.bb.bang.model.FenvavelPlatInfo;
import com.bb.bang.model.FenvavelPowerInfo;
import com.bb.bang.model.FenvavelStatus;
import com.bb.bang.model.FenvavelToken;
import com.bb.bang.model.Message;
import com.bb.bang.model.MoveResult;
import com.bb.bang.model.SNTokenEnitty;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 摄像头
 */
public class CameraApi {
    /**
     * Each path constant is joined to ApiUrls.LIVE_SERVER_URL by plain string concatenation, with
     * nothing inserted between them. getTokenPath is the only one posted with an empty string as
     * its body instead of a serialised map.
     */
    private final static String getTokenPath = "/fenvavel/getToken";
    private final static String addLivePath = "/fenvavel/addLive";
    /**
     * add360LivePath is the only constant under /camera360. getSnToken posts to another path with
     * the same prefix but writes that path inline instead of through a constant.
     */
    private final static String add360LivePath = "/camera360/add360Live";
    private final static String updateLivePath = "/fenvavel/updateLive";
    /**
     * Used only by updateMyLive, which sends the live's id and the Channel fields but never a
     * device identifier.
     */
    private final static String updateMyLivePath = "/my/media/live/updateLive";
    private final static String getNewLiveInfoPath = "/fenvavel/getNewLiveInfo";
    /**
     * Shared by seven readers: getStatus, getBitrate, getCameraInfo, getPower, getCvr, getPlat and
     * getCapsule. They differ only in the "type" value they send and in the DataDocument type the
     * reply is cast to.
     */
    private final static String getSetInfoPath = "/fenvavel/getSetInfo";
    /**
     * Shared by both setInfo overloads, which hand back the raw Message without checking its code.
     */
    private final static String setInfoPath = "/fenvavel/setInfo";
    /**
     * Used by dropDevice, whose body holds fenvavelId and nothing else.
     */
    private final static String dropPath = "/fenvavel/drop";
    /**
     * Requests to this path pick their operation through a "method" key. The values sent here are
     * rotate, move, listalarmdevice, setting, updatesetting, listalarm and dropalarm, and the
     * device is always named by the lower-case key deviceid.
     */
    private final static String commApiPath = "/fenvavel/commAPI";
    /**
     * Carries the method values dvrlist, setting, dvrplay and dvrstatus. getStorage sends method
     * "setting" here with type "storage", while getAlarmStatus sends the same method name to
     * commApiPath with type "alarm", so both the path and the type tell the two apart.
     */
    private final static String dvrCommApiPath = "/fenvavel/dvrCommApi";

    /**
     * These two paths sit under /scene rather than /fenvavel, and they are the only requests here
     * that also send the current user's uid.
     */
    private final static String getAlarmTimeSpacePath = "/scene/getAlarmTimeSpace";
    private final static String setAlarmTimeSpacePath = "/scene/setAlarmTimeSpace";


    /**
     * 获取直播token
     *
     * @param tag
     * @param callBack
     */
    public static void getToken(final Object tag, final ManageCallBack<FenvavelToken> callBack) {
        // Posts an empty string instead of a serialised map, so this request carries no parameters
        // from the app at all.
        PostHelper.post(ApiUrls.LIVE_SERVER_URL + getTokenPath, tag, "", new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The cast assumes the parsed reply is a DataDocument. Any other object makes it
                // throw ClassCastException here, and nothing in this callback catches it.
                handleDocument((DataDocument<FenvavelToken>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelToken> t, Call call, Response response) {
                // Code 0 is the only success value. Any other code wraps the server's msg in an
                // Exception, so the caller sees a rejected request and a transport failure through
                // the same onError.
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base class's onError runs first and the caller is told afterwards; the
                // exception object is passed on unchanged.
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 添加直播
     *
     * @param tag
     * @param fenvavelId
     * @param model
     * @param callBack
     */
    public static void addLive(final Activity tag, String fenvavelId, Channel model
            , final ManageCallBack<Message> callBack) {
        // Builds the body for a new live channel from the Channel model. The identifier chosen
        // just below is the only part that differs between a fenvavelId-based add and an sn-based
        // add.
        String url = ApiUrls.LIVE_SERVER_URL + addLivePath;
        Map<String, Object> map = new HashMap<>();
        // fenvavelId must not be null, because String.isEmpty is called on it directly. When it is
        // empty and the camera type is not 3, the body carries neither fenvavelId nor sn.
        if (!fenvavelId.isEmpty()) {
            map.put("fenvavelId", fenvavelId);
        } else if (model.getCameraType() == 3) {
            // This branch runs only for camera type 3 with an empty fenvavelId, and model.getInfo()
            // must then be non-null.
            map.put("sn", model.getInfo().getSn());
        }

        // The category id goes out under the key "tag". It has nothing to do with the tag
        // parameter, which is given to PostHelper.post and never enters the body.
        map.put("tag", model.getCategoryId());
        map.put("isAuth", model.getIsAuth());
        // Every getter result is stored as returned, with no null or range check, so the Channel
        // must be fully filled in before this call.
        map.put("password", model.getPwd());
        map.put("title", model.getTitle());
        map.put("limit", model.getLimit());
        map.put("addr", model.getAddress());
        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());
        /**
         * 传递自定义字段
         */
        if (!Toolkit.isEmpty(model.getCustomUrls())) {
            // The custom list is serialised to a JSON string before it goes into the map. The
            // final body therefore holds that JSON text as a string value, not as a nested object.
            map.put("custom", JsonParser.toJson(model.getCustomUrls()));
        }
        // The whole map is serialised in one step. HashMap keeps no insertion order, so the order
        // of fields in the JSON is not fixed.
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The reply is cast to Message and handed over as is. Unlike the DataDocument
                // methods there is no code check, so a rejected add still arrives in the caller's
                // onSuccess and the caller must read the Message to tell the two apart.
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only errors that PostHelper reports through onError reach the caller's onError;
                // a server-side refusal does not.
                callBack.onError(e);
            }
        });
    }

    /**
     * 添加直播
     *
     * @param tag
     * @param model
     * @param callBack
     */
    public static void add360Live(final Activity tag, Channel model
            , final ManageCallBack<Message> callBack) {
        // The fields after sn match addLive key for key. A change to the shared body fields
        // therefore has to be made in both methods to keep the two adds consistent.
        String url = ApiUrls.LIVE_SERVER_URL + add360LivePath;
        Map<String, Object> map = new HashMap<>();
        // Unlike addLive, sn is always sent and fenvavelId never is, so model.getInfo() must be
        // non-null.
        map.put("sn", model.getInfo().getSn());
        // As in addLive, "tag" carries the category id, not the tag argument.
        map.put("tag", model.getCategoryId());
        map.put("isAuth", model.getIsAuth());
        map.put("password", model.getPwd());
        map.put("title", model.getTitle());
        map.put("limit", model.getLimit());
        map.put("addr", model.getAddress());
        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());
        /**
         * 传递自定义字段
         */
        if (!Toolkit.isEmpty(model.getCustomUrls())) {
            // Follows the same custom rule as addLive: the key is left out whenever
            // Toolkit.isEmpty reports the list as empty.
            map.put("custom", JsonParser.toJson(model.getCustomUrls()));
        }
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The Message is passed through without inspection, exactly as in addLive.
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 修改直播
     *
     * @param tag
     * @param fenvavelId
     * @param model
     * @param callBack
     */
    public static void updateLive(final Activity tag, String fenvavelId, Channel model
            , final ManageCallBack<Message> callBack) {
        // Edits an existing live identified by model.getId(). It never sends sn, and fenvavelId is
        // optional.
        String url = ApiUrls.LIVE_SERVER_URL + updateLivePath;
        Map<String, Object> map = new HashMap<String, Object>();
        // id is put unconditionally, so a body without fenvavelId still names the live by its id.
        map.put("id", model.getId());
        // TextUtils.isEmpty accepts null, so here a null fenvavelId just leaves the key out, unlike
        // addLive.
        if (!TextUtils.isEmpty(fenvavelId)) {
            map.put("fenvavelId", fenvavelId);
        }
        map.put("tag", model.getCategoryId());
        map.put("isAuth", model.getIsAuth());
        // The same Channel fields as addLive follow. Their order in this block does not matter,
        // because the HashMap does not keep it.
        map.put("limit", model.getLimit());
        map.put("password", model.getPwd());
        map.put("title", model.getTitle());
        map.put("addr", model.getAddress());
        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());
        /**
         * 传递自定义字段
         */
        if (!Toolkit.isEmpty(model.getCustomUrls())) {
            map.put("custom", JsonParser.toJson(model.getCustomUrls()));
        }
        // A null or empty fenvavelId gives a body with one key fewer but is otherwise posted the
        // same way.
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                // The raw Message reaches onSuccess whatever code the server put in it.
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 修改我的直播
     *
     * @param tag
     * @param model
     * @param callBack
     */
    public static void updateMyLive(final Activity tag, Channel model
            , final ManageCallBack<Message> callBack) {
        // Posts to the /my/media path instead of /fenvavel, but reads the same Channel getters as
        // updateLive.
        String url = ApiUrls.LIVE_SERVER_URL + updateMyLivePath;
        Map<String, Object> map = new HashMap<String, Object>();
        // This variant identifies the live only by id and never sends fenvavelId.
        map.put("id", model.getId());
        map.put("tag", model.getCategoryId());
        map.put("isAuth", model.getIsAuth());
        map.put("limit", model.getLimit());
        map.put("password", model.getPwd());
        map.put("title", model.getTitle());
        map.put("addr", model.getAddress());
        map.put("longitude", model.getLongitude());
        map.put("latitude", model.getLatitude());
        /**
         * 传递自定义字段
         */
        if (!Toolkit.isEmpty(model.getCustomUrls())) {
            // custom is included only for a list that Toolkit.isEmpty does not report as empty,
            // matching the other three live writers.
            map.put("custom", JsonParser.toJson(model.getCustomUrls()));
        }
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                // Update results come back as an unchecked Message, like the other live writers.
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * 直播地址
     *
     * @param tag
     * @param liveId
     * @param callBack
     */
    public static void getNewLiveInfo(final Activity tag, String liveId
            , final ManageCallBack<CameraInfo> callBack) {
        // Asks for the details of one live; liveId is the only key in the body.
        String url = ApiUrls.LIVE_SERVER_URL + getNewLiveInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The DataDocument is cast to carry a CameraInfo. The type argument is erased at
                // run time, so a mismatch would surface only where the caller reads the data.
                handleDocument((DataDocument<CameraInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraInfo> t, Call call, Response response) {
                // A non-zero code is not treated as an error here. The caller's onSuccess receives
                // null instead, so every caller must handle a null CameraInfo, and only transport
                // failures reach onError.
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onSuccess(null, false);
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
     * 向后台请求360直播流token
     *
     * @param tag
     * @param userName
     * @param sn
     * @param callBack
     */
    public static void getSnToken(final Object tag, final String userName, final String sn, final ManageCallBack<SNTokenEnitty> callBack) {
        // The path is written inline under /camera360 instead of through one of the constants
        // above.
        String url = ApiUrls.LIVE_SERVER_URL + "/camera360/getSN_Token";
        Map<String, Object> map = new HashMap<>();
        // The userName argument is sent under the key uid, not under a name key.
        map.put("uid", userName);
        map.put("sn", sn);
        // sdk_key is a fixed string literal, identical in every call.
        map.put("sdk_key", "YOUR_SDK_KEY");

        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<SNTokenEnitty>) t, call, response);
            }

            public void handleDocument(DataDocument<SNTokenEnitty> t, Call call, Response response) {
                // As in getNewLiveInfo, a non-zero code calls onSuccess with null instead of
                // onError. A null SNTokenEnitty can therefore come either from a non-zero code or
                // from a code-0 reply whose data is null.
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onSuccess(null, false);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures are still reported through onError, so callers need both
                // paths.
                callBack.onError(e);
            }
        });
    }

    /**
     * 获取camera状态
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getStatus(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelStatus> callBack) {
        // The seven getSetInfo readers share this shape: fenvavelId plus a type string, with the
        // reply cast to the class the caller expects.
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // The type value and the DataDocument type argument must match. The cast only names the
        // type and cannot check it at run time, so a mismatch would appear later as a
        // ClassCastException where the data is used.
        map.put("type", "status");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    // A non-zero code becomes an Exception built from msg. If msg is null, the
                    // exception simply has no message.
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取码率
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getBitrate(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelBitrateInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "bit" selects the bitrate data cast to FenvavelBitrateInfo.
        map.put("type", "bit");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelBitrateInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelBitrateInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // On code 0 the data is passed on even if it is null, so a success does not
                    // promise a non-null result.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取camera信息
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getCameraInfo(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelCameraInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "info" selects the camera information cast to FenvavelCameraInfo.
        map.put("type", "info");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelCameraInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelCameraInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取camera电量信息
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getPower(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelPowerInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "power" selects the reading cast to FenvavelPowerInfo.
        map.put("type", "power");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelPowerInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelPowerInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取云存储信息
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getCvr(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelCvrInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "cvr" selects the data cast to FenvavelCvrInfo.
        map.put("type", "cvr");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelCvrInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelCvrInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取平台信息
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getPlat(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelPlatInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "plat" selects the data cast to FenvavelPlatInfo.
        map.put("type", "plat");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelPlatInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelPlatInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取设备信息
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getCapsule(final Activity tag, String fenvavelId
            , final ManageCallBack<FenvavelCapsuleInfo> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getSetInfoPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // type "capsule" selects the data cast to FenvavelCapsuleInfo, the last of the seven
        // getSetInfo readers.
        map.put("type", "capsule");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelCapsuleInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelCapsuleInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 设置信息
     *
     * @param tag
     * @param fenvavelId
     * @param key
     * @param value
     * @param callBack
     */
    public static void setInfo(final Activity tag, String fenvavelId, String key, Object value
            , final ManageCallBack<Message> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setInfoPath;
        Map<String, Object> map = new HashMap<>();
        // value is an Object, so JsonParser writes it according to its runtime type. Passing the
        // number 1 and the string "1" can therefore produce different bodies.
        map.put("fenvavelId", fenvavelId);
        // key is put after fenvavelId, so passing "fenvavelId" as the key replaces the id with value.
        map.put(key, value);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // Both setInfo overloads return the raw Message; callers read the outcome from it
                // themselves.
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * 设置信息
     *
     * @param tag
     * @param fenvavelId
     * @param map
     * @param callBack
     */
    public static void setInfo(final Activity tag, String fenvavelId, Map<String, Object> map
            , final ManageCallBack<Message> callBack) {
        // Every entry of the caller's map is posted along with fenvavelId. The map must be
        // non-null and mutable, because put is called on it directly; a read-only map throws
        // UnsupportedOperationException.
        String url = ApiUrls.LIVE_SERVER_URL + setInfoPath;
        // The caller's map is changed in place. fenvavelId is added, replacing any earlier fenvavelId
        // entry, and it stays in the map after the call.
        map.put("fenvavelId", fenvavelId);
        // The map is serialised at this point. Changes the caller makes to it after the call
        // returns are not part of this request.
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });

    }

    /**
     * 删除设备
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void dropDevice(final Activity tag, String fenvavelId
            , final ManageCallBack<Message> callBack) {
        // Deletes a device by fenvavelId alone. The reply is the raw Message, so a refused delete
        // still arrives in onSuccess.
        String url = ApiUrls.LIVE_SERVER_URL + dropPath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * rotate
     */
    public static void rotateCamera(final Activity tag, final String deviceId, final String rotate, final ManageCallBack<Message> callBack) {
        // rotate is passed through as the caller's string without any check.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "rotate");
        map.put("deviceid", deviceId);
        map.put("rotate", rotate);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // Rotation returns only a Message, while move returns a checked
                // DataDocument<MoveResult>.
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onError(e);
            }
        });
    }

    /**
     * move
     */
    public static void moveCamera(final Activity tag, final String deviceId, final String direction, final String step, final ManageCallBack<MoveResult> callBack) {
        // Unlike rotateCamera, this reply goes through the code check, so a refused move reaches
        // onError.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "move");
        map.put("deviceid", deviceId);
        // delay is the same fixed string in every move request; callers cannot change it.
        map.put("delay", "500");
        // direction and step are forwarded as strings without validation. A null argument is
        // stored in the map as a null entry.
        map.put("direction", direction);
        map.put("step", step);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<MoveResult>) t, call, response);
            }

            public void handleDocument(DataDocument<MoveResult> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * get dvrlist
     */
    public static void getDvrList(final Activity tag, final String deviceId, final String st, final String et, final ManageCallBack<FenvavelDvrList> callBack) {
        // Lists recordings for deviceid between st and et. Both bounds are sent as strings, and
        // their format is left to the caller.
        String url = ApiUrls.LIVE_SERVER_URL + dvrCommApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "dvrlist");
        map.put("deviceid", deviceId);
        // type is fixed to "sum" for every list request.
        map.put("type", "sum");
        map.put("st", st);
        map.put("et", et);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelDvrList>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelDvrList> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * get storage
     */
    public static void getStorage(final Activity tag, final String deviceId, final ManageCallBack<DeviceStorageModel> callBack) {
        // Reads storage settings through the DVR endpoint, using method "setting" with type
        // "storage".
        String url = ApiUrls.LIVE_SERVER_URL + dvrCommApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "setting");
        map.put("type", "storage");
        map.put("deviceid", deviceId);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<DeviceStorageModel>) t, call, response);
            }

            public void handleDocument(DataDocument<DeviceStorageModel> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // The storage model reaches the caller only on code 0; every other code
                    // becomes an Exception carrying msg.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取录像播放信息
     *
     * @param tag
     * @param id        cameraid
     * @param action
     * @param st        start time
     * @param et        end time
     * @param callBack
     */
    public static void getDvrPlayInfo(final Activity tag, final String id
            , final String action, final String st, final String et
            , final ManageCallBack<FenvavelDvrPlayInfo> callBack) {
        // The single id is sent twice, as deviceid and as udid, so the two keys always carry the
        // same value.
        String url = ApiUrls.LIVE_SERVER_URL + dvrCommApiPath;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("method", "dvrplay");
        map.put("deviceid", id);
        map.put("udid", id);
        // action, st and et are forwarded unchanged. None is checked for null, so a null argument
        // becomes a null entry in the map.
        map.put("action", action);
        map.put("st", st);
        map.put("et", et);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelDvrPlayInfo>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelDvrPlayInfo> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取录像状态
     *
     * @param tag
     * @param id        cameraid
     * @param callBack
     */
    public static void getDvrStatus(final Activity tag, final String id
            , final ManageCallBack<FenvavelDvrStatus> callBack) {
        // Like getDvrPlayInfo, the same id goes under both deviceid and udid.
        String url = ApiUrls.LIVE_SERVER_URL + dvrCommApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "dvrstatus");
        map.put("deviceid", id);
        map.put("udid", id);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<FenvavelDvrStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<FenvavelDvrStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // The recording status is returned only for code 0.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取报警设备
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void listAlarmDevices(final Activity tag, final String id
            , final ManageCallBack<AlarmDevices> callBack) {
        // Asks for the alarm devices linked to deviceid.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "listalarmdevice");
        map.put("deviceid", id);
        // count is the fixed string "100", and there is no page key, so this call cannot request
        // further batches.
        map.put("count", "100");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<AlarmDevices>) t, call, response);
            }

            public void handleDocument(DataDocument<AlarmDevices> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取设备报警设置
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void getAlarmStatus(final Activity tag, final String id
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        // Reads the alarm settings as a CameraAlarmStatus, the same type the update methods below
        // return.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "setting");
        map.put("deviceid", id);
        // type "alarm" separates this read from getStorage, which sends the same method name to
        // the DVR path.
        map.put("type", "alarm");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * update设备 alarm_push状态
     *
     * @param tag
     * @param id
     * @param status value
     * @param callBack
     */
    public static void updateAlarmPush(final Activity tag, final String id, final CameraAlarmStatus status
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        // Only status.alarm_push is read from the status object, so status must be non-null; the
        // reply is cast to CameraAlarmStatus.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // This is the only update method that also sends type "alarm". updateAlarmMove,
        // updateAlarmAudio, their 2 variants and setAlarmSchedule leave type out.
        map.put("type", "alarm");
        // fileds holds a JSON object built by hand as a string. For alarm_push "1" it reads
        // {"alarm_push":"1"}, and the outer serialisation then writes that text as one string
        // value. The value is inserted without escaping, so it must contain no double quote or
        // backslash for the inner JSON to stay valid.
        map.put("fileds", "{" + "\"alarm_push\":" + "\"" + status.alarm_push + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // On success the server's updated CameraAlarmStatus is passed on, not the
                    // object the caller sent.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * update设备 alarm_move状态
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void updateAlarmMove(final Activity tag, final String id
            , final String alarmMove, final String alarmMoveLevel
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // Both values are placed inside quotes, so numbers go out as JSON strings: alarmMove "1"
        // and level "3" give {"alarm_move":"1","alarm_move_level":"3"}. A null argument becomes
        // the text null inside the quotes, because string concatenation turns null into "null".
        map.put("fileds", "{" + "\"alarm_move\":" + "\"" + alarmMove + "\"" + "," +
                "\"alarm_move_level\":" + "\"" + alarmMoveLevel + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // The reply is checked for code 0 like the other alarm updates.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * update设备 alarm_audio状态
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void updateAlarmAudio(final Activity tag, final String id
            , final String alarmAudio, final String alarmAudioLevel
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // Built the same way as updateAlarmMove but with the alarm_audio keys. For example, "0"
        // and "2" give {"alarm_audio":"0","alarm_audio_level":"2"}, and the same quoting and null
        // rules apply.
        map.put("fileds", "{" + "\"alarm_audio\":" + "\"" + alarmAudio + "\"" + "," +
                "\"alarm_audio_level\":" + "\"" + alarmAudioLevel + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * update设备 alarm_move状态
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void updateAlarmMove2(final Activity tag, final String id
            , final String alarmMove, final String alarmMoveLevel
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        // Builds exactly the same body and handles the reply exactly as updateAlarmMove does for
        // the same arguments.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // Any change to this fileds layout has to match updateAlarmMove, because both writers set
        // the same two keys.
        map.put("fileds", "{" + "\"alarm_move\":" + "\"" + alarmMove + "\"" + "," +
                "\"alarm_move_level\":" + "\"" + alarmMoveLevel + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * update设备 alarm_audio状态
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void updateAlarmAudio2(final Activity tag, final String id
            , final String alarmAudio, final String alarmAudioLevel
            , final ManageCallBack<CameraAlarmStatus> callBack) {
        // Builds exactly the same body and handles the reply exactly as updateAlarmAudio does for
        // the same arguments.
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // Uses the same quoting as updateAlarmAudio, so the values must contain no double quote or
        // backslash.
        map.put("fileds", "{" + "\"alarm_audio\":" + "\"" + alarmAudio + "\"" + "," +
                "\"alarm_audio_level\":" + "\"" + alarmAudioLevel + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 设置设备时间计划
     *
     * @param tag
     * @param id
     * @param status
     * @param callBack
     */
    public static void setAlarmSchedule(final Activity tag, final String id
            , final CameraAlarmStatus status, final ManageCallBack<CameraAlarmStatus> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "updatesetting");
        map.put("deviceid", id);
        // alarm_cron, alarm_repeat, alarm_end and alarm_start are fixed string literals. Every
        // call therefore writes the same schedule to the device named by id.
        map.put("fileds", "{" + "\"alarm_cron\":" + "\"" + "1" + "\"" + "," +
                "\"alarm_repeat\":" + "\"" + "1111111" + "\"" + "," +
                "\"alarm_end\":" + "\"" + "200000" + "\"" + "," +
                "\"alarm_start\":" + "\"" + "080000" + "\"" + "}");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmStatus>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmStatus> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // The reply is checked for code 0 and cast to CameraAlarmStatus, like the
                    // other updatesetting calls.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取报警列表
     *
     * @param tag
     * @param id
     * @param callBack
     */
    public static void listAlarmPics(final Activity tag, final String id
            , final ManageCallBack<CameraAlarmPics> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "listalarm");
        map.put("deviceid", id);
        // count is the string "1000" and no page is sent; listAlarmPicsPage is the paged form of
        // this request.
        map.put("count", "1000");
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmPics>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmPics> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取报警列表
     *
     * @param tag
     * @param id
     * @param page
     * @param count
     * @param callBack
     */
    public static void listAlarmPicsPage(final Activity tag, final String id
            , final int page, final int count
            , final ManageCallBack<CameraAlarmPics> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "listalarm");
        map.put("deviceid", id);
        // count and page are ints boxed to Integer, unlike the string count in listAlarmPics, so
        // they are serialised as numbers instead of quoted strings.
        map.put("count", count);
        map.put("page", page);

        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<CameraAlarmPics>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmPics> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // Each page is delivered separately. Combining pages, and deciding when to
                    // stop, is left to the caller.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 删除报警记录
     *
     * @param tag
     * @param id
     * @param param
     * @param callBack
     */
    public static void dropAlarmPic(final Activity tag, final String id
            , final String param
            , final ManageCallBack<CameraAlarmPics> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + commApiPath;
        Map<String, Object> map = new HashMap<>();
        map.put("method", "dropalarm");
        map.put("deviceid", id);
        // param is forwarded as a single string without parsing or checking.
        map.put("param", param);
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The reply to a delete is cast to CameraAlarmPics, the same type the list methods
                // return.
                handleDocument((DataDocument<CameraAlarmPics>) t, call, response);
            }

            public void handleDocument(DataDocument<CameraAlarmPics> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 获取工作时间
     *
     * @param tag
     * @param fenvavelId
     * @param callBack
     */
    public static void getAlarmTimeSpace(Activity tag, String fenvavelId
            , final ManageCallBack<AlarmWorkTimeModel> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + getAlarmTimeSpacePath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // getCurrentUser() is dereferenced directly, so it must return a non-null user. Otherwise
        // a NullPointerException is thrown before any request is sent.
        map.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<AlarmWorkTimeModel>) t, call, response);
            }

            public void handleDocument(DataDocument<AlarmWorkTimeModel> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    // The work-time model is passed on only for code 0.
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * 设置工作时间
     *
     * @param tag
     * @param fenvavelId
     * @param spaceTime
     * @param callBack
     */
    public static void setAlarmTimeSpace(Activity tag, String fenvavelId, long spaceTime
            , final ManageCallBack<AlarmWorkTimeModel> callBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setAlarmTimeSpacePath;
        Map<String, Object> map = new HashMap<>();
        map.put("fenvavelId", fenvavelId);
        // spaceTime is a long boxed to Long and is therefore serialised as a number.
        map.put("spaceTime", spaceTime);
        // The same current-user requirement as getAlarmTimeSpace applies: a null user throws
        // before posting.
        map.put("uid", BangApplication.getAppContext().getCurrentUser().getUid());
        PostHelper.post(url, tag, JsonParser.toJson(map), new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                handleDocument((DataDocument<AlarmWorkTimeModel>) t, call, response);
            }

            public void handleDocument(DataDocument<AlarmWorkTimeModel> t, Call call, Response response) {
                if (t.getCode() == 0) {
                    callBack.onSuccess(t.getData(), false);
                } else {
                    callBack.onError(new Exception(t.getMsg()));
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
     * Uploads a new live's fields together with two files. path is used as the full URL, without
     * the LIVE_SERVER_URL prefix the other methods add.
     */
    public static void uploadLive(String path, final AddLiveVideoEntity entity, File file, File videoRecord, final UploadCallBack<Message> callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        // entity.tag goes out under the same "tag" key that addLive fills with the category id.
        params.put("tag", entity.tag);
        params.put("title", entity.title);
        // entity.add must be non-null, because its address, latitude and longitude are read
        // directly.
        params.put("addr", entity.add.address);
        params.put("latitude", entity.add.latitude);
        params.put("longitude", entity.add.longitude);

        // The tag argument to postVideo is null here, unlike every other request in this class.
        // file and videoRecord are handed over together with the JSON fields.
        PostHelper.postVideo(path, null, JsonParser.toJson(params), file, videoRecord, new MessageCallback() {
            @Override
            public void onSuccess(Object t, Call call, Response response) {
                // The result is a Message passed through without a code check, so a refused upload
                // still reaches onSuccess.
                handleMessage((Message) t, call, response);
            }

            public void handleMessage(Message t, Call call, Response response) {
                callBack.onSuccess(t, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures go to the UploadCallBack's onError after the base class has handled
                // them.
                callBack.onError(e);
            }

            @Override
            public void upProgress(long writtenBytesCount, long totalBytesCount, float networkSpeed, long percent) {
                // Progress figures are forwarded unchanged after the base class sees them, so the
                // caller receives the same byte counts, speed and percent.
                super.upProgress(writtenBytesCount, totalBytesCount, networkSpeed, percent);
                callBack.upProgress(writtenBytesCount, totalBytesCount, networkSpeed, percent);
            }
        });
    }
}
