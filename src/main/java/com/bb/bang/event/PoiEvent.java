/*
 * Carries one PoiItem from the AMap search library, fixed at construction.
 */
package com.bb.bang.event;

import com.amap.api.services.core.PoiItem;

public class PoiEvent {
    public final PoiItem poi;

    public PoiEvent(PoiItem poi) {
        this.poi = poi;
    }
}
