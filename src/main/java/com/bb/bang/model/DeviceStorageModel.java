/*
 * Groups device storage, card and NAS status values in public fields that are read and written
 * directly. All are Strings except the int sdcard, which starts at 0.
 */
package com.bb.bang.model;

public class DeviceStorageModel {

    public String storage_total_size;
    public String storage_free_size;
    public String storage_type;
    public String nas;
    public String nas_status;
    public int sdcard;
    public String sdcard_status;
    public String timezone;
    public String request_id;
    public String storage_bitmode;
    public String storage_read_write;
    public String storage_start_time;
    public String storage_end_time;
}
