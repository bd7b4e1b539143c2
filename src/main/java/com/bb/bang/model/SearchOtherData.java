/*
 * Holds two lists of small public-field beans, cliveList and circleList, each entry carrying
 * string ids and names.
 */
package com.bb.bang.model;

import java.util.List;

public class SearchOtherData {
    public List<CliveListBean> cliveList;
    public List<CircleListBean> circleList;

    public static class CliveListBean {

        public String circleId;
        public String id;
        public String name;
        public String title;

    }

    public static class CircleListBean {

        public String id;
        public String name;
    }

}
