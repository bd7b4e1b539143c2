/*
 * Holds a list of entries, each with a time and a type.
 */
package com.bb.bang.model;

import java.util.List;

public class AlarmAlbumDeleteModel {
    public List<ListBean> list;


    public static class ListBean {
        public long time;
        public int type;
    }
}
