/*
 * Implements the live-stream module. It holds a set of stream items, one listener, an access token
 * and a multi-live count. next sends three Lyy private items, each with a play URL, to the
 * listener as STREAM_OK statuses in a fixed order, and stop empties the set. getCallable wraps one
 * item in a task that chooses how to get its playback source by the item's type. callback logs
 * each task lifecycle event using the index and thread name read from that task's Bundle.
 */
package com.fenvavel.opensdk.stream;

import android.os.Bundle;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.StreamMediaApi;
import com.fenvavel.opensdk.api.model.LiveMedia;
import com.fenvavel.opensdk.lan.impl.NasDevImpl;
import com.fenvavel.opensdk.queue.TaskCallable;
import com.fenvavel.opensdk.queue.TaskCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 直播队列处理类
 *
 * @see ErmuOpenSDK
 */
public class StreamLiveModule implements IStreamLiveModule {

    /**
     * A LinkedHashSet keeps insertion order and drops items that StreamItem.equals treats as the
     * same key.
     */
    private Set<StreamItem> streamSet = new LinkedHashSet<>();
    // 视频监听事件回调
    private StreamLiveListener listener;
    /**
     * Baidu Live play的Access Token
     */
    private String accessToken;

    /**
     * Starts at 1 and is replaced by configureMultiLiveCount with whatever value is passed.
     */
    private int multi = 1;

    @Override
    public void configureBaiduAccessToken(String token) {

    }

    @Override
    public void configureAccessToken(String token) {
        this.accessToken = token;
    }

    @Override
    public void configureLyyUserToken(String token) {

    }

    @Override
    public void configureLyyUserConfig(String config) {

    }

    @Override
    public void configureMultiLiveCount(int multiCount) {
        this.multi = multiCount;
    }

    @Override
    public void start() {

    }

    @Override
    public void pre() {

    }

    @Override
    public void next() {
        // The status is reset to STREAM_OK and refilled before each callback. Each delivery is a
        // direct call, so the listener receives the three items in this order on the caller's
        // thread.
        StreamStatus status = StreamStatus.STREAM_OK;
        StreamItem item = new StreamItem().createLyyPri("137893701259");
        LiveMedia live = new LiveMedia();
        live.setPlayUrl("rtmp://rtmp8.public.topvdn.cn/live/537002498_134283008_1461141125_6ffc90adf10f9f4f90a7ed2c70f8e516");
        status.setStreamItem(item).setLiveMedia(live);

        // With no listener registered, the status built above is simply dropped.
        if (null != listener) {
            listener.onStreamStatus(status);
        }

        status = StreamStatus.STREAM_OK;
        item = new StreamItem().createLyyPri("137893701260");
        live = new LiveMedia();
        live.setPlayUrl("rtmp://rtmp8.public.topvdn.cn/live/537002498_134283008_1461803478_6195f0337c9db77ccb89b05f91b7519e");
        status.setStreamItem(item).setLiveMedia(live);

        if (null != listener) {
            listener.onStreamStatus(status);
        }

        status = StreamStatus.STREAM_OK;
        item = new StreamItem().createLyyPri("137893701261");
        live = new LiveMedia();
        live.setPlayUrl("rtmp://rtmp8.public.topvdn.cn/live/537002008_134283008_1461803374_88ec08788f46d3251d506cca448773ec");
        status.setStreamItem(item).setLiveMedia(live);

        if (null != listener) {
            listener.onStreamStatus(status);
        }
    }

    @Override
    public void stop() {
        // Only the set is emptied; the listener, the token and the multi-live count keep their
        // values.
        if (streamSet != null) {
            streamSet.clear();
        }
    }

    @Override
    public void addStreamLiveListener(StreamLiveListener callback) {
        // Only one listener is held: a later call replaces it, and passing null detaches it.
        this.listener = callback;
    }

