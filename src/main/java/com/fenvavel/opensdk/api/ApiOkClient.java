/*
 * Wraps OkHttp for the SDK's API calls. execute builds a request with createRequest, runs it
 * synchronously, stores the response's cookies, and reads the body into a string, logging both
 * directions. GET parameters are URL-encoded into the query string by createReqestUrl and POST
 * parameters into a form body; every request carries the stored cookies and the SDK user agent.
 * The endpoint, logger and CookieManager are static, so each constructor call replaces the
 * endpoint and logger used by all instances and installs the CookieManager as the process-wide
 * default CookieHandler. Only the OkHttpClient belongs to a single instance.
 */
package com.fenvavel.opensdk.api;

import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

/**
 * HTTP 封装
 *
 * 此SDK基于okhttp的网络请求封装所写
 */
public class ApiOkClient {

    /**
     * The string becomes the HTTP verb through getName in createRequest; the index is used only by
     * the static getName lookup.
     */
    public enum Method {
        GET("GET",0),
        POST("POST",1),
        PUT("PUT",2),
        DELETE("DELETE",3);

        private Method(String name, int index) {
            this.name = name;
            this.index = index;
        }

        // 成员变量
        private String name;
        private int index;

        /**
         * Linear search over the constants that returns null when no constant has that index; for
         * example, getName(1) gives "POST" and getName(7) gives null.
         */
        public static String getName(int index) {
            for (Method method : Method.values()) {
                if (method.getIndex() == index) {
                    return method.name;
                }
            }
            return null;
        }

        // 普通方法
        public String getName() {
            return this.name;
        }

        /**
         * Enum constants are shared singletons, so a change here is seen by every later caller,
         * and createRequest passes getName() as the verb for POST bodies.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return this.index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }

    private OkHttpClient client;


    /**
     * ApiOkClient class构造函数
     *
     * @param endpoint 请求Endpoint
     */
    public ApiOkClient(String endpoint) {
        this(endpoint, generateDefaultOkHttp());
    }

    /**
     * Applied by generateDefaultOkHttp: a call can wait up to 15 s to connect and then up to 20 s
     * between reads.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000; // 15s
    private static final int READ_TIMEOUT_MILLIS = 20 * 1000; // 20s

    /**
    * Cookie管理
     */
    private static final CookieManager cookieManager = new CookieManager();


    /**
     * 创建OkHttpClient实例
     */
    private static OkHttpClient generateDefaultOkHttp() {
        // retryOnConnectionFailure lets OkHttp retry a request when a connection attempt fails, so
        // one execute may make more than one attempt.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        return builder.build();
    }


    /**
     * ApiOkClient class构造函数
     *
     * @param endpoint      请求Endpoint
     * @param client        要使用的HTTP客户端
     */
    private static String mEndpoint; // 请求EndPoint地址
    private ApiOkClient(String endpoint, OkHttpClient client) {

        // This is checked before any static state is touched, so a null client leaves the shared
        // endpoint and logger unchanged.
        if (client == null) {
            throw new NullPointerException("client == null");
        }

        log = ErmuOpenSDK.newInstance().Log();//获取日志记录的实例化对象

        // This is static, so it overwrites the endpoint that createReqestUrl reads for every
        // instance; requests use the endpoint of the most recently constructed client.
        mEndpoint = endpoint;
        this.client = client;
        // 接受每一次先网络请求都会带上之前请求的cookie
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Makes this CookieManager the JVM-wide default handler, so other HttpURLConnection users
        // in the process share its cookie store.
        CookieHandler.setDefault(cookieManager);
    }

    /**
     * 请求服务器
     *
     * @param method        请求方法
     * @param path          请求路径
     * @param params        请求参数
     *
     * @return 返回请求结果
     * @throws IOException 返回网络异常
     */
    public String execute(Method method, String path, Map<String, Object> params) throws IOException {//API请求调用接口
        long startNanos = System.nanoTime();//开始时间
        Request request = createRequest(method, path, params);
        // Synchronous: the calling thread waits for the whole exchange, up to the timeouts set in
        // generateDefaultOkHttp.
        Response response = client.newCall(request).execute();
        // CookieManager.put reads the Set-Cookie headers out of the full header map and stores
        // them against the request URI, which is where createRequest later takes them from.
        cookieManager.put(request.url().uri(), response.headers().toMultimap());
        // Elapsed time covers request building, the network exchange and cookie storage, but not
        // body reading, which happens in parseResponse.
        long elapsedTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);//请求耗时
        String res = parseResponse(response, elapsedTime);
        return res;
    }

