/*
 * Public-field model for a paged device alarm response with a request id, page cursor, count and
 * one entry per device. Each device entry holds its latest alarm, an alarm count, and totals per
 * type, each further split by sensor type.
 */
package com.bb.bang.model;

import java.util.List;

public class AlarmDevices {

    public String request_id;
    public PageBean page;
    public int count;
    public List<ListBean> list;

    /**
     * Total count plus the next, current and previous page numbers.
     */
    public static class PageBean {
        public int total;
        public int next;
        public int current;
        public int prev;
    }

    public static class ListBean {
        public String description; //设备别名
        public String deviceid;
        public AlarmBean alarm;
        public int alarmnum;
        public List<TypesBean> types;

        public static class AlarmBean {
            public int type;
            public int time;
            public String url;
        }

        public static class TypesBean {
            public int total;
            public int type;
            public List<SensortypesBean> sensortypes;

            public static class SensortypesBean {

                public int sensortype;
                public int total;

            }
        }
    }
}
