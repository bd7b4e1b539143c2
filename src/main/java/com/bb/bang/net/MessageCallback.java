/*
 * Base callback for OkGo requests. It signs each request, parses the JSON response into the
 * Message type named by the subclass, and reacts when the server returns code 1011. onBefore adds
 * timeStamp and sign, plus uid when a user is held in memory. convertSuccess parses the body, and
 * onAfter casts the result to T and passes it to handleResult. The dialog field belongs to one
 * callback instance, so each instance shows the repeat-login dialog at most once.
 */
package com.bb.bang.net;

import android.app.Activity;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.json.JsonParser;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.LogoutHelper;
import com.bb.bang.utils.Toolkit;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接口消息回调
 */
public abstract class MessageCallback<T extends Message> extends AbsCallback {

    /**
     * Created on the first 1011 result and never reset, so later 1011 results on the same instance
     * show nothing new.
     */
    AlertDialog dialog;

    @Override
    public Object convertSuccess(Response response) throws Exception {
        return parseResponse(response);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAfter(Object s, Exception e) {
        T data = (T) s;
        handleResult(data, e);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        User user = BangApplication.getAppContext().getMemoryUser();
        String timeStamp = Toolkit.getTimeStamp();
        // The sign covers the body param that PostHelper attached, so body must be set before the
        // request runs. Requests built without one are signed with whatever getUrlParam returns
        // for it.
        String body = request.getUrlParam("body");
        String sign;
        String token;
        if (user != null) {
            token = user.getToken();
            sign = Converter.convertSign(token, timeStamp, body);
            // uid is added as a param but is not part of the sign input.
            request.params("uid", user.getUid());
        } else {
            // 未登录时使用默认签名密钥
            token = "YOUR_DEFAULT_SIGN_TOKEN";
            sign = Converter.convertSign(token, timeStamp, body);
        }
        // The third argument asks OkGo to replace any existing value, so a reused request does not
        // carry two timestamps or signs.
        request.params("timeStamp", timeStamp, true);
        request.params("sign", sign, true);
    }

    public void handleResult(T t, Exception e) {
        // Calls AbsCallback's onAfter directly, because this class's own onAfter would call back
        // into handleResult.
        super.onAfter(t, e);
        // 1011用户在别处登录，需要重新登录
        if (t != null && t.getCode() == 1011) {
            try {
                Activity toastActivity = AppManager.getAppManager().currentActivity();
                if (null != toastActivity) {
                    if (dialog == null) {
                        dialog = new AlertDialog(toastActivity);
                        dialog.setCancelable(false);
                        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                            @Override
                            public void confirm() {
                                // Uses whatever activity is current when the button is pressed,
                                // which may differ from the one the dialog was built on.
                                LogoutHelper.clearAndReLogin(AppManager.getAppManager()
                                    .currentActivity());
                            }
                        });
                        dialog.setOnCancelClickListener(new AlertDialog.OnCancelClickListener() {
                            @Override
                            public void cancel() {
                                LogoutHelper.clearAndExistApp();
                            }
                        });
                        // 显示重复登录对话框
                        dialog.show(R.string.member_login_repeat);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                com.orhanobut.logger.Logger.e("app is not alive");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T parseResponse(Response response) throws Exception {
        Type mySuperclass = getClass().getGenericSuperclass();
        // The type argument, as in new MessageCallback<Foo>() {}; a callback declared raw is read
        // as the type its own handler method takes.
        Type type = mySuperclass instanceof ParameterizedType
                ? ((ParameterizedType) mySuperclass).getActualTypeArguments()[0] : handledType();
        // Gson's JsonReader streams the body's characters, and JsonParser builds an object of the
        // type found above.
        T t = (T) JsonParser.fromJson(new JsonReader(response.body().charStream()), type);
        return t;
    }

    /**
     * The first parameter of a handler such as handleLoginResponse(DataDocument<User> json, Call call,
     * Response response); a callback without one gets a plain Message.
     */
    private Type handledType() {
        // Takes the first method found with three params, Call second and a non-Object first.
        // getDeclaredMethods returns no fixed order, so a class with several such methods may get
        // any one of them.
        for (Method method : getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 3 && params[1] == Call.class && params[0] != Object.class) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return Message.class;
    }
}
