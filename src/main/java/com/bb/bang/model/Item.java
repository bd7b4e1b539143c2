package com.bb.bang.model;

import java.io.Serializable;

public class Item implements Serializable {

    private int itemType;
    private long headerType;
    public String clid;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getHeaderType() {
        return headerType;
    }

    public void setHeaderType(long headerType) {
        this.headerType = headerType;
    }
}
