/*
 * Carries the attributes of one recording as plain fields, which are set through a constructor or
 * setters and read back through getters. One derived getter turns the stored hasRecDate string
 * into a number through LanUtil. The class declares Parcelable, so describeContents and
 * writeToParcel are present as that interface requires. No field is validated, so callers supply
 * consistent start, end and alarm values themselves.
 */
package com.fenvavel.opensdk.lan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvavel.opensdk.lan.utils.LanUtil;

public class CamRecord implements Parcelable {
    private int             startTime;
    private int             endTime;
    private String          diskInfo;
    private String          timeLen;
    private String          fileLen;
    private String          timezone;
    private String          eventsUrl;
    private int             recType;
    private String          hasRecDate;
    private int             hasRecNum;
    private String          devIP;
    private boolean         isLyy;
    private boolean         isCardRecord;
    private boolean         isRemoteCardRecord;
    private int             alarmSt;
    private int             alarmEt;
    private String          devToken;

    public String getEventsUrl() {
        return eventsUrl;
    }

    public void setEventsUrl(String eventsUrl) {
        this.eventsUrl = eventsUrl;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    /**
     * Passes hasRecDate unchanged to LanUtil.dateToTimeStamp2 and divides the result by 1000 with
     * integer division, which drops any remainder: a result of 1234567 gives 1234. The string is
     * not checked here, so its format has to suit that utility.
     */
    public long getHasRecordDate() {
		return LanUtil.dateToTimeStamp2(getHasRecDate())/1000;
    }

    public String getDevIP() {
        return devIP;
    }

    public void setDevIP(String devIP) {
        this.devIP = devIP;
    }

    public int getHasRecNum() {
        return hasRecNum;
    }

    public void setHasRecNum(int hasRecNum) {
        this.hasRecNum = hasRecNum;
    }

    public String getHasRecDate() {
        return hasRecDate;
    }

    public void setHasRecDate(String hasRecDate) {
        this.hasRecDate = hasRecDate;
    }

    public boolean isLyy() {
        return isLyy;
    }

    public void setLyy(boolean lyy) {
        isLyy = lyy;
    }

    public boolean isCardRecord() {
        return isCardRecord;
    }

    public void setCardRecord(boolean cardRecord) {
        isCardRecord = cardRecord;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getAlarmSt() {
        return alarmSt;
    }

    public void setAlarmSt(int alarmSt) {
        this.alarmSt = alarmSt;
    }

    public int getAlarmEt() {
        return alarmEt;
    }

    public void setAlarmEt(int alarmEt) {
        this.alarmEt = alarmEt;
    }

    public boolean isRemoteCardRecord() {
        return isRemoteCardRecord;
    }

    public void setRemoteCardRecord(boolean remoteCardRecord) {
        isRemoteCardRecord = remoteCardRecord;
    }

    /**
     * Leaves every field at its Java default: numbers 0, flags false and strings null.
     */
    public CamRecord(){}

    /**
     * Parameters do not follow field order: eventsUrl and recType come before diskInfo, and
     * timezone is last. Because several adjacent parameters are Strings, a swapped argument still
     * compiles and silently lands in the wrong field.
     */
    public CamRecord(int startTime, int endTime, String eventsUrl,int recType,String diskInfo,boolean isLyy,boolean isCardRecord,
                     String timeLen, String fileLen,String hasRecDate,int hasRecNum,String devIP,String timezone){
        // The constructor does not take isRemoteCardRecord, alarmSt, alarmEt or devToken; they
        // stay false, 0, 0 and null until their setters are called.
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventsUrl = eventsUrl;
        this.recType = recType;
        this.diskInfo = diskInfo;
        this.isLyy = isLyy;
        this.isCardRecord = isCardRecord;
        this.timeLen = timeLen;
        this.fileLen = fileLen;
        this.hasRecDate = hasRecDate;
        this.hasRecNum = hasRecNum;
        this.devIP = devIP;
        this.timezone = timezone;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getDiskInfo() {
        return diskInfo;
    }

    public void setDiskInfo(String diskInfo) {
        this.diskInfo = diskInfo;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public String getFileLen() {
        return fileLen;
    }

    public void setFileLen(String fileLen) {
        this.fileLen = fileLen;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getDevToken() {
        return devToken;
    }

    /**
     * Returning 0 reports that the parcel contents include no special objects such as file
     * descriptors.
     */
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
	}

}
