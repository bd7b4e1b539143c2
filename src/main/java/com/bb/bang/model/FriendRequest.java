/*
 * Friend request record: its id, the other User, an answer string, a limit int and a status code.
 * All of them are getter-only.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class FriendRequest implements Serializable {

    private String id;
    private User friend;
    private String answer;
    private int limit;
    private int status;

    public String getId() {
        return id;
    }

    public User getFriend() {
        return friend;
    }

    public String getAnswer() {
        return answer;
    }

    public int getLimit() {
        return limit;
    }

    public int getStatus() {
        return status;
    }
}
