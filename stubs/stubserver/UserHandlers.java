// Part of the stand-in for the app's backend (see StubServer): sign-in and the session
// (com.bb.bang.api.UserApi): SMS code, login, registration, IM and camera-cloud accounts, push token.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

public final class UserHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/user/getCode", UserHandlers::getCode);
        routes.api("/user/login", UserHandlers::login);
        routes.api("/user/register", UserHandlers::register);
        routes.api("/user/regisIM", UserHandlers::registerIm);
        routes.api("/camera360/login", UserHandlers::camera360Login);
        routes.api("/user/setPushToken", UserHandlers::setPushToken);
    }

    /** Sends a new code to the number; the log stands for the SMS gateway. */
    static Reply getCode(Request request) {
        String mobile = request.need("mobile");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.smsCodes.put(mobile, code);
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code);
        return Reply.msg("验证码已发送");
    }

    /** 0 with the user and a new token; 7020 for a wrong code; 2001 for a new number. */
    static Reply login(Request request) {
        String mobile = request.need("mobile");
        checkCode(mobile, request.str("code"));
        User user = Store.userByMobile(mobile);
        if (user == null) {
            // The code stays valid: registration sends it again.
            throw new ApiError(2001, "该手机号未注册");
        }
        Store.smsCodes.remove(mobile);
        user.newToken();
        return Reply.ok(user.selfView());
    }

    static Reply register(Request request) {
        String mobile = request.need("mobile");
        checkCode(mobile, request.str("code"));
        if (Store.userByMobile(mobile) != null) {
            throw new ApiError(2002, "该手机号已注册");
        }
        Store.smsCodes.remove(mobile);
        User user = new User();
        user.uid = Store.newId();
        user.mobile = mobile;
        user.name = request.need("realname");
        user.gender = (int) request.num("gender", 0);
        user.industry = request.str("industry");
        user.city = request.str("city");
        user.impw = User.randomHex(12);
        user.newToken();
        Store.users.put(user.uid, user);
        return Reply.ok(user.selfView());
    }

    static Reply registerIm(Request request) {
        request.requireUser();
        User user = knownUser(request.need("uid"));
        user.imRegistered = true;
        return Reply.msg("");
    }

    /** The camera cloud's session for the user (model Login360Entity). */
    static Reply camera360Login(Request request) {
        request.requireUser();
        User user = knownUser(request.need("uid"));
        if (user.usid == null) {
            user.usid = User.randomHex(32);
            user.pushKey = User.randomHex(16);
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("errorCode", 0);
        entity.addProperty("errorMsg", "");
        entity.addProperty("usid", user.usid);
        entity.addProperty("pushKey", user.pushKey);
        return Reply.ok(entity);
    }

    static Reply setPushToken(Request request) {
        request.requireUser().pushToken = request.need("token");
        return Reply.msg("");
    }

    private static void checkCode(String mobile, String code) {
        if (code == null || !code.equals(Store.smsCodes.get(mobile))) {
            throw new ApiError(7020, "验证码错误");
        }
    }

    private static User knownUser(String uid) {
        User user = Store.users.get(uid);
        if (user == null) {
            throw new ApiError(ApiError.BAD_PARAM, "用户不存在");
        }
        return user;
    }
}
