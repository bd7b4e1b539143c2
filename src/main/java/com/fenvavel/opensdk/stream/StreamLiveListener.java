package com.fenvavel.opensdk.stream;

public interface StreamLiveListener {

    void onStreamStatus(StreamStatus status);
}
