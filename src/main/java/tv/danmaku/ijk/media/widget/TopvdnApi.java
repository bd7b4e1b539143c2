/*
 * Wraps native calls for a service started by start_lyy_service: RTMP or P2P live connections,
 * recorded playback, audio push, and sending an SSID and password. start_lyy_service creates the
 * shared _topvdnapi instance. The connect, push, disconnect, stop and Wi-Fi methods all call into
 * that instance, so start_lyy_service must run first. Native libraries load once per process under
 * the class lock. Live connections keep native handles in four two-int slots, and playback keeps a
 * string address from which its fd is parsed back at close.
 */
package tv.danmaku.ijk.media.widget;

import static android.content.ContentValues.TAG;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.annotations.CalledByNative;

public final class TopvdnApi {

    /**
     * Default loader for the no-argument constructor; the CmsLibLoader constructor lets a caller
     * supply its own.
     */
    private static CmsLibLoader sLocalLibLoader = new CmsLibLoader() {
        @Override
        public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
            System.loadLibrary(libName);
        }
    };

    interface CmsLibLoader {
        void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
    }

    private static volatile boolean mIsLibLoaded = false;
    private static volatile boolean mIsNativeInitialized = false;

    public static void loadLibrariesOnce(CmsLibLoader libLoader) {
        synchronized (TopvdnApi.class) {
            if (!mIsLibLoaded) {
                // SDK_topvdn loads before cmslyy. The flag is set only after both return, so a
                // failed load is tried again by the next instance.
                libLoader.loadLibrary("SDK_topvdn");
                libLoader.loadLibrary("cmslyy");


                mIsLibLoaded = true;
            }
        }
    }

    private static void initNativeOnce() {
        synchronized (TopvdnApi.class) {
            if (!mIsNativeInitialized) {
                mIsNativeInitialized = true;
            }
        }
    }

    /**
     * Static, so each new instance replaces it. It is bound to the creating thread's looper, or to
     * the main looper when that thread has none.
     */
    private static EventHandler mEventHandler;

    private static TopvdnApi _topvdnapi = null;

    public static void send_smartconfig_wifi(String ssid, String password, byte authmode, String token, int time, short is_pre) throws IllegalStateException {
        _topvdnapi.cmsMSendWifiInfo(ssid, password, authmode, token, time, is_pre);
    }

    public static int start_lyy_service(String server, String itag, byte[] fTag)
    {
        // Each call builds a new instance and replaces the shared one.
        _topvdnapi = new TopvdnApi();
        return _topvdnapi.lyy_start(server, itag, fTag);
    }

    public static void stop_lyy_service(){
        _topvdnapi.lyy_stop();
    }

    public static int connect_rtmp_live(String rtmp)
    {
        _topvdnapi.lyy_log();
        // lyy_log runs before each RTMP connect.
        return _topvdnapi.lyy_conn_rtmp_cam(rtmp);

    }

    public static int connect_p2p_live(String p2p,String aes,int mode)
    {

        return _topvdnapi.lyy_conn_p2p_cam(p2p,aes,mode);

    }
    public static int connect_record(String itag, String uri, int ctype, int ntime, int nside)
    {

        int record = _topvdnapi._lyy_vod_open(itag, uri, ctype, ntime, nside);

        return record;
    }


    public static int pushAudio(byte[] audioBuff)
    {
        return _topvdnapi.lyy_push_data(audioBuff);
    }

    public static void rtmp_disconnect()
    {
        _topvdnapi.lyy_disconn_cam_rtmp();
    }

    public static void record_disconnect() {
        _topvdnapi.lyy_disconn_cam_vod();
    }

    public TopvdnApi() {
        this(sLocalLibLoader);
    }

    public TopvdnApi(CmsLibLoader libLoader) {
        initLyy(libLoader);
    }

    private void initLyy(CmsLibLoader libLoader) {
        loadLibrariesOnce(libLoader);
        initNativeOnce();

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    private static String mVodAddr = null;

    public static String getLyyVodPath() {
        return mVodAddr;
    }

    private static class EventHandler extends Handler {
        private WeakReference<TopvdnApi> mWeakPlayer;

        public EventHandler(TopvdnApi mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<TopvdnApi>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                TopvdnApi player = mWeakPlayer.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @CalledByNative
    private static void postEventFromNative(Object weakThiz, int what,
                                            int arg1, int arg2, String msg) {
        try {
            TopvdnApi player = null;
            // A message is sent only when weakThiz is null or its referent is gone. It carries
            // what and msg, with a null msg turned into "", but not arg1 or arg2. Any exception,
            // such as a failed cast, is printed and swallowed.
            if (weakThiz == null || ((player = (TopvdnApi) ((WeakReference) weakThiz).get()) == null)) {
                Message m = new Message();
                m.what = what;
                m.obj = msg == null? "" : msg;

                mEventHandler.sendMessage(m);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four connection slots filled by native code. Index 1 holds the connection handle and -1
     * marks the slot free; lyy_push_data reads only mLyyFD.
     */
    private int[] mLyyFD = new int[] {-1, -1};
    private int[] mLyyFD1 = new int[] {-1, -1};
    private int[] mLyyFD2 = new int[] {-1, -1};
    private int[] mLyyFD3 = new int[] {-1, -1};

    private int _lyy_vod_open(String itag, String uri, int ctype, int ntime, int nside) {
        int ret = lyy_vod_open(itag, uri, ctype, ntime, nside);

        mVodAddr = ret < 0? null : "lyy://vod_" + ret + "_" + ctype + "_" + ntime;

        Log.d(TAG, "_lyy_vod_open:   ret : " + ret + "mVodAddr :" + mVodAddr);

        return ret;
    }

    private int lyy_conn_rtmp_cam(String rtmp) {
        // Uses the first of the four slots whose index 1 is -1. When all four are in use, mLyyFD's
        // handle is closed and mLyyFD is used again.
        return (mLyyFD[1] == -1) ? lyy_conn_rtmp_cam(rtmp, mLyyFD)
                :(mLyyFD1[1] == -1) ? lyy_conn_rtmp_cam(rtmp, mLyyFD1)
                :(mLyyFD2[1] == -1) ? lyy_conn_rtmp_cam(rtmp, mLyyFD2)
                :(mLyyFD3[1] == -1) ? lyy_conn_rtmp_cam(rtmp, mLyyFD3)
                : reuse_rtmp_slot(rtmp, mLyyFD);
    }

    private int reuse_rtmp_slot(String rtmp, int[] fds) {
        lyy_disconn_cam_rtmp(fds[1]);
        // The closed handle is cleared before the same array is passed to the native connect.
        fds[1] = -1;
        return lyy_conn_rtmp_cam(rtmp, fds);
    }

    private int lyy_conn_p2p_cam(String p2p, String aes,int mode) {
        int ret = lyy_conn_p2p_cam(p2p, aes,mode, mLyyFD);
        // P2P shares mLyyFD. On success index 1 is reset to -1, so lyy_push_data takes the plain
        // push and the next RTMP connect may take mLyyFD.
        if (ret == 0) {
            mLyyFD[1] = -1;
        }
        return ret;
    }

    private int lyy_push_data(byte[] audioBuff) {
        // Null or empty input returns -1 without a native call. A negative mLyyFD[1] selects the
        // plain push; otherwise the RTMP push goes to that handle.
        if ((audioBuff==null) || audioBuff.length == 0)
           return -1;
        if (mLyyFD[1] < 0)
        return lyy_push_data(audioBuff, audioBuff.length);
       return lyy_push_data_rtmp(audioBuff, audioBuff.length, mLyyFD[1]);
    }
    private int pushAudio(byte[] audioBuff, int len) {
        if ((audioBuff==null) || audioBuff.length == 0)
            return -1;
        if (mLyyFD[1] == -1)
            return lyy_push_data(audioBuff, len);
        return lyy_push_data_rtmp(audioBuff, len, mLyyFD[1]);
    }
    private void lyy_disconn_cam_rtmp() {
        // Each slot holding a handle is closed and marked free.
        if (mLyyFD[1] >= 0) {
            lyy_disconn_cam_rtmp(mLyyFD[1]);
            mLyyFD[1] = -1;
        }
        if (mLyyFD1[1] >= 0) {
            lyy_disconn_cam_rtmp(mLyyFD1[1]);
            mLyyFD1[1] = -1;
        }
        if (mLyyFD2[1] >= 0) {
            lyy_disconn_cam_rtmp(mLyyFD2[1]);
            mLyyFD2[1] = -1;
        }
        if (mLyyFD3[1] >= 0) {
            lyy_disconn_cam_rtmp(mLyyFD3[1]);
            mLyyFD3[1] = -1;
        }
        else {
            lyy_disconn_cam();
        }
    }


    private void lyy_disconn_cam_vod() {
        int fd = getVodFd();
        // Only a parsed fd of 0 or more is closed. Clearing mVodAddr then makes getLyyVodPath
        // return null and turns a second call into a no-op.
        if (fd >= 0) {
            lyy_disconn_cam_vod(fd);
            mVodAddr = null;
        }
    }

    // The fd is the second "_"-separated field of the vod address
    private int getVodFd() {

        int fd = -1;

        if (mVodAddr != null) {

            String[] parts = mVodAddr.split("_");
            fd = parts.length < 2? -2 : Integer.parseInt(parts[1]);
        }

        return fd;
    }

    // lyy特有接口
    private native int lyy_conn_p2p_cam(String p2p, String aes, int timeout, int[] fds);
    private native int lyy_conn_rtmp_cam(String rtmp, int[] fds);
    private native int lyy_push_data(byte[] audioBuff, int len);
    private native int lyy_push_data_rtmp(byte[] audioBuff, int len, int fd);
    private native void lyy_disconn_cam_rtmp(int fd);
    private native void lyy_disconn_cam();
    private native void lyy_disconn_cam_vod(int fd);

    private native int lyy_start(String server, String itag, byte[] fTag);
    private native String lyy_get_debug_info();
    private native void lyy_get_data(int count);
    private native void lyy_log();
    private native void lyy_stop();
    private native int lyy_vod_open(String path, String conf, int ctype, int lmttime, int nside);
    private native int lyy_vod_seek(int fd, int nSize);

    private native void cmsMSendWifiInfo(String ssid, String password, byte authmode, String token, int time, short is_pre) throws IllegalStateException;

}
