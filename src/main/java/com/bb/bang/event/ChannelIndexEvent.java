/*
 * Pairs a Channel with an int index, both fixed at construction.
 */
package com.bb.bang.event;

import com.bb.bang.model.Channel;

public class ChannelIndexEvent {
    public final int index;
    public final Channel channel;

    public ChannelIndexEvent(int index, Channel channel) {
        this.index = index;
        this.channel = channel;
    }
}
