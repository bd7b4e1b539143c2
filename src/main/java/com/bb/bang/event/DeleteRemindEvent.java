/*
 * Carries no data; receivers can react only to the event type itself.
 */
package com.bb.bang.event;

public class DeleteRemindEvent {
    public DeleteRemindEvent() {
    }
}
