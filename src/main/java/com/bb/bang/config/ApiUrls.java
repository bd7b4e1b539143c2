package com.bb.bang.config;

/**
 * Addresses of the app's backend. Every one is built from the Java system property
 * {@code bang.server} (default {@code http://127.0.0.1:10000}), read once when this class loads.
 */
public class ApiUrls {

    /** Backend root; every API path starting with a slash is appended to it. */
    public static final String LIVE_SERVER_URL = System.getProperty("bang.server", "http://127.0.0.1:10000");

    /** Circle share page; the circle id follows, then optionally "&cliveId=" and a channel id. */
    public static final String LIVE_INDEX_URL = LIVE_SERVER_URL + "/share/circle?circleId=";

    /** Share page of a personal live; the channel id follows. */
    public static final String LIVE_SHARE_URL = LIVE_SERVER_URL + "/share/live?liveId=";

    /** Share page of a circle live; the channel id follows. */
    public static final String LIVE_SHARE_CLID_URL = LIVE_SERVER_URL + "/share/clive?cliveId=";

    /** Personal home page; the uid follows. */
    public static final String MY_INDEX_URL = LIVE_SERVER_URL + "/share/user?uid=";

    /** Post page; the post id follows. */
    public static final String MSG_INDEX_URL = LIVE_SERVER_URL + "/share/msg?id=";
}
