package com.bb.bang.model;

import java.io.Serializable;

public class PositionCert extends Cert {

    private String startTime;
    private String endTime;
    private NewInfo newInfo;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public NewInfo getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(NewInfo newInfo) {
        this.newInfo = newInfo;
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
