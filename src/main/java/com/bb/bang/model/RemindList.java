/*
 * Serializable wrapper around one list of users.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class RemindList implements Serializable {

    private List<User> users;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getUsers.
     */
    public RemindList(List<User> users) {
        this.users = users;
    }

    public List<User> getUsers() {
        return users;
    }
}
