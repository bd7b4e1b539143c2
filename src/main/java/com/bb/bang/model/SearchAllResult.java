/*
 * Holds a combined search reply as public fields: three counts, a type, a urlPrefix and four lists
 * of nested bean types. The beans are static nested classes, so SearchResultModel can hold one of
 * each per row without a SearchAllResult instance. None of them has accessors, and the counts are
 * stored apart from the lists, so nothing keeps them equal to any list size.
 */
package com.bb.bang.model;

import java.util.List;

public class SearchAllResult {

    public int cCount;
    public int lCount;
    public int uCount;
    public int type;
    public String urlPrefix;

    public List<ClListBean> clList;

    public List<ListBean> list;

    public List<ClistBean> clist;

    public List<UlistBean> ulist;

    public static class ClListBean {
                public String addr;
                public String circleId;
                public String circleName;
                public int hot;
                public String id;
                public String info;
                public int isAuth;
                public int limit;
                public int liveStatus;
                public int status;
                public int tag;
                public String tagText;
                public String title;

    }

    public static class ListBean {
        public String id;
        public String circleName;
        public String imgUrl;

        public String text;

        public int type;
    }

    /**
     * ClistBean, held in clist, differs from ClListBean, held in clList, only by the case of one
     * letter; they are separate types with different fields, so pick the right one when adding a
     * field.
     */
    public static class ClistBean {
        public String addr;
        public int auth;
        public String alias;
        public String avatar;
        public String bgImg;
        public double dis;
        public int hot;
        public String id;
        public String intro;
        public int joinstatus ;
        public int lCount;
        public int limit;
        public int mCount;
        public String name;
        public String question;
        public int role;

        public String tagText;
        public int isblacklist;
    }

    public static class UlistBean {
                public int addrAuth;
                public String avatar;
                public String company;
                public String id;
                public String industry;
                public String intro;
                public String posAuth;
                public String position;
                public String realname;

    }
}
