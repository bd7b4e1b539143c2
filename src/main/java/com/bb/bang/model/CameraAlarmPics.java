/*
 * Alarm-picture response model that also serves as a list item. getItemType returns the type
 * field, so a multi-type adapter from the list library can choose a layout for each entry. It
 * carries a page cursor, alarm totals per type and a list of picture entries. mListBean and date
 * hold a single entry and a date on the same object.
 */
package com.bb.bang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CameraAlarmPics implements MultiItemEntity, Serializable {

    public String request_id;
    public SumBean sum;
    public PageBean page;
    public ListBean mListBean;
    public int count;
    public String date;

    public List<ListBean> list;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    public static class SumBean implements Serializable {
        public int alarmnum;
        public List<TypesBean> types;

        public static class TypesBean implements Serializable {

            public int total;
            public int type;

        }
    }


    public static class PageBean implements Serializable {
        public int total;
        public int next;
        public int current;
        public int prev;
    }

    /**
     * Each picture entry has a date, type, expiretime, time and url, plus two boolean flags that
     * start as false.
     */
    public static class ListBean implements Serializable {
        public String date;
        public int type;
        public int expiretime;
        public long time;
        public String url;
        public boolean isDelete;
        public boolean icCheck;


    }
}
