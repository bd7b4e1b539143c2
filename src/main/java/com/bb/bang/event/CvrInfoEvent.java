package com.bb.bang.event;

import com.bb.bang.model.FenvavelCvrInfo;

/**
 * Wraps one FenvavelCvrInfo reference, and null passes through unchecked.
 */
public class CvrInfoEvent {
    public final FenvavelCvrInfo cvrInfo;

    public CvrInfoEvent(FenvavelCvrInfo cvrInfo) {
        this.cvrInfo = cvrInfo;
    }
}
