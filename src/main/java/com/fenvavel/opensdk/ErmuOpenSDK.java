/*
 * Keeps one process-wide SDK object that holds connection settings and hands out a setup-device
 * module wrapped in a dynamic proxy. Callers get the shared object from newInstance and must call
 * init with the Application before getSetupDevModule, isConnected or getSDKUserAgent need it. The
 * chained config calls store the endpoint, tokens, version flag and log sink, which the getters
 * read back later. The proxy runs the module's void methods on a background thread pool and runs
 * its other methods on the caller's thread.
 */
package com.fenvavel.opensdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.SetupDevModule;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ErmuOpenSDK {

    public static final String APPKEY              = "YOUR_APP_KEY";
    private static final String THREAD_PREFIX      = "OpenSDK-";

    private static final String IDLE_THREAD_NAME   = THREAD_PREFIX + "Idle";
    private static final String API_VERSION        = "fenvavelV2";
    private int                 versionFlag;

    private static ErmuOpenSDK  instance;
    /**
     * Static, so the context stays set for the process even though it is assigned through the
     * instance method init.
     */
    private static Application  mContext;
    private SDKEngine           sdkEngine;
    private String              endpoint;
    private String              accessToken;
    private String              uid;
    private String              baiduUid;
    private String              baiduToken;
    private Log                 log;

    /**
     * Creates the object lazily on the first call, and every later call returns that same object.
     */
    public static ErmuOpenSDK newInstance() {
        if (instance == null) {
            synchronized (ErmuOpenSDK.class) {
                if (instance == null) {
                    instance = new ErmuOpenSDK();
                }
            }
        }

        return instance;
    }

    /**
     * Must run before getSetupDevModule, because sdkEngine is null until this point. Calling it
     * again replaces the engine, and with it the SetupDevModule that new proxies wrap.
     */
    public ErmuOpenSDK init(Application ctx) {
        mContext = ctx;

        // init provider
        sdkEngine = new SDKEngine();
        return this;
    }

    public ErmuOpenSDK configVersionFlag(int versionFlag) {
        this.versionFlag = versionFlag;
        return this;
    }

    public ErmuOpenSDK configEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public ErmuOpenSDK configToken(String accessToken, String uid) {
        this.accessToken = accessToken;
        this.uid = uid;
        return this;
    }

    public ErmuOpenSDK configBaiduToken(String baiduToken, String baiduUid) {
        this.baiduToken = baiduToken;
        this.baiduUid = baiduUid;
        return this;
    }

    public ErmuOpenSDK configLog(Log log) {
        this.log = log;
        return this;
    }

    /**
     * A null level leaves the current OSLog level unchanged.
     */
    public ErmuOpenSDK configLogLevel(LogLevel logLevel) {
        if (logLevel != null) {
            OSLog.setLogLevel(logLevel);
        }
        return this;
    }

    /**
     * Each call builds a new proxy, but all proxies from one engine wrap the same SetupDevModule
     * instance, so they share its state.
     */
    public ISetupDevModule getSetupDevModule() {
        return sdkEngine.provideSetupDevBus();
    }

    public Application getContext() {
        return mContext;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getBaiduUid() {
        return baiduUid;
    }

    public String getBaiduToken() {
        return baiduToken;
    }

    public int getVersionFlag() {
        return versionFlag;
    }

    /**
     * 线程池
     */
    Executor defaultHttpExecutor() {
        // Each call creates a new cached pool. Every thread it makes is named IDLE_THREAD_NAME and
        // drops to background priority before running its task.
        return Executors.newCachedThreadPool(new ThreadFactory() {

            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Runs inside the new thread because the one-argument setThreadPriority
                        // applies to the calling thread.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                }, IDLE_THREAD_NAME);
            }
        });
    }

    public Log Log() {
        return new Log();
    }

    class SDKHandler implements InvocationHandler {

        private Object proxied;

        public SDKHandler(SetupDevModule module) {
            this.proxied = module;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            // Object methods such as equals, hashCode and toString go straight to the wrapped
            // module, not through the executor.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(proxied, args);
            }

            // void methods run asynchronously on the idle executor
            Type retType = method.getGenericReturnType();
            // A void method is fire-and-forget: the caller gets null at once, and any exception
            // the module throws is only printed, never passed back.
            if (Void.TYPE == retType) {
                defaultHttpExecutor().execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            method.invoke(proxied, args);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });

                return null;
            } else {
                try {
                    // Runs on the caller's thread. The InvocationTargetException is unwrapped so
                    // the caller sees the module's own exception.
                    return method.invoke(proxied, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }
        }
    }

    class SDKEngine {

        SetupDevModule bus;

        public SDKEngine() {
            bus = new SetupDevModule();
        }

        ISetupDevModule provideSetupDevBus() {
            return (ISetupDevModule) Proxy.newProxyInstance(ISetupDevModule.class.getClassLoader(),
                new Class<?>[]{ISetupDevModule.class}, new SDKHandler(bus));
        }
    }

    /**
     * log
     */
    public enum LogLevel {
        /**
         * For example, INFO gives log() true, logInfo() true and logError() false, while FULL
         * makes all three true.
         */
        NONE, INFO, ERROR, FULL, LogLevel;

        public boolean log() {
            return this != NONE;
        }

        public boolean logError() {
            return this == ERROR || this == FULL;
        }

        public boolean logInfo() {
            return this == INFO || this == FULL;
        }
    }

    /**
     * 网络是否可用
     */
    public boolean isConnected() {
        Context context = getContext();
        // Throws if init was never called, because getContext is still null then.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getSDKUserAgent() {
        StringBuilder userAgent = new StringBuilder();
        // This builds, for example, "fenvavelV2/1.2 (Pixel; 30 11; OpenSDK)". An unknown version name
        // gives "fenvavelV2/ (...)".
        userAgent.append(API_VERSION)
            .append("/")
            .append(getAppVersionName(mContext))
            .append(" ")
            .append("(")
            .append(Build.MODEL)
            .append("; ")
            .append(Build.VERSION.SDK)
            .append(" ")
            .append(Build.VERSION.RELEASE)
            .append("; ")
            .append("OpenSDK")
            .append(")");
        return userAgent.toString();
    }

    private String getAppVersionName(Context context) {
        // Falls back to "" when the context is null, when the version name is null or empty, or
        // when the package lookup throws.
        String versionName = "";
        try {
            if (context != null) {
                versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
                if (TextUtils.isEmpty(versionName)) {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * log 输出
     */
    public class Log {

        /**
         * Sends the message to the sink set by configLog when there is one, and otherwise to
         * OSLog.i. The check runs on every call, so a later configLog takes effect on Log objects
         * that already exist.
         */
        public final void log(String msg) {
            if (ErmuOpenSDK.this.log != null) {
                ErmuOpenSDK.this.log.log(msg);
            } else {
                OSLog.i(msg);
            }
        }
    }

}
