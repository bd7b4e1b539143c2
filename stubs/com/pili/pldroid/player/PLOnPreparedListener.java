/*
 * Stand-in for PLDroidPlayer's listener called when a stream is ready to play.
 */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
