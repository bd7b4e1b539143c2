// Part of the stand-in for the app's backend (see StubServer): a refusal, answered as
// {"code":code,"msg":message}.
package stubserver;

public class ApiError extends RuntimeException {

    public static final int BAD_SIGN = 1001;
    public static final int BAD_PARAM = 1002;
    public static final int RELOGIN = 1011;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
