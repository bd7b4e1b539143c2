// Part of the stand-in for the app's backend (see StubServer): checks the sign that
// MessageCallback.onBefore adds, Converter.convertSign(token, timeStamp, body) = MD5 of
// token + timeStamp + body as 32 lower-case hex digits.
package stubserver;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sign {

    /** The token MessageCallback signs with when no user is logged in (and no uid is sent). */
    public static final String DEFAULT_TOKEN = "YOUR_DEFAULT_SIGN_TOKEN";

    private Sign() {
    }

    /**
     * Sets request.user to the user that uid names. A sign made with an older token of that user
     * (one from before its latest login), or with no user known, gets code 1011; any other wrong
     * sign gets code 1001.
     */
    static void check(Request request) {
        String uid = request.fields.get("uid");
        // The client joins the strings in Java, so a body that was not sent reads "null".
        String signed = request.fields.get("timeStamp") + request.fields.get("body");
        String sign = request.fields.get("sign");
        if (uid == null || uid.isEmpty()) {
            if (!sign(DEFAULT_TOKEN, signed).equals(sign)) {
                throw new ApiError(ApiError.BAD_SIGN, "签名错误");
            }
            return;
        }
        User user = Store.users.get(uid);
        if (user == null) {
            throw new ApiError(ApiError.RELOGIN, "登录已失效，请重新登录");
        }
        for (int i = user.tokens.size() - 1; i >= 0; i--) {
            if (sign(user.tokens.get(i), signed).equals(sign)) {
                if (i != user.tokens.size() - 1) {
                    throw new ApiError(ApiError.RELOGIN, "您的账号已在别处登录");
                }
                request.user = user;
                return;
            }
        }
        throw new ApiError(ApiError.BAD_SIGN, "签名错误");
    }

    private static String sign(String token, String signed) {
        return md5(token + signed);
    }

    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