    /**
     * 构造回放URL
     */
    private String getBaiduRecordUrl(String accessToken, String deviceId, int startTime,
            int endTime) {
        // The values are appended as given, with no URL encoding. For example, deviceId "d1",
        // startTime 100 and endTime 200 give
        // "<endpoint>/v2/pcs/device?method=vod&access_token=<token>&deviceid=d1&st=100&et=200".
        StringBuilder sb = new StringBuilder();
        sb.append(ErmuOpenSDK.newInstance().getEndpoint()).append("/v2/pcs/device?");
        sb.append("method=vod&");
        sb.append("access_token=" + accessToken);
        sb.append("&deviceid=" + deviceId);
        sb.append("&st=" + startTime);
        sb.append("&et=" + endTime);

        return sb.toString();
    }

    /**
     * Takes milliseconds since the epoch and formats them in the device's default time zone. A new
     * SimpleDateFormat is made on each call, so no formatter instance is shared between task
     * threads.
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = dateFormat.format(date);
        return result;
    }

    /**
     * Each handler reads "index" and "task_thread" from the Bundle and only logs them.
     * Bundle.getInt returns 0 for a missing key, and a null bundle throws NullPointerException.
     */
    final TaskCallback<String> callback = new TaskCallback<String>() {
        @Override
        public void onTaskCancelled(String result, Bundle bundle) {
            int index = bundle.getInt("index");
            String thread = bundle.getString("task_thread");
            OSLog.i("task cancelled  index:" + index + " thread:" + thread);
        }

        @Override
        public void onTaskStarted(String result, Bundle bundle) {
            int index = bundle.getInt("index");
            OSLog.i("task started  index:" + index);
        }

        @Override
        public void onTaskFinished(String result, Bundle bundle) {
            int index = bundle.getInt("index");
            String thread = bundle.getString("task_thread");
            OSLog.i("task finished  index:" + index + " thread:" + thread);
        }

        @Override
        public void onTaskSuccess(String result, Bundle bundle) {
            int index = bundle.getInt("index");
            String threadStr = bundle.getString("task_thread");
            OSLog.i("task success, index:" + index + " thread: " + threadStr);

        }

        @Override
        public void onTaskFailure(Throwable error, Bundle bundle) {
            int index = bundle.getInt("index");
            String threadStr = bundle.getString("task_thread");
            OSLog.i("task failure index:" + index + " thread:" + threadStr);
        }
    };

    private Callable<String> getCallable(final StreamItem item) {
        // The class name is passed to TaskCallable as the task's tag.
        Callable<String> callable = new TaskCallable<String>(StreamLiveModule.class.getName()) {

            @Override
            public String call() throws Exception {

                // The item's fields are read when call() runs, not when the callable is created,
                // so any change to the item made before the task starts is seen here.
                String deviceId = item.deviceId;
                String shareId = item.shareId;
                String shareUk = item.uk;
                int startTime = item.startTime;
                int endTime = item.endTime;

                // 1. Step1: 获取URL

                switch (item.type) {
                    case TYPE_CLOUD: {
                        // 非乐云云录像: 构造百度回放url
                        if (item.connectType != 2) {
                            getBaiduRecordUrl(accessToken, deviceId, startTime, endTime);
                        }
                    }
                    break;
                    case TYPE_CARD: {
                        new NasDevImpl("");

                        // The seconds are multiplied as a long; for example, 1500000000 * 1000
                        // would overflow an int.
                        formatTime(startTime * 1000L);
                        formatTime(endTime * 1000L);
                    }
                    break;
                    // This branch covers TYPE_PRIVATE and TYPE_PUBLIC. A private item sends the
                    // token with empty share fields, and a public item sends its shareId and uk
                    // with an empty token.
                    default: {
                        // 百度直播, 乐云直播获取播放URL
                        LiveMedia liveMedia = (item.type == StreamItem.StreamType.TYPE_PRIVATE
                                ? StreamMediaApi.apiLivePlay(deviceId, accessToken, "", "")
                                : StreamMediaApi.apiLivePlay(deviceId, "", shareId, shareUk)).getLiveMedia();
                        liveMedia.getType();
                    }
                }

                // The same string is returned for every item type and every branch.
                return "hello, world";
            }
        };
        return callable;
    }
}