    /**
     * Method 请求方式
     *   GET
     *   PUT
     *   POST
     *   DELETE
     *
     * @param url 请求地址
     * @param params 请求体参数
     * @return URL和请求方式的封装实例
     * @throws IOException 读取服务器返回异常
     */
    private static Request createRequest(Method method, String url, Map<String, Object> params) throws IOException {
        // For GET the URL already holds the query string; for POST the parameters are added below
        // as the body instead.
        url = createReqestUrl(method, url, params); //创建指定请求方式对应的url

        Request.Builder builder = new Request.Builder()
                .url(url);

        if (method == Method.POST && params != null) { //请求方式为POST，带上请求参数
            final StringBuilder bodys = new StringBuilder();

            Iterator<String> it = params.keySet().iterator();
            while(it.hasNext()) {

                String key = it.next();
                Object ext = params.get(key);
                // Keys and values are form-encoded and joined with &. HashMap gives no fixed
                // order, so {a=1, b=x y} may become a=1&b=x+y or b=x+y&a=1.
                bodys.append(bodys.length() > 0 ? '&' : "").append(encodeParam(key)).append('=').append(encodeParam(ext));
            }

            final String body = bodys.toString();
            builder.method(method.getName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/x-www-form-urlencoded; charset=" + ApiOkClient.CHARSET);
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.outputStream().write(body.getBytes(ApiOkClient.CHARSET));
                }

                @Override
                public long contentLength() throws IOException {
                    return body.getBytes().length;
                }
            });
        }

        // 设置Cookie
        List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
        // Each stored cookie becomes its own Cookie header carrying name, value, path, domain and
        // an expiry one hour from now. The string goes through encodeHeadInfo because OkHttp
        // rejects header values with non-ASCII characters.
        for(HttpCookie cookie:cookies) {
            Date date = new Date(System.currentTimeMillis() + (60 * 60 * 1000L) );
            DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz");
            String str = cookie.getName() + "=" + cookie.getValue()
                            + ";path=" + cookie.getPath()
                            + ";domain=" + cookie.getDomain()
                            + ";expires=" + dateFormat.format(date);
            builder.addHeader("Cookie", encodeHeadInfo(str));
        }

        // 添加设备的一些信息
        builder.addHeader("user-agent", ErmuOpenSDK.newInstance().getSDKUserAgent());
        Request request = builder.build();
        logRequest(request, params);
        return request;
    }

    /**
     * 对请求参数进行URL编码
     *
     * @param value 参数名或参数值
     * @return 编码后的字符串
     */
    private static String encodeParam(Object value) {
        try {
            // String.valueOf turns null into the text "null". URLEncoder uses form encoding, so "a
            // b&c" becomes "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 编码Http头中有中文的问题
     *
     * @param cookie 待编码的头信息
     * @return 非可打印ASCII字符转为\\uXXXX后的字符串
     */
    private static String encodeHeadInfo(String cookie) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0, l = cookie.length(); i < l; i++) {
            char c = cookie.charAt(i);
            if (c > 31 && c < 127) {
                unicode.append(c);
            } else {
                unicode.append(String.format("\\u%04x", (int) c));
            }
        }
        return unicode.toString();
    }

    /**
     * 处理请求响应
     *
     * @param resp 请求结果
     * @return 返回结果
     * @throws IOException 返回网络异常
     */
    private static String parseResponse(Response resp, long elapsedTime) throws IOException {
        // The body is read to a string here. rawBody for the log is that string's bytes, or an
        // empty array when the body was null or empty.
        String result = parseResponseBody(resp.body());
        // 记录日志时去掉URL中的查询参数，避免泄露密码和token
        logResponse(resp.request().url().newBuilder().query(null).build().toString(), resp, TextUtils.isEmpty(result) ? new byte[0]:result.getBytes(), elapsedTime);
        return result;//返回获取服务器返回的response
    }

    /**
     * 字符集
     */
    private static final String CHARSET = "UTF-8";
    /**
     * Set by every constructor call, so the static logging methods rely on at least one
     * ApiOkClient having been created.
     */
    private static ErmuOpenSDK.Log log;

    /*
     * 请求信息记录
     */
    private static void logRequest(Request request, Map<String, Object> params) throws IOException { //记录请求数据
        // The query is stripped from the logged URL so GET parameters do not appear in the request
        // line.
        log.log(String.format("---> %s %s %s", "HTTP", request.method(), request.url().newBuilder().query(null).build()));

        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            // Cookie header values are printed as ***, while other headers are logged as sent.
            log.log(headers.name(i) + ": " + ("Cookie".equalsIgnoreCase(headers.name(i)) ? "***" : headers.value(i)));
        }

        String bodySize = "no";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            String contentType = requestBody.contentType().toString();
            if (contentType != null) {
                log.log("Content-Type: " + contentType);
            }
            long contentLength = requestBody.contentLength();
            bodySize = contentLength + "-byte";
            if (contentLength != -1) {
                log.log("Content-Length: " + contentLength);
            }
        }

        if (params != null) {
            final StringBuilder bodys = new StringBuilder();
            Iterator<String> it = params.keySet().iterator();
            while(it.hasNext()) {
                String key = it.next();
                Object ext = params.get(key);
                // 敏感参数不写入日志
                if ("password".equals(key) || "access_token".equals(key)) {
                    // Masks the values of password and access_token. This parameter line is logged
                    // for GET and POST alike, because params is logged independently of the body.
                    ext = "***";
                }
                bodys.append(bodys.length() > 0 ? '&' : "").append(key).append('=').append(String.valueOf(ext));
            }

            log.log(bodys.toString());
        }

        log.log(String.format("---> END %s (%s body)", "HTTP", bodySize));
    }

    /*
     * 响应信息记录
     */

    private static void logResponse(String url,
                                    Response response, byte[] rawBody, long elapsedTime) throws IOException {
        log.log(String.format("<--- HTTP %s %s (%sms)",
                response.code(), url, elapsedTime));

        Headers headers = response.headers();
        for (int i = 0,  size = headers.size(); i < size; i++) {

            String k = headers.name(i);
            String v = headers.value(i);
            log.log(new StringBuilder().append(k==null?"":k).append(": ").append(v==null?"":v).toString());
        }

        MediaType mediaType = response.body().contentType();
        // The charset for printing the body comes from the response Content-Type, with UTF-8
        // passed as the fallback.
        String charSet = MimeUtil.parseCharset(mediaType == null ? null : mediaType.toString(),
                CHARSET);
        log.log(new String(rawBody, charSet));
        log.log(String.format("<--- END HTTP (%s-byte body)", rawBody.length));
    }

    /**
     * 生成请求URL
     * @param url 请求路径
     * @return 返回拼装好的URL
     */
     private static String createReqestUrl(Method methodName, String url, Map<String, Object> params) {
        String res;
        // Reads the static endpoint set by the latest constructor, so a client must have been
        // constructed before any request is built.
        String entryPoint = mEndpoint;

        StringBuilder sb = new StringBuilder(entryPoint);
        // Only one slash is removed, so an endpoint ending in / plus /oauth2/token yields a single
        // / between them.
        if (entryPoint.endsWith("/")) sb.deleteCharAt(sb.length()-1);

        // 组织URL
        sb.append(url);

        // 如果是GET请求是组织请求参数
        final StringBuilder bodys = new StringBuilder();
        // Only GET carries parameters in the URL. The first pair is prefixed with ? and later ones
        // with &, as in ?method=meta&deviceid=abc.
        if(methodName == Method.GET && params != null) {
            Iterator<String> it = params.keySet().iterator();
            while(it.hasNext()) {
                String key = it.next();
                Object ext = params.get(key);
                // The cast means GET values must be strings or null; a non-string value throws
                // ClassCastException here.
                String val = (String) ext;
                bodys.append(bodys.length() > 0 ? '&' : '?').append(encodeParam(key)).append('=').append(encodeParam(val));
            }
        }

        sb.append(bodys);

        res = sb.toString();
        return res;
    }


    /**
     * 处理响应数据的流程
     *
     * @param body 服务器返回数据
     * @return 返回String数据
     * @throws IOException 返回网络异常
     */
    private static String parseResponseBody(ResponseBody body) throws IOException {
        String result = null;

        // A zero length yields null rather than an empty string. An unknown length (-1) is still
        // read to the end.
        if (body.contentLength() != 0) {
            StringBuilder sb = new StringBuilder();
            InputStream in = null;
            try {
                in = body.byteStream();
                BufferedReader ret = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                String len;
                // readLine drops each line terminator and a \n is appended instead, so a body
                // "a\r\nb" comes back as "a\nb\n" with a trailing newline.
                while ((len = ret.readLine()) != null) {
                    sb.append(len + "\n");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                throw e;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 添加拦截器
     * @param interceptor 具备拦截器功能的类，实现接口
     *                      Interceptor
     */
    public void addInterceptor(Interceptor interceptor) {
        // Builds a derived client that shares the old one's connection pool and settings, so the
        // interceptor applies only to later execute calls on this instance.
        client = client.newBuilder().addInterceptor(interceptor).build();
    }
}
