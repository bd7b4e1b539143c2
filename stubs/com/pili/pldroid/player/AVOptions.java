/*
 * Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry serves: the player's
 * options, kept by key.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_FAST_OPEN = "fast-open";
    public static final String KEY_OPEN_RETRY_TIMES = "open-retry-times";
    public static final String KEY_LOG_LEVEL = "log-level";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_CACHE_BUFFER_DURATION = "cache-buffer-duration";
    public static final String KEY_MAX_CACHE_BUFFER_DURATION = "max-cache-buffer-duration";
    public static final String KEY_ACCURATE_SEEK = "accurate-seek";
    public static final String KEY_PREFER_FORMAT = "prefer-format";
    public static final String KEY_VIDEO_DATA_CALLBACK = "video-data-callback";

    private final Map<String, Integer> integers = new HashMap<>();

    /**
     * The value is only stored and never read here, whereas the real player applies these options
     * when it opens a stream.
     */
    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}
