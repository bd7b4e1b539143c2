/*
 * Carries a Channel and whether it is selected; the constructor takes the channel first.
 */
package com.bb.bang.event;

import com.bb.bang.model.Channel;

public class ChannelSelectEvent {
    public final boolean selected;

    public final Channel channel;

    public ChannelSelectEvent(Channel channel, boolean selected) {
        this.channel = channel;
        this.selected = selected;
    }
}
