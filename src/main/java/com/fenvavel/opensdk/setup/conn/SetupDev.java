/*
 * Drives camera setup as a sequence of steps: environment check, registration or authorization,
 * connecting to the device, configuring it, restoring the phone's WiFi, and confirming the device
 * is online. Each step reports its outcome through onSetupChanged. Steps that talk to the device
 * or server start a worker thread whose listener maps the result onto a SetupStatus. The shared
 * status field holds the latest reported value, and once it is SETUP_STOPTED every later change is
 * dropped. init must run before start, because every step reads dev and conf, and a Timer started
 * in start() advances a progress percentage.
 */
package com.fenvavel.opensdk.setup.conn;

import android.content.Context;
import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.model.CamLive;
import com.fenvavel.opensdk.setup.model.AuthDev;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 配置摄像机(串行流程)
 */
public class SetupDev extends BaseSetupDev implements ISetupDevStep {

    /**
     * Loaded once in the constructor from the SDK singleton and never refreshed, so credential
     * changes after construction are not seen.
     */
    private Context context;
    private String uid;
    private String accessToken;
    private String baiduUID;
    private String baiduAccessToken;
    private String lanServerConfig;

    /**
     * Set by init; every step method dereferences dev, and connection, configuration and WiFi
     * restore also read conf.
     */
    private CamDev dev;    
    private CamDevConf conf;

    private String devInfo;
    
    private WifiNetworkManager wifiNetManager;

    /**
     * Latest value passed to onSetupChanged; listeners, stop and the progress timer read it to
     * spot repeated callbacks and terminal states.
     */
    private SetupStatus status = SetupStatus.SETUP_ENV_INITNG;
    
    private RegisterDevRunnable registerDevRunnable;
    private WifiConnectRunnable devWifiRunnable;
    private HiwifiConnectRunnable hiWifiRunnable;
    private WifiConnectRunnable wifiRunnable;
    private ConfigDevRunnable confDevRunable;
    private CheckDevOnLineRunnable checkDevOnLineRunnabe;
    private AuthDevRunnable authDevRunnable;

    private Timer progressTimer;
    private TimerTask progressTask;
    
    /**
     * Set when registration returns errcode 1 with a stream ID; configDev passes it on as
     * setResetDev.
     */
    private boolean registedNotpermission = false;
    /**
     * Stream ID from registration; once non-empty, a later registerDev reports success without a
     * new request, and configDev sends it as bind info.
     */
    private String streamId;
    /**
     * Percentage reported by the timer, kept between 0 and 100; set back to 1 when a manual-AP
     * wait ends.
     */
    private int progress = 0;

    public SetupDev() {
        super();

        // 加载用户数据
        uid = ErmuOpenSDK.newInstance().getUid();
        accessToken = ErmuOpenSDK.newInstance().getAccessToken();

        baiduUID = ErmuOpenSDK.newInstance().getBaiduUid();
        baiduAccessToken = ErmuOpenSDK.newInstance().getBaiduToken();

        context = ErmuOpenSDK.newInstance().getContext();
        lanServerConfig = ErmuOpenSDK.newInstance().getEndpoint();

        wifiNetManager = WifiNetworkManager.getInstance(context);
    }

    @Override
    protected synchronized void onSetupChanged(SetupStatus status) {
    	
    	// Once stopped, callbacks from worker threads still running are ignored, so the listener
    	// sees nothing after SETUP_STOPTED.
    	if(this.status == SetupStatus.SETUP_STOPTED){
    		return;
    	}
    	
        super.onSetupChanged(status);
        // The method already holds the instance lock; this assignment additionally locks the class
        // object.
        synchronized (SetupDev.class) {
            this.status = status;
        }
    }
    
