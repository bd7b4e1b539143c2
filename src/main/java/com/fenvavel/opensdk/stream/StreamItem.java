/*
 * Describes one stream source (a private or public live feed, or a cloud or card recording) and
 * gives it a type-specific identity so that items can be kept in hash-based sets. Each create
 * method sets the fields that matter for one kind and returns the same object, so calls chain off
 * a new instance. equals and hashCode then read only the fields tied to that kind. type must be
 * set before either is called, because both switch on it and a switch on a null enum throws
 * NullPointerException.
 */
package com.fenvavel.opensdk.stream;

public class StreamItem {

    /**
     * The kind chosen here decides which fields equals and hashCode use as the key.
     */
    enum StreamType {
        TYPE_PRIVATE,
        TYPE_PUBLIC,
        TYPE_CLOUD,
        TYPE_CARD
    }

    /**
     * Baidu creators set this to 1 and Lyy creators set it to 2; createCardRecord leaves it as it
     * was, which is 0 on a new item.
     */
    public int connectType;
    public StreamType type;
    public String deviceId;
    public String diskInfo;
    public String shareId;
    public String uk;
    /**
     * These are seconds: StreamLiveModule multiplies them by 1000L before formatting them as
     * dates.
     */
    public int startTime;
    public int endTime;

    @Override
    public int hashCode() {
        // Each kind folds its key fields with the usual 31 multiplier; for example, a cloud item
        // with a null deviceId, startTime 10 and endTime 20 hashes to ((31 + 0) * 31 + 10) * 31 +
        // 20 = 30121.
        int result = 1;
        switch (type) {
            case TYPE_PRIVATE:
                result = 31 + (deviceId == null ? 0 : deviceId.hashCode());
                break;
            case TYPE_PUBLIC:
                result = 31 + (shareId == null ? 0 : shareId.hashCode());
                result = 31 * result + (uk == null ? 0 : uk.hashCode());
                result = 31 * result + (connectType == 2 && deviceId != null ? deviceId.hashCode() : 0);
                break;
            case TYPE_CARD:
            case TYPE_CLOUD:
                result = 31 + (deviceId == null ? 0 : deviceId.hashCode());
                result = 31 * result + startTime;
                result = 31 * result + endTime;
                break;
        }
        return result;
    }

    /**
     * diskInfo is never compared, and connectType only picks a public item's key, so private items
     * with the same deviceId are equal whether built with connectType 1 or 2.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals a plain
        // StreamItem.
        if (getClass() != object.getClass()) {
            return false;
        }

        String deviceId1;
        String shareId1;
        String uk1;
        int startTime1;
        int endTime1;

        StreamItem item = (StreamItem) object;
        // Items of different kinds are never equal, even when they share a deviceId.
        if (type != item.type) {
            return false;
        }
        deviceId1 = item.deviceId;
        shareId1 = item.shareId;
        uk1 = item.uk;
        startTime1 = item.startTime;
        endTime1 = item.endTime;

        switch (type) {
            case TYPE_PRIVATE:
                // A null deviceId makes two distinct items unequal; only the identity check above
                // treats such an item as equal to itself.
                return deviceId != null && deviceId.equals(deviceId1);
            case TYPE_PUBLIC:
                // A Lyy public item (connectType 2) is known by its deviceId alone.
                if (connectType == 2) {
                    return deviceId != null && deviceId.equals(deviceId1);
                }
                return shareId != null && shareId.equals(shareId1) && uk != null && uk.equals(uk1);
            case TYPE_CLOUD:
            case TYPE_CARD:
                return deviceId != null && deviceId.equals(deviceId1) && startTime == startTime1
                        && endTime == endTime1;
            default:
                return false;
        }

    }

    /**
     * Each create method overwrites the fields it sets on this same object, and fields set by an
     * earlier create call stay in place.
     */
    public StreamItem createBaiduPri(String deviceId) {
        this.connectType = 1;
        type = StreamType.TYPE_PRIVATE;
        this.deviceId = deviceId;
        return this;
    }

    public StreamItem createBaiduPub(String shareId, String uk) {
        this.connectType = 1;
        type = StreamType.TYPE_PUBLIC;
        this.shareId = shareId;
        this.uk = uk;
        return this;
    }

    public StreamItem createLyyPri(String deviceId) {
        this.connectType = 2;
        type = StreamType.TYPE_PRIVATE;
        this.deviceId = deviceId;
        return this;
    }

    public StreamItem createLyyPub(String deviceId) {
        this.connectType = 2;
        type = StreamType.TYPE_PUBLIC;
        this.deviceId = deviceId;
        return this;
    }

    public StreamItem createBaiduCloudRecord(String deviceId, int startTime, int endTime) {
        this.connectType = 1;
        type = StreamType.TYPE_CLOUD;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    /**
     * This is the only creator that stores diskInfo.
     */
    public StreamItem createLyyCloudRecord(String deviceId, String diskInfo, int startTime,
            int endTime) {
        this.connectType = 2;
        type = StreamType.TYPE_CLOUD;
        this.diskInfo = diskInfo;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    /**
     * connectType is not set here.
     */
    public StreamItem createCardRecord(String deviceId, int startTime, int endTime) {
        type = StreamType.TYPE_CARD;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }
}
