/*
 * Serializable holder for a request id and a set of alarm settings, every one kept as a String,
 * including start, end, level, repeat and cron values.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class CameraAlarmStatus implements Serializable {

    public String request_id;
    public String alarm_mail;
    public String alarm_move;
    public String alarm_start;
    public String alarm_end;
    public String alarm_audio_level;
    public String alarm_move_level;
    public String alarm_repeat;
    public String alarm_cron;
    public String alarm_push;
    public String alarm_audio;
}
