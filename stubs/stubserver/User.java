// Part of the stand-in for the app's backend (see StubServer): a user the server keeps. Public
// fields are sent under the app's User model names; transient ones stay on the server.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public final class User {

    private static final SecureRandom RANDOM = new SecureRandom();

    public String uid;
    public String name;
    public int gender;
    public String industry;
    /** The user's points; the points handlers change it. */
    public int pointBalance;
    /** 1 while others may follow the user, 0 once it forbids new fans (/my/user/limitFans). */
    public int followState = 1;

    public transient String mobile;
    public transient String city;
    /** IM password, sent to the user itself only. */
    public transient String impw;
    /** Set by /user/regisIM. */
    public transient boolean imRegistered;
    public transient String pushToken;
    public transient String usid;
    public transient String pushKey;
    /** Every token issued at a login, the latest last. */
    public final transient List<String> tokens = new ArrayList<String>();

    public String token() {
        return tokens.isEmpty() ? null : tokens.get(tokens.size() - 1);
    }

    /** Issues a new token; the older ones now get code 1011. */
    public String newToken() {
        String token = randomHex(32);
        tokens.add(token);
        return token;
    }

    /** The user as others see it. */
    public JsonObject view() {
        return Reply.GSON.toJsonTree(this).getAsJsonObject();
    }

    /** The user as it sees itself after login or registration: with token and IM passwords. */
    public JsonObject selfView() {
        JsonObject json = view();
        json.addProperty("token", token());
        json.addProperty("impw", impw);
        // HomeActivity registers the IM account while impw_jg is empty.
        json.addProperty("impw_jg", imRegistered ? impw : "");
        return json;
    }

    static String randomHex(int digits) {
        StringBuilder hex = new StringBuilder();
        while (hex.length() < digits) {
            hex.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return hex.toString();
    }
}
