package com.bb.bang.model;

import java.io.Serializable;

public class CreateCircleApplyInfo implements Serializable {

    private String circleName;
    private String type;
    private String userName;

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
