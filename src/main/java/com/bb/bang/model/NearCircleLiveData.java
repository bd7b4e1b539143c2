/*
 * Holds nearby results as public fields whose names match the JSON keys Gson reads: a URL prefix,
 * a count of nearby circles, a tag table keyed by digit strings and a list of live entries.
 */
package com.bb.bang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近的圈子与直播
 */
public class NearCircleLiveData implements Serializable {

    public String urlPrefix;
    public int myNearCircleNum;
    public LiveTagBean liveTag;
    /**
     * Typed as ArrayList, so it can be passed where an ArrayList is required.
     */
    public ArrayList<NearLiveListBean> nearLiveList;

    public static class LiveTagBean implements Serializable {
        @SerializedName("1")
        public String _$1;
        @SerializedName("2")
        public String _$2;
        @SerializedName("3")
        public String _$3;
        @SerializedName("4")
        public String _$4;
        @SerializedName("5")
        public String _$5;
        @SerializedName("6")
        public String _$6;
        @SerializedName("7")
        public String _$7;
        @SerializedName("8")
        public String _$8;
        @SerializedName("9")
        public String _$9;
    }

    public static class NearLiveListBean implements Serializable {
        public String id;
        public String circleId;
        public String title;
        public String thumbnail;
        public String addr;
        public int hot;
        public LocBean loc;
    }

    public static class LocBean implements Serializable {
        /**
         * A list of Double, so callers must check its size before get, since an empty or short
         * list throws.
         */
        public List<Double> coordinates;
    }

    public static class CircleListBean implements Serializable {
        public String name;
        public String avatar;
        public int hot;
    }
}
