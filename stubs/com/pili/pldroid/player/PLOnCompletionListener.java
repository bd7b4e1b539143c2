/*
 * Stand-in for PLDroidPlayer's listener called when a stream has played to its end.
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
