/*
 * Wraps a single long spaceTime value.
 */
package com.bb.bang.model;

public class AlarmWorkTimeModel {

    public long spaceTime;
}
