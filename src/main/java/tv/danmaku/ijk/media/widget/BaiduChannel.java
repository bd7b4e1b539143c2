/*
 * Sends microphone audio through native code using one static, shared channel. startAudio builds
 * an "_audio" push URL, creates the channel, sets the device id, token, user and device-type
 * options, then connects and starts it. pushAudio feeds buffers to the channel, and stopAudio
 * closes and drops it. Native libraries load once per process, and native init runs once per open
 * channel; both happen under the IjkMediaPlayer.class lock.
 */
package tv.danmaku.ijk.media.widget;

import static android.content.ContentValues.TAG;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import tv.danmaku.ijk.media.player.IjkLibLoader;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class BaiduChannel {

    private static IjkLibLoader sLocalLibLoader = new IjkLibLoader() {
        @Override
        public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
            System.loadLibrary(libName);
        }
    };

    private static volatile boolean mIsLibLoaded = false;
    private static volatile boolean mIsNativeInitialized = false;

    private static void loadLibrariesOnce(IjkLibLoader libLoader) {
        synchronized (IjkMediaPlayer.class) {
            if (!mIsLibLoaded) {
                // The flag is set only after both loads return, so a load that throws leaves it
                // false and the next instance tries again.
                libLoader.loadLibrary("cmsffmpeg");
                libLoader.loadLibrary("bdchannel");

                mIsLibLoaded = true;
            }
        }
    }

    private static void initNativeOnce() {
        synchronized (IjkMediaPlayer.class) {
            if (!mIsNativeInitialized) {
                _init();

                mIsNativeInitialized = true;
            }
        }
    }

    private static BaiduChannel _channel = null;

    // B25d 麦克风推送功能
    public static int startAudio(String chnUrl, String token)
    {
        if (TextUtils.isEmpty(chnUrl))
        {
            return -1;
        }

        int ret = -1;
        String deviceID = Uri.parse(chnUrl).getQueryParameter("deviceid");
        String UrlBase = "rtmp://"+ "bj.cam.baidu.com"+ ":1935"+ "/live/" + Uri.parse(chnUrl).getPathSegments().get(1);
        String urlAddr = (!TextUtils.isEmpty(chnUrl) && chnUrl.contains("?"))? chnUrl.substring(0, chnUrl.lastIndexOf("?")): UrlBase;
        urlAddr += "_audio?deviceid=" + deviceID;

        Log.d(TAG, "startAudio  0 : " + urlAddr);

        // _channel is assigned before Connect, so stopAudio can still close it when Connect or
        // Start fails.
        _channel = new BaiduChannel();
        _channel.SetOption("devid", deviceID);
        _channel.SetOption("accesstoken", token);
        _channel.SetOption("user", "true");
        _channel.SetOption("devtype", DevTypeB25d);

        Log.d(TAG, "startAudio  1 : " + chnUrl);

        ret = _channel.Connect(urlAddr);
        Log.d(TAG, "startAudio: 2" + ret);
        // Start runs only when Connect returned 0. The result is -1 for an empty URL, otherwise
        // Connect's failure code or Start's result.
        if (ret == 0)
        {
            ret = _channel.Start();
        }
        return ret;
    }


    private static final String DevTypeB25d = "2";

    public static void stopAudio()
    {
        if(_channel != null)
        {
            _channel.Close();
            _channel = null;
        }
    }

    public static int pushAudio(byte[] audioBuff)
    {
        // Valid only while _channel is set, between startAudio and stopAudio; the whole array
        // length is pushed.
        return _channel._push_data(audioBuff, audioBuff.length);
    }

    private BaiduChannel()
    {
        // Use the default loader backed by System.loadLibrary
        this(sLocalLibLoader);
    }

    private BaiduChannel(IjkLibLoader libLoader) {
        Init(libLoader);
    }

    private void Init(IjkLibLoader libLoader)
    {
        loadLibrariesOnce(libLoader);
        initNativeOnce();
    }

    private static native void _init();

    private native void _setoption(String key, String value);

    private native int _connect(String url);

    private native int _start();

    private native int _close();

    private native int _push_data(byte[] data, int length);

    private void SetOption(String key, String value){
        _setoption(key, value);
    }

    private int Connect(String url){
        return _connect(url);
    }

    private int Start(){
        return _start();
    }

    private int Close(){
        // Clearing the flag makes the next instance built by startAudio run _init again; the
        // libraries stay loaded.
        mIsNativeInitialized = false;
        return _close();
    }
}
