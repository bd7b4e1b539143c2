/*
 * Position certification extending Cert: adds start and end time strings and a nested NewInfo
 * holding company, position, its own dates and a picture.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class PositionCert extends Cert {

    /**
     * Times are strings, so callers do any parsing or ordering; this pair is separate from
     * NewInfo's pair.
     */
    private String startTime;
    private String endTime;
    private NewInfo newInfo;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public NewInfo getNewInfo() {
        return newInfo;
    }

    /**
     * 职位认证的新资料
     */
    public static class NewInfo implements Serializable {

        private String company;
        private String position;
        private String startTime;
        private String endTime;
        private String picture;

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPicture() {
            return picture;
        }
    }
}
