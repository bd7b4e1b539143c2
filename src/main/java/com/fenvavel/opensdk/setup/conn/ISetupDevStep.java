/*
 * Contract for one setup implementation. init stores the device and its config, start begins the
 * sequence, and each step method runs one stage. stop aborts, and the listeners receive the
 * statuses that drive SetupStepScheduler.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

/**
 * 配置摄像机的各个步骤. 每步以 SetupStatus 报告结果, 由 SetupStepScheduler 串联.
 */
public interface ISetupDevStep {

    void init(CamDev dev, CamDevConf conf);

    void start();

    void registerDev();

    void connectDev();

    void configDev();

    void resetWifiNetwork();

    void checkDevOnline();

    void stop();

    void notifyManualAPThread();

    void addSetupStatusListener(SetupStatusListener listener);

    void addSetupProgressListener(SetupProgressListener listener);
}
