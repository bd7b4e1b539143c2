/*
 * Public-field record of a tag, its name and its LivesBean list, with each entry holding one live
 * item's ids, text and numbers.
 */
package com.bb.bang.model;

import java.util.List;

public class HomeIndex {


    public int tag;
    public String tagName;
    public List<LivesBean> lives;

    public static class LivesBean {

    public String id;
    public String title;
    public String thumbnail;
    public String addr;
    public String liveId;
    public String circleId;
    public int hot;
    public int camera;
    public double dis;
}
}
