/*
 * Parallel lists of user ids and names.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class ListUserBean implements Serializable {

    private List<String> uid;
    private List<String> uname;

    public List<String> getUid() {
        return uid;
    }

    /**
     * Only uid is settable, so replacing it can leave the two lists of different lengths.
     */
    public void setUid(List<String> uid) {
        this.uid = uid;
    }

    public List<String> getUname() {
        return uname;
    }
}
