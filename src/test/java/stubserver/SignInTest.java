package stubserver;

import com.bb.bang.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Sign-in against the server stand-in, posted the way PostHelper and MessageCallback post. */
public class SignInTest {

    private static final String DEFAULT_TOKEN = "YOUR_DEFAULT_SIGN_TOKEN";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static int phones;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void newNumberRegistersThenLogsInWithTheSmsCode() throws Exception {
        String mobile = newMobile();
        String login = "{\"mobile\":\"" + mobile + "\",\"code\":\"" + requestCode(mobile) + "\"}";
        assertEquals(2001, post("/user/login", login, null, DEFAULT_TOKEN).get("code").getAsInt());

        JsonObject registered = post("/user/register", login.replace("}", ",\"realname\":\"张三\",\"gender\":1}"),
                null, DEFAULT_TOKEN).getAsJsonObject("data");
        String uid = registered.get("uid").getAsString();

        JsonObject answer = post("/user/login",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + requestCode(mobile) + "\"}", null, DEFAULT_TOKEN);
        assertEquals(0, answer.get("code").getAsInt());
        JsonObject user = answer.getAsJsonObject("data");
        assertEquals(uid, user.get("uid").getAsString());
        assertEquals("张三", user.get("name").getAsString());
        assertNotEquals(registered.get("token").getAsString(), user.get("token").getAsString());
        String pushToken = "{\"token\":\"device-1\"}";
        assertEquals(0, post("/user/setPushToken", pushToken, uid, user.get("token").getAsString())
                .get("code").getAsInt());
    }

    @Test
    public void wrongCodeGets7020() throws Exception {
        String mobile = newMobile();
        String code = requestCode(mobile);
        String wrong = code.equals("000000") ? "000001" : "000000";
        JsonObject answer = post("/user/login", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + wrong + "\"}",
                null, DEFAULT_TOKEN);
        assertEquals(7020, answer.get("code").getAsInt());
    }

    @Test
    public void wrongSignGetsAnError() throws Exception {
        JsonObject answer = post("/user/getCode", "{\"mobile\":\"" + newMobile() + "\"}", null, "another token");
        assertNotEquals(0, answer.get("code").getAsInt());
        assertFalse(answer.get("msg").getAsString().isEmpty());
    }

    @Test
    public void tokenOfAnEarlierLoginGets1011() throws Exception {
        String mobile = newMobile();
        String body = "{\"mobile\":\"" + mobile + "\",\"code\":\"" + requestCode(mobile) + "\",\"realname\":\"李四\"}";
        JsonObject first = post("/user/register", body, null, DEFAULT_TOKEN).getAsJsonObject("data");
        String uid = first.get("uid").getAsString();
        post("/user/login", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + requestCode(mobile) + "\"}",
                null, DEFAULT_TOKEN);

        JsonObject answer = post("/user/setPushToken", "{\"token\":\"device-2\"}", uid,
                first.get("token").getAsString());
        assertEquals(1011, answer.get("code").getAsInt());
    }

    private static String newMobile() {
        return "139" + String.format("%08d", ++phones);
    }

    /** Asks for a code and reads it from the server's log, where the SMS gateway stand-in prints it. */
    private static String requestCode(String mobile) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("/user/getCode", "{\"mobile\":\"" + mobile + "\"}", null, DEFAULT_TOKEN);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(mobile + "\\D*(\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(log.toString("UTF-8"), code.find());
        return code.group(1);
    }

    /** Posts body, timeStamp, sign = MD5(token + timeStamp + body) and uid (when given). */
    private static JsonObject post(String path, String body, String uid, String token) throws Exception {
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        FormBody.Builder form = new FormBody.Builder().add("body", body);
        if (uid != null) {
            form.add("uid", uid);
        }
        form.add("timeStamp", timeStamp).add("sign", md5(token + timeStamp + body));
        Request request = new Request.Builder().url(ApiUrls.LIVE_SERVER_URL + path).post(form.build()).build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
