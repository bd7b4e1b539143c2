package com.bb.bang.event;

import com.bb.bang.model.FenvavelPowerInfo;

/**
 * Wraps one FenvavelPowerInfo reference, and null passes through unchecked.
 */
public class PowerInfoEvent {
    public final FenvavelPowerInfo powerInfo;

    public PowerInfoEvent(FenvavelPowerInfo powerInfo) {
        this.powerInfo = powerInfo;
    }
}
