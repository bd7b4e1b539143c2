/*
 * Value object that carries one CameraAlarmStatus in a public, reassignable field.
 */
package com.bb.bang.event;

import com.bb.bang.model.CameraAlarmStatus;

public class AlarmStatusEvent {
    public CameraAlarmStatus alarmStatus;

    public AlarmStatusEvent(CameraAlarmStatus alarmStatus) {
        this.alarmStatus = alarmStatus;
    }
}
