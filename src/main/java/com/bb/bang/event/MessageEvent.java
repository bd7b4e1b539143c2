/*
 * Carries one message string, fixed at construction and never changed afterwards.
 */
package com.bb.bang.event;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
