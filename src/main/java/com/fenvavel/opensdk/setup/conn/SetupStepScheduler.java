/*
 * Drives an ISetupDevStep as a state machine. It registers itself as the step's status listener,
 * and each success status it hears queues the next step on one worker thread, so steps never
 * overlap and run in the order queued. startSetup runs the whole chain from start, while
 * registerDev runs registration alone. stopSetup stops the step and shuts the worker down, after
 * which no further step is queued.
 */
package com.fenvavel.opensdk.setup.conn;

import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 串行调度配置步骤: 环境检查 -> 注册(或授权) -> 连接设备 -> 配置设备 -> 恢复WiFi -> 确认上线.
 * 每步成功的状态启动下一步; 其他状态不再推进. 步骤在调度线程上执行, 因为连接设备时可能等待手动AP.
 */
public class SetupStepScheduler implements SetupStatusListener {

    private final ISetupDevStep step;
    /**
     * With a single thread, tasks run one at a time, so a step that blocks holds back every later
     * one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** 仅注册(registerDev), 不继续后面的步骤 */
    private boolean registerOnly;

    public SetupStepScheduler(ISetupDevStep step) {
        this.step = step;
        // Registered in the constructor so that no status the step emits after construction is
        // missed.
        step.addSetupStatusListener(this);
    }

    public void startSetup(final CamDev dev, final CamDevConf conf) {
        registerOnly = false;
        step.init(dev, conf);
        run(new Runnable() {
            public void run() {
                step.start();
            }
        });
    }

    public void registerDev(CamDev dev) {
        // Set before queuing, so the status that registerDev reports is ignored and no connect
        // step follows.
        registerOnly = true;
        step.init(dev, null);
        run(new Runnable() {
            public void run() {
                step.registerDev();
            }
        });
    }

    public void notifyManualAPThread() {
        step.notifyManualAPThread();
    }

    public void stopSetup() {
        // The step is stopped first. shutdownNow then also interrupts the worker thread if a step
        // is still running on it.
        step.stop();
        executor.shutdownNow();
    }

    @Override
    public void onSetupStatusChange(SetupStatus status) {
        // In register-only mode every status is ignored, including REGISTER_SUCCESS.
        if (registerOnly) {
            return;
        }
        // For example, SETUP_ENV_INITED queues registerDev. Its REGISTER_SUCCESS or REGISTED
        // queues connectDev, which leads to configDev and then resetWifiNetwork. Finally,
        // CONNECT_WIFI_SUCCESS queues checkDevOnline.
        switch (status) {
            case SETUP_ENV_INITED:
                run(new Runnable() {
                    public void run() {
                        step.registerDev();
                    }
                });
                break;
            case REGISTER_SUCCESS:
            case REGISTED:
                run(new Runnable() {
                    public void run() {
                        step.connectDev();
                    }
                });
                break;
            case CONNECT_DEV_SUCCESS:
                run(new Runnable() {
                    public void run() {
                        step.configDev();
                    }
                });
                break;
            case CONF_DEV_SUCCESS:
                run(new Runnable() {
                    public void run() {
                        step.resetWifiNetwork();
                    }
                });
                break;
            // 扫码/声波授权的设备已自行联网, 授权后直接确认上线
            case AUTH_DEV_SUCCESS:
            case CONNECT_WIFI_SUCCESS:
                run(new Runnable() {
                    public void run() {
                        step.checkDevOnline();
                    }
                });
                break;
            // A failure or any other status ends the chain here, and nothing is retried.
            default:
                break;
        }
    }

    private void run(Runnable task) {
        // After stopSetup, late statuses from running steps are dropped instead of being handed to
        // a shut-down executor.
        if (!executor.isShutdown()) {
            executor.execute(task);
        }
    }
}
