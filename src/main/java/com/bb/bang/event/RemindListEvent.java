/*
 * Carries one RemindList reference, fixed at construction and never replaced afterwards.
 */
package com.bb.bang.event;

import com.bb.bang.model.RemindList;

public class RemindListEvent {
    public final RemindList remindList;

    public RemindListEvent(RemindList remindList) {
        this.remindList = remindList;
    }
}
