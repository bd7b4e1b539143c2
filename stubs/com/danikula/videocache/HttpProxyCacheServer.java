/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: the proxy
 * that would play a video through a local cache. Here nothing is cached and the player is given
 * the video's own address.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
