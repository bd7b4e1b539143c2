package com.bb.bang.event;

import com.bb.bang.model.FenvavelStatus;

/**
 * Wraps one FenvavelStatus reference, and null passes through unchecked.
 */
public class StatusEvent {
    public final FenvavelStatus status;

    public StatusEvent(FenvavelStatus status) {
        this.status = status;
    }
}
