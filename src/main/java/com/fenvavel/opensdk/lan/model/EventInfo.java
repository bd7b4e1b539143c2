/*
 * Holds one event as a pair of integer bounds, eventSt and eventEt, stored as given without any
 * ordering check.
 */
package com.fenvavel.opensdk.lan.model;

public class EventInfo {
    private int eventSt;
    private int eventEt;

    public int getEventSt() {
        return eventSt;
    }

    public void setEventSt(int eventSt) {
        this.eventSt = eventSt;
    }

    public int getEventEt() {
        return eventEt;
    }

    public void setEventEt(int eventEt) {
        this.eventEt = eventEt;
    }

    /**
     * Prints both fields, e.g. EventInfo{eventSt=5, eventEt=9}.
     */
    @Override
    public String toString() {
        return "EventInfo{" +
                "eventSt=" + eventSt +
                ", eventEt=" + eventEt +
                '}';
    }
}
