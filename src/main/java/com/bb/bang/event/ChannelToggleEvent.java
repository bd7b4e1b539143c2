/*
 * Carries a Channel and an enabled flag; the constructor takes the flag first.
 */
package com.bb.bang.event;

import com.bb.bang.model.Channel;

public class ChannelToggleEvent {
    public final boolean enabled;

    public final Channel channel;

    public ChannelToggleEvent(boolean enabled, Channel channel) {
        this.enabled = enabled;
        this.channel = channel;
    }
}