    /**
     * Sleeps on the caller's thread, then reports the status. Because the method is synchronized,
     * the instance lock is held during the sleep, so notifyManualAPThread and the notify in stop
     * wait until it returns. If interrupted, no status is reported.
     */
    private synchronized void postDelayedStatus(SetupStatus status, long delayMillis) {
    	try {
    		Thread.sleep(delayMillis);
    		onSetupChanged(status);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }

    @Override
    public void init(CamDev dev, CamDevConf conf) {
        this.dev = dev;
        this.conf = conf;
    }

    @Override
    public void start() {
        onSetupChanged(SetupStatus.SETUP_ENV_INITNG);
        int devType = dev.getDevType();
        long scanTime = dev.getScanTime();
        long curTime = System.currentTimeMillis();
        String curSSID = conf.getWiFiSSID();

        // The checks run in order and the first failing one reports its error after 1.5 s and
        // returns before the progress timer starts. Non-auth devices with server connect type 1
        // need both Baidu credentials.
        if (!dev.isAuthDevType() && dev.getServerConnectType() == 1
                && (TextUtils.isEmpty(baiduUID) || TextUtils.isEmpty(baiduAccessToken))) {
            postDelayedStatus(SetupStatus.SETUP_ENV_NOTBIND_BAIDU, 1500);
            return;
        } else if (!dev.isAuthDevType() && "22817078135".equals(dev.getDevID())) {
            postDelayedStatus(SetupStatus.SETUP_ENV_DEV_NOTACTIVE, 1500);
            return;
        } else if (devType == 3 && !wifiNetManager.isSame5GHz(curSSID)) {
            postDelayedStatus(SetupStatus.SETUP_ENV_SMART_WIFI_NOMATCH, 1500);
            return;
        } else if (devType == 3 && (curTime - scanTime) > 80*1000l) {
            postDelayedStatus(SetupStatus.SETUP_ENV_SMART_TIMEOUT,1500);
            return;
        }

        /** hiwifi二合一一体机 */
        if(devType == 4){
            hiWifiRunnable = new HiwifiConnectRunnable(dev.getBSSID());
            hiWifiRunnable.setOnHiWifiConnectListener(new HiwifiConnectRunnable.HiWifiConnectListener() {

                public void onHiWifiConnected(CamDev dev) {

                    OSLog.i("hiwifiIpType " + dev.getServerConnectType() +"======"+ dev.getDevIP());

                    if(dev.getServerConnectType() == -1){
                        OSLog.i("hiwifi连接失败");
                        onSetupChanged(SetupStatus.SETUP_ENV_HIWIFI_CONNEVCT_TIMEOUT);
                    }else{
                        OSLog.i("hiwifi连接成功 ip:" + dev.getDevIP());
                        SetupDev.this.dev.setDevIP(dev.getDevIP());
                        SetupDev.this.dev.setDevConnectType(dev.getDevConnectType());
                        onSetupChanged(SetupStatus.SETUP_ENV_INITED);
                    }
                }
            });
            hiWifiRunnable.start();
        }

        progressTimer = new Timer();
        progressTask = new TimerTask() {

            public void run() {
                onUpdateProgress();
            }
        };
        // Tick interval: devType 0 → 250 ms, 4 → 400 ms, others → 150 ms. At one percent per tick,
        // reaching 99 takes about 24.75 s, 39.6 s or 14.85 s.
        int duration = devType == 0 ? 250 : devType == 4 ? 400 : 150;
        progressTimer.schedule(progressTask, 0, duration);

        // Other device types need no extra preparation, so the environment is ready at once.
        if(devType != 4){
            onSetupChanged(SetupStatus.SETUP_ENV_INITED);
        }
    }

    @Override
    public void registerDev() {
        onSetupChanged(SetupStatus.REGISTER_ING);
        if (!dev.isAuthDevType()) {

            // A stream ID cached from an earlier registration counts as success without another
            // request.
            if (!TextUtils.isEmpty(streamId)){
                onSetupChanged(SetupStatus.REGISTER_SUCCESS);
            }else{

                registerDevRunnable = new RegisterDevRunnable(dev);
                registerDevRunnable.setRegisterDevListener(new RegisterDevRunnable.RegisterDevListener() {

                    public void onRegisterDev(int errcode, String vid,String username) {

                        // With a stream ID returned, 31350 means REGISTED and 1 means
                        // REGISTER_SUCCESS plus the reset flag for configDev. Without an ID, 31350
                        // or 31354 gives REGISTER_NOTPERMISSION together with the reported
                        // username.
                        if (!TextUtils.isEmpty(vid) && (errcode==31350 || errcode==1) ) {

                            streamId = vid;
                            if(errcode == 31350){
                                onSetupChanged(SetupStatus.REGISTED);
                            }else{
                                registedNotpermission = true;
                                onSetupChanged(SetupStatus.REGISTER_SUCCESS);
                            }

                        } else if(errcode==31350 || errcode==31354){

                            onSetupChanged(SetupStatus.REGISTER_NOTPERMISSION
                                    .setErrorCode(errcode).setUsername(username));

                        } else if (errcode == 400750) {

                            onSetupChanged(SetupStatus.REGISTER_PERMISSION_DENIED
                                    .setErrorCode(errcode).setUsername(username));

                        } else if(errcode == 300100){

                            onSetupChanged(SetupStatus.REGISTER_CONNECT_FAIL.setErrorCode(errcode));

                        } else if(errcode == 400306){

                            onSetupChanged(SetupStatus.SETUP_ENV_NOTBIND_BAIDU);

                        } else{

                            onSetupChanged(SetupStatus.REGISTER_FAIL.setErrorCode(errcode));

                        }
                    }
                });
                registerDevRunnable.start();
            }
        } else if(dev.isAuthDevType()){

            authDevRunnable = new AuthDevRunnable(dev);
            authDevRunnable.setAuthDevListener(new AuthDevRunnable.AuthDevListener() {

                public void onAuthDev(int errcode, AuthDev authdev) {

                    // Authorization maps codes much like registration; only 1 is success, and the
                    // AuthDev record is attached to each status.
                    if (errcode == 1) {

                        onSetupChanged(SetupStatus.build(SetupStatus.AUTH_DEV_SUCCESS)
                                .setErrorCode(errcode)
                                .setAuthdev(authdev));

                    } else if(errcode == 31350 || errcode == 31354){

                        onSetupChanged(SetupStatus.REGISTER_NOTPERMISSION
                                .setErrorCode(errcode)
                                .setAuthdev(authdev));

                    } else if (errcode == 400750) {

                        onSetupChanged(SetupStatus.REGISTER_PERMISSION_DENIED
                                .setErrorCode(errcode)
                                .setAuthdev(authdev));

                    } else if(errcode == 300100){

                        onSetupChanged(SetupStatus.build(SetupStatus.REGISTER_CONNECT_FAIL)
                                .setErrorCode(errcode)
                                .setAuthdev(authdev));

                    } else if(errcode == 400306){

                        onSetupChanged(SetupStatus.SETUP_ENV_NOTBIND_BAIDU);

                    } else{

                        // Any other code with an AuthDev status below zero counts as expired;
                        // otherwise it is a plain failure.
                        if (authdev != null && authdev.getStatus()<0){
                            onSetupChanged(SetupStatus.build(SetupStatus.AUTH_DEV_EXPIRED)
                                    .setErrorCode(errcode)
                                    .setAuthdev(authdev));
                        } else{
                            onSetupChanged(SetupStatus.build(SetupStatus.AUTH_DEV_FAIL)
                                    .setErrorCode(errcode)
                                    .setAuthdev(authdev));
                        }
                    }
                }

            }).start();

        } else {
            onSetupChanged(SetupStatus.REGISTER_SUCCESS);
        }

    }

    @Override
    public void connectDev() {
        onSetupChanged(SetupStatus.CONNECT_DEV_ING);
        int devType = dev.getDevType();
        // In manual-AP mode, if the phone is not yet on the device's SSID, this thread blocks in
        // wait() until notifyManualAPThread or stop calls notify; wait releases the instance lock
        // meanwhile.
        if (devType==0 && conf.isManualAP()) {

            String wifiSub = wifiNetManager.getSSIDSub();
            if (!wifiSub.equals(dev.getSSID())) {

                // 等待手动连接AP后由notifyManualAPThread()或stop()唤醒
                synchronized (this) {
                    try {
                        onSetupChanged(SetupStatus.CONNECT_DEV_MANUALAP_WAIT);
                        OSLog.i("SetupDev Thread wait()");
                        wait();
                        OSLog.i("SetupDev Thread wait().");
                        progress = 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached both when the phone was already on the AP and after waking. If stop did the
            // waking, status is SETUP_STOPTED and this report is dropped.
            postDelayedStatus(SetupStatus.CONNECT_DEV_SUCCESS, 500);
        } else if(devType==0) {
            // 1. 创建连接Ap的线程,wifiType分为AP
            final String ssid = dev.getSSID();
            devWifiRunnable = WifiConnectRunnable.build(dev);
            devWifiRunnable.setOnWifiConnectListener(new WifiConnectRunnable.WifiConnectListener() {

                public void onWifiConnected(boolean isConnectWifi) {

                    // The listener may fire more than once; after a success or failure, later
                    // calls are only logged.
                    if(status==SetupStatus.CONNECT_DEV_SUCCESS
                            || status==SetupStatus.CONNECT_DEV_FAIL){

                        OSLog.i("Ap重复调用");

                    }else {

                        String wifiName = wifiNetManager.getSSID();
                        // Success needs both the connect flag and a current SSID that contains the
                        // device's SSID.
                        if (isConnectWifi && wifiName.contains(ssid)) {

                            OSLog.i("Ap连接成功");
                            onSetupChanged(SetupStatus.CONNECT_DEV_SUCCESS);

                        } else {

                            OSLog.i("Ap连接失败");
                            onSetupChanged(SetupStatus.CONNECT_DEV_FAIL);

                        }
                    }
                }
            });
            devWifiRunnable.start();

        }else if(devType==1 || devType==3 || devType==4){
            onSetupChanged(SetupStatus.CONNECT_DEV_SUCCESS);
        }else if (devType == 2) {
            // devType 2 不需要连接设备
        }else{
            // Any other devType reports success after 500 ms.
            postDelayedStatus(SetupStatus.CONNECT_DEV_SUCCESS,500);
        }
    }

    @Override
    public void configDev() {
        onSetupChanged(SetupStatus.CONF_DEV_ING);
        String devId = dev.getDevID();
        // Auth devices get only CONF_DEV_ING here; no configuration thread is started.
        if (!dev.isAuthDevType()) {

            // ipType picks the credentials: 0 → Baidu UID and Baidu token, 1 → app UID and an
            // empty token, anything else → app UID and access token (ipType 2 sends uid and
            // accessToken).
            int ipType = dev.getDevConnectType();
            confDevRunable = new ConfigDevRunnable(context, devId);
            confDevRunable.setCamDev(dev)
                    .setBaiduUID(ipType == 0 ? baiduUID : uid)
                    .setLanServerConfig(ipType, lanServerConfig)
                    .setCamBindInfo(ipType == 0 ? baiduAccessToken : ipType == 1 ? "" : accessToken, streamId)
                    .setCamDevConf(conf).setResetDev(registedNotpermission)
                    .setListener(new ConfigDevRunnable.OnConfigDevListener() {
                        public void onConfigDev(ConfigDevRunnable.ConfigStatus status, String extra) {
                            switch (status) {
                                case SUCCESS:
                                    // Kept so checkDevOnline can upload it.
                                    devInfo = extra;
                                    onSetupChanged(SetupStatus.CONF_DEV_SUCCESS);
                                    break;
                                case CONNECT_TIMEOUT:
                                    onSetupChanged(SetupStatus.CONF_CONNECTDEV_FAIL);
                                    break;
                                case PERMISSION_DENIED:
                                    onSetupChanged(SetupStatus.CONF_PERMISSION_DENIED);
                                    break;
                                default:
                                    onSetupChanged(SetupStatus.CONF_DEV_FAIL);
                                    break;
                            }
                        }
                    }).start();

        }
    }

    @Override
    public void resetWifiNetwork() {
        // With no conf, nothing is reported.
        if (conf != null) {
            onSetupChanged(SetupStatus.CONNECT_WIFI_ING);
            // 0. 连接到指定WiFi
            String wifiName = wifiNetManager.getSSID();
            int devType = dev.getDevType();
            // 当前是否仍连接在设备AP上
            boolean connectedDevAp = false;
            String saveSSID = dev.getSSID();
            // Still on the device AP if the current SSID contains the saved device SSID.
            if (!TextUtils.isEmpty(saveSSID) && wifiName.contains(saveSSID)) {
                connectedDevAp = true;
            }
            // Reconnecting is skipped when the SDK reports a connection, an SSID is present, and
            // it is not the device AP.
            boolean unnecessaryReconnectWifi = ErmuOpenSDK.newInstance().isConnected()
                    && !TextUtils.isEmpty(wifiName)
                    && !connectedDevAp;
            // For AP devices, the saved device network is removed and a scan started whether or
            // not a reconnect follows.
            if (devType == 0) {
                wifiNetManager.deletedWifi(dev.getSSID());
                wifiNetManager.startScan();
            }
            if (unnecessaryReconnectWifi) {
                OSLog.i(devType==0 ? "已检测WiFi: AP模式 WiFi已是可用状态." : "已检测WiFi: 非AP模式 WiFi已是可用状态.");
                onSetupChanged(SetupStatus.CONNECT_WIFI_SUCCESS);
            } else {
                if (devType == 0 && conf.isManualAP()) {
                    onSetupChanged(SetupStatus.CONNECT_WIFI_MANUALAP_WAIT);
                }
                wifiRunnable = WifiConnectRunnable.build(conf);
                wifiRunnable.setOnWifiConnectListener(new WifiConnectRunnable.WifiConnectListener() {
					
					public void onWifiConnected(boolean isConnectWifi) {

						// Late or repeated callbacks after a result, a stop, or final setup
						// success or failure are only logged.
						if(status==SetupStatus.SETUP_STOPTED
								|| status==SetupStatus.CONNECT_WIFI_SUCCESS
								|| status==SetupStatus.CONNECT_WIFI_FAIL
								|| status==SetupStatus.SETUP_SUCCESS
								|| status==SetupStatus.SETUP_FAIL){

							OSLog.i("Wifi重复调用");

						}else{

							String wifiName = wifiNetManager.getSSID();
							if (isConnectWifi && !TextUtils.isEmpty(wifiName)) {
								onSetupChanged(SetupStatus.CONNECT_WIFI_SUCCESS);
							} else {
								OSLog.i("提示Wifi连接失败");
								onSetupChanged(SetupStatus.CONNECT_WIFI_FAIL);
							}
						}
					}
				});
                wifiRunnable.start();
            }
        }
    }

    @Override
    public void checkDevOnline() {
        // Run after configuration; success or timeout of the online check ends the setup.
        wifiNetManager.startScan();

        // The upload thread is not kept, so stop cannot interrupt it.
        if (!TextUtils.isEmpty(devInfo)) {
            new UploadDevInfoRunnable(dev, devInfo).start();
        }
        // Calling again replaces any running check thread.
        if (checkDevOnLineRunnabe != null) {
            checkDevOnLineRunnabe.interrupt();
            checkDevOnLineRunnabe = null;
        }
        checkDevOnLineRunnabe = new CheckDevOnLineRunnable(dev);
        checkDevOnLineRunnabe.setOnDevOnLine(new CheckDevOnLineRunnable.DevOnLineListener() {
            public void onDevOnLine(CamLive camlive) {
            	
                // The CamLive is stored on the shared SETUP_SUCCESS constant.
                SetupStatus status = SetupStatus.SETUP_SUCCESS;
                status.setCamLive(camlive);
                
                onSetupChanged(status);
            }

            public void onTimeout() {
                onSetupChanged(SetupStatus.SETUP_FAIL);
            }
        });
        checkDevOnLineRunnabe.start();
    }

    /* (non-Javadoc)
     * @see com.fenvavel.opensdk.setup.conn.ISetupDevStep#stop()
     */
    public void stop() {

        // Wakes a connectDev thread blocked in manual-AP wait and marks the setup stopped first,
        // so that thread's pending success report is dropped.
        if (status == SetupStatus.CONNECT_DEV_MANUALAP_WAIT) {
            OSLog.i("SetupDev Thread notify() : stop()");
            synchronized (SetupDev.this) {
                notify();
                status = SetupStatus.SETUP_STOPTED;
                OSLog.i("SetupDev Thread notify(). : stop()");
            }
        }
        onSetupChanged(SetupStatus.SETUP_STOPTED);
        // Each worker is interrupted and its reference cleared, so a second stop skips it.
        if (registerDevRunnable != null) {
            registerDevRunnable.interrupt();
            registerDevRunnable = null;
        }
        if (devWifiRunnable != null) {
            devWifiRunnable.interrupt();
            devWifiRunnable = null;
        }
        if (hiWifiRunnable != null) {
            hiWifiRunnable.interrupt();
            hiWifiRunnable = null;
        }
        if (wifiRunnable != null) {
            wifiRunnable.interrupt();
            wifiRunnable = null;
        }
        if (confDevRunable != null) {
            confDevRunable.interrupt();
            confDevRunable = null;
        }
        if (authDevRunnable != null){
            authDevRunnable.interrupt();
            authDevRunnable = null;
        }
        if (checkDevOnLineRunnabe != null) {
            checkDevOnLineRunnabe.interrupt();
            checkDevOnLineRunnabe = null;
        }
        // Cancelling both the task and the timer ends the timer's thread; a later start creates a
        // new one.
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /* (non-Javadoc)
     * @see com.fenvavel.opensdk.setup.conn.ISetupDevStep#stopProgress()
     */
    public void stopProgress() {

        // Stops only progress reporting; worker threads keep running.
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

    }

    /* (non-Javadoc)
     * @see com.fenvavel.opensdk.setup.conn.ISetupDevStep#notifyManualAPThread()
     */
    public void notifyManualAPThread() {
        // Wakes one thread waiting in connectDev's manual-AP branch. If none is waiting, the
        // notify has no effect and is not remembered.
        OSLog.i("SetupDev Thread notify()");
        synchronized (SetupDev.this) {
            notify();
            OSLog.i("SetupDev Thread notify().");
        }
    }

    /**
     * Runs on the Timer thread at each tick.
     */
    private void onUpdateProgress() {
        // Only these failure statuses end the timer, and without a final progress report; any
        // other status keeps it ticking.
        if (status == SetupStatus.REGISTER_NOTPERMISSION
                || status == SetupStatus.REGISTER_FAIL
                || status == SetupStatus.CONNECT_DEV_FAIL
                || status == SetupStatus.CONF_DEV_FAIL
                || status == SetupStatus.CONF_CONNECTDEV_FAIL
                || status == SetupStatus.CONF_PERMISSION_DENIED
                || status == SetupStatus.CONNECT_WIFI_FAIL
                || status == SetupStatus.SETUP_FAIL) {
            progressTask.cancel();
            progressTimer.cancel();
            return;
        } else if (status == SetupStatus.SETUP_SUCCESS) {
            // Success does not cancel the timer, so 100 is reported on every tick until stop or
            // stopProgress.
            progress = 100;
        } else {
            // Progress stops at 99 until success sets 100.
            if (progress < 99) {
                progress += 1;
            }
        }
        super.onSetupProgress(progress);
    }

}
