/*
 * Wraps the live server's user endpoints: requesting a verification code, login, registration,
 * messaging registration, a third-party sdk login, push token upload and profile update. Each
 * method builds a HashMap of parameters and serializes it with JsonParser. It then posts the
 * result to LIVE_SERVER_URL plus a fixed path, through PostHelper.post or, for the profile update,
 * postAvatar, which also sends a file. The anonymous MessageCallback casts the parsed reply to
 * Message or DataDocument and forwards it; the methods differ in whether they check the reply code
 * themselves. Every transport failure runs MessageCallback.onError and then the caller's onError.
 */
package com.bb.bang.api;

import android.app.Activity;

import com.bb.bang.config.ApiUrls;
import com.bb.bang.json.JsonParser;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.DataDocument;
import com.bb.bang.model.Login360Entity;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.net.MessageCallback;
import com.bb.bang.net.PostHelper;
import com.bb.bang.utils.Toolkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户相关接口
 */
public class UserApi {

    private static final String codePath = "/user/getCode";
    private static final String loginPath = "/user/login";
    private static final String registerPath = "/user/register";
    private static final String registerImPath = "/user/regisIM";
    private static final String camera360LoginPath = "/camera360/login";
    private static final String setPushTokenPath = "/user/setPushToken";
    private static final String updateInfoPath = "/user/updateInfo";

    /**
     * No reply-code check: the Message reaches onSuccess whatever its code, so the caller must
     * inspect it.
     */
    public static void requestCode(Activity activity, String mobile, final ManageCallBack<Message> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + codePath;

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);

        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleCodeResponse((Message) obj, call, response);
            }

            public void handleCodeResponse(Message json, Call call, Response response) {
                manageCallBack.onSuccess(json, false);
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * Sends the device serial as devNo and the fixed value 2 as devType along with mobile and
     * code.
     */
    public static void login(Activity activity, String mobile, String code, final DefaultManageCallBack<User> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + loginPath;

        Map<String, Object> params = new HashMap<>();
        String serialNumber = Toolkit.getDeviceSerialNumber(activity);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("devNo", serialNumber);
        params.put("devType", 2);

        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleLoginResponse((DataDocument<User>) obj, call, response);
            }

            public void handleLoginResponse(DataDocument<User> json, Call call, Response response) {
                // Unlike register, login never calls onError for a non-zero code. onResult
                // receives the data together with the code and msg, leaving the success decision
                // to the caller.
                manageCallBack.onResult(json.getData(), false, json.getCode(), json.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * Sends the same devNo and devType pair as login, plus profile fields; the name goes under the
     * key realname and gender as the raw int.
     */
    public static void register(Activity activity, String mobile, String code, String name, int gender,
                                String industry, String city, final ManageCallBack<User> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + registerPath;

        Map<String, Object> params = new HashMap<>();
        String serialNumber = Toolkit.getDeviceSerialNumber(activity);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("realname", name);
        params.put("gender", gender);
        params.put("industry", industry);
        params.put("city", city);
        params.put("devNo", serialNumber);
        params.put("devType", 2);

        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleRegisterResponse((DataDocument<User>) obj, call, response);
            }

            public void handleRegisterResponse(DataDocument<User> json, Call call, Response response) {
                // Code 0 hands the User to onSuccess; any other code becomes an Exception with the
                // server's msg, so onSuccess never sees a failed registration.
                if (json.getCode() == 0) {
                    manageCallBack.onSuccess(json.getData(), false);
                } else {
                    manageCallBack.onError(new Exception(json.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * Success is judged on the returned Message's own code, the same way register does.
     */
    public static void registerIM(Activity activity, String uid, final ManageCallBack<Message> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + registerImPath;

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleRegisterImResponse((Message) obj, call, response);
            }

            public void handleRegisterImResponse(Message json, Call call, Response response) {
                if (json.getCode() == 0) {
                    manageCallBack.onSuccess(json, false);
                } else {
                    manageCallBack.onError(new Exception(json.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * Posts the uid with an sdk_key; code 0 yields the parsed Login360Entity through onSuccess,
     * any other code an Exception with msg.
     */
    public static void camera360Login(Activity activity, String uid, final DefaultManageCallBack<Login360Entity> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + camera360LoginPath;

        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sdk_key", "YOUR_CAMERA360_SDK_KEY");

        PostHelper.post(url, activity, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleCamera360LoginResponse((DataDocument<Login360Entity>) obj, call, response);
            }

            public void handleCamera360LoginResponse(DataDocument<Login360Entity> json, Call call, Response response) {
                if (json.getCode() == 0) {
                    manageCallBack.onSuccess(json.getData(), false);
                } else {
                    manageCallBack.onError(new Exception(json.getMsg()));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * tag is an Object rather than an Activity and is passed where the other methods pass their
     * activity, so a caller without an Activity can use it.
     */
    public static void setPushToken(Object tag, String uid, String pushToken, final ManageCallBack<Message> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + setPushTokenPath;

        Map<String, Object> params = new HashMap<>();
        params.put("token", pushToken);

        PostHelper.post(url, tag, JsonParser.toJson(params), new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleSetPushTokenResponse((Message) obj, call, response);
            }

            // Forwarded without checking the code, like requestCode.
            public void handleSetPushTokenResponse(Message json, Call call, Response response) {
                manageCallBack.onSuccess(json, false);
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }

    /**
     * Profile fields are read from user; getName() is sent under realname, the same key register
     * uses.
     */
    public static void updateInfo(Activity activity, User user, File file, final ManageCallBack<Message> manageCallBack) {
        String url = ApiUrls.LIVE_SERVER_URL + updateInfoPath;

        Map<String, Object> params = new HashMap<>();
        params.put("realname", user.getName());
        params.put("gender", user.getGender());
        params.put("industry", user.getIndustry());
        params.put("company", user.getCompany());
        params.put("position", user.getPosition());
        params.put("intro", user.getIntro());

        // postAvatar is used instead of post so the file travels with the profile JSON in one
        // request.
        PostHelper.postAvatar(url, activity, JsonParser.toJson(params), file, new MessageCallback() {
            @Override
            public void onSuccess(Object obj, Call call, Response response) {
                handleUpdateInfoResponse((Message) obj, call, response);
            }

            public void handleUpdateInfoResponse(Message json, Call call, Response response) {
                // No code check here either; the caller must read the Message.
                manageCallBack.onSuccess(json, false);

            }

            @Override
            public void onError(Call call, Response response, Exception ex) {
                // As in every method here, the base handler runs before the error reaches
                // manageCallBack.
                super.onError(call, response, ex);
                manageCallBack.onError(ex);
            }
        });
    }


}
