/*
 * Base list entry: getItemType fulfils MultiItemEntity, which multi-type adapters in
 * BaseRecyclerViewAdapterHelper use to choose a layout per item. A long headerType and a public
 * clid string are passed to every subclass.
 */
package com.bb.bang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Item implements MultiItemEntity, Serializable {

    /**
     * Defaults to 0, so items never given a type all share type 0.
     */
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
