/*
 * Callback contract for starting playback of a Channel and entering or leaving full-screen mode.
 */
package com.bb.bang.manager;

import com.bb.bang.model.Channel;

public interface LivesManager {
    void onStartPlay(Channel channel);
    void onFullScreen();
    void onUnFullScreen();
}
