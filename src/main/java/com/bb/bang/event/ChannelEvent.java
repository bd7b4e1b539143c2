/*
 * Carries one Channel reference, fixed at construction and never replaced.
 */
package com.bb.bang.event;

import com.bb.bang.model.Channel;

public class ChannelEvent {
    public final Channel channel;

    public ChannelEvent(Channel channel) {
        this.channel = channel;
    }
}
