package com.fenvavel.opensdk.stream;

/**
 * 直播队列
 */
public interface IStreamLiveModule {

    void configureBaiduAccessToken(String token);

    void configureAccessToken(String token);

    void configureLyyUserToken(String token);

    void configureLyyUserConfig(String config);

    void configureMultiLiveCount(int multiCount);

    void start();

    void pre();

    void next();

    void stop();

    void addStreamLiveListener(StreamLiveListener callback);
}
