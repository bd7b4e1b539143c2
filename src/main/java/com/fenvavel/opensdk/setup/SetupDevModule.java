/*
 * Runs the device-setup flow: it starts and stops background scanners for cameras, QR codes and
 * Wi-Fi, collects what they report, and then hands a chosen CamDev to a SetupStepScheduler. Every
 * scanner reports through the single mScanCamDev callback object. That object merges results into
 * mCamDevMap (keyed by device id) or mWifiList (keyed by SSID), then posts a ScanStatus to the
 * registered OnSetupDevListener through threadExecutor. Shared maps and the listener field are
 * guarded by the SetupDevModule.class lock, which every instance shares. Call scanCam or
 * scanQRCode before connectCam, because those store the mCamDevConf that connectCam reads.
 */
package com.fenvavel.opensdk.setup;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.model.AuthStatus;
import com.fenvavel.opensdk.setup.conn.ISetupDevStep;
import com.fenvavel.opensdk.setup.conn.SetupDev;
import com.fenvavel.opensdk.setup.conn.SetupProgressListener;
import com.fenvavel.opensdk.setup.conn.SetupStatus;
import com.fenvavel.opensdk.setup.conn.SetupStatusListener;
import com.fenvavel.opensdk.setup.conn.SetupStepScheduler;
import com.fenvavel.opensdk.setup.model.AuthDev;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanDevMode;
import com.fenvavel.opensdk.setup.model.ScanStatus;
import com.fenvavel.opensdk.setup.scan.ApScanRunnable;
import com.fenvavel.opensdk.setup.scan.HiWifiApi;
import com.fenvavel.opensdk.setup.scan.HiWifiScanRunnable;
import com.fenvavel.opensdk.setup.scan.QRScanRunnable;
import com.fenvavel.opensdk.setup.scan.SmartNewScanRunnable;
import com.fenvavel.opensdk.setup.scan.SmartScanRunnable;
import com.fenvavel.opensdk.setup.scan.UpnpScanRunnable;
import com.fenvavel.opensdk.setup.scan.WifiNetworkManager;
import com.fenvavel.opensdk.setup.scan.WifiScanRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class SetupDevModule implements ISetupDevModule {
	/**
	 * Shared by every scanner thread, so these callbacks run on scanner threads; each one ends by
	 * posting a status through threadExecutor instead of calling the listener directly.
	 */
	private OnScanCamDevListener mScanCamDev = new OnScanCamDevListener() {
		@Override
		public void onScanQR(ScanDevMode mode, int errorCode, String content) {
			super.onScanQR(mode, errorCode, content);
			// Only an errorCode of 1 is forwarded with the QR content; any other value produces no
			// callback at all.
			if (errorCode == 1) {
				ScanStatus status = ScanStatus.SUCCESS;
				status.setErrorCode(errorCode);
				status.setQRContent(content);
				onScanQRCode(status);
			}
		}

		// Three outcomes. A non-empty list merges each entry into mCamDevMap by device id,
		// skipping empty ids, and reports SUCCESS. A negative status reports AUTH_EXPIRED.
		// Otherwise NOTFIND_SCANDEV is reported only when mSmartNewScan exists, errorCode is
		// -1000, mode is SMART_AUTH, the map is still empty and the list is null or empty.
		@Override
		public void onAuthDevList(ScanDevMode mode, int errorCode, AuthStatus authStatus) {
			super.onAuthDevList(mode, errorCode, authStatus);
			synchronized (SetupDevModule.class) {
				// A non-empty list takes priority, so an entry with a negative status but with
				// devices is still treated as SUCCESS.
				if (authStatus != null && authStatus.getList().size() > 0) {
					Map<String, CamDev> map = getCamDevMap();

					List<AuthDev> devList = authStatus.getList();
					for (int i = 0; i < devList.size(); i++) {
						AuthDev authDev = devList.get(i);
						String devid = authDev.getDeviceId();
						if (TextUtils.isEmpty(devid)) {
							OSLog.oError("接收授权的设备Id为null.");
							continue;
						}
						map.put(devid, CamDev.buildAuthDev(mode, authDev));
					}

					onScanAuthDev(ScanStatus.SUCCESS);
				} else if (authStatus != null && authStatus.getStatus() < 0) {
					onScanAuthDev(ScanStatus.AUTH_EXPIRED);
				} else {
					if (mSmartNewScan != null) {
						if (errorCode == -1000 && mode == ScanDevMode.SMART_AUTH) {
							if (getCamDevMap().size() <= 0) {
								if (authStatus == null || authStatus.getList().size() <= 0) {
									OSLog.e("没有扫描到SMART_AUTH模式设备, 重置设备重新开始扫描.");
									onScanDev(ScanStatus.NOTFIND_SCANDEV);
								}
							}
						}
					}
				}
			}
		}

		// Merges devices by id. A later report with the same id replaces the earlier CamDev, and
		// entries with empty ids are dropped.
		@Override
		public void onDevList(ScanDevMode mode, List<CamDev> camDevList) {
			super.onDevList(mode, camDevList);
			OSLog.i("OnScanCamDevListener onDevList " + mode.name() + " " + camDevList.size());
			synchronized (SetupDevModule.class) {
				Map<String, CamDev> map = getCamDevMap();
				for (int i = 0; i < camDevList.size(); i++) {
					CamDev camDev = camDevList.get(i);
					String devID = camDev.getDevID();
					if (TextUtils.isEmpty(devID)) {
						OSLog.oError("扫描的设备Id为null.");
						continue;
					}
					map.put(devID, camDev);
				}

				// When all three scanner fields are set, a SMART report that leaves the map empty
				// reports NOTFIND_SCANDEV. In every other case only a non-empty map reports
				// SUCCESS, and an empty one reports nothing.
				if (mApScan != null && mUpnpScan != null && mSmartScan != null) {
					if (mode == ScanDevMode.SMART && map.size() <= 0) {
						OSLog.e("没有扫描到AP模式设备, 重置设备重新开始扫描.");
						onScanDev(ScanStatus.NOTFIND_SCANDEV);
					} else {
						if (map.size() > 0) {
							OSLog.i("已扫描到设备. " + map.size());
							onScanDev(ScanStatus.SUCCESS);
						}
					}

				} else {
					if (map.size() > 0) {
						OSLog.i("已扫描到设备. " + map.size());
						onScanDev(ScanStatus.SUCCESS);
					}
				}

			}
		}

		// The map keeps the first ScanResult seen for each SSID, yet SUCCESS is posted even when
		// every SSID in this batch was already known.
		@Override
		public void onWiFiList(List<ScanResult> result) {
			super.onWiFiList(result);
			appendWifiList(result);
			onScanWiFi(ScanStatus.SUCCESS);
		}

		@Override
		public void onWiFiClose() {
			super.onWiFiClose();
			onScanWiFi(ScanStatus.WIFI_CLOSE);
		}

		@Override
		public void onScanHiwifiError(int errorcode) {
			super.onScanHiwifiError(errorcode);
			// Three specific HiWiFi error codes map to their own statuses. Any other code falls
			// back to NOTFIND_SCANDEV, so the listener always gets some scan result.
			switch (errorcode) {
			case 201610007:
				onScanDev(ScanStatus.HIWIFI_NOT_ALLOW_INSTALL);
				break;
			case 201610009:
				onScanDev(ScanStatus.HIWIFI_IS_NOT_HIWIFI);
				break;
			case 201610010:
				onScanDev(ScanStatus.HIWIFI_SCAN_DEV_FAIL);
				break;

			default:
				onScanDev(ScanStatus.NOTFIND_SCANDEV);
				break;
			}
		}
	};

	private Application mContext = ErmuOpenSDK.newInstance().getContext();

	/**
	 * Only one listener is held; callbacks check it for null at delivery time, so a listener
	 * removed before a posted task runs is not called.
	 */
	private OnSetupDevListener mListener;
	/** 扫描设备Map key = devId */
	private Map<String, CamDev> mCamDevMap = new HashMap<String, CamDev>();
	/** 扫描的AP热点Map key = SSID */
	private Map<String, ScanResult> mWifiList = new HashMap<String, ScanResult>();
	/** Upnp扫描器 */
	private Thread mUpnpScan;
	/** AP扫描器 */
	private Thread mApScan;
	/** 扫描二维码 */
	private QRScanRunnable mQRScanRunnable;
	/** SmartConfig扫描器 */
	private SmartScanRunnable mSmartScan;
	/** NEW_SMARTCONFIG扫描器 */
	private SmartNewScanRunnable mSmartNewScan;
	/** WIFI扫描器 */
	private Thread mWifiScan;
	/** HiWiFi扫描器 */
	private HiWifiScanRunnable mHiWifiScanRunnable;

	/** 用户CamDevConf */
	private CamDevConf mCamDevConf;

	/**
	 * At most one setup runs at a time. connectCam and registerCamStep stop and drop any previous
	 * scheduler before creating a new one.
	 */
	private SetupStepScheduler setupDevScheduler;

	private String baiduUID = ErmuOpenSDK.newInstance().getBaiduUid();

	private MainThreadExecutor threadExecutor = new MainThreadExecutor();

	@Override
	public void addSetupDevListener(OnSetupDevListener listener) {
		synchronized (SetupDevModule.class) {
			mListener = listener;
		}
	}

	/**
	 * The argument is not compared; whatever listener is registered is cleared.
	 */
	@Override
	public void removeSetupDevListener(OnSetupDevListener listener) {
		synchronized (SetupDevModule.class) {
			mListener = null;
		}
	}

	@Override
	public void addApiClientInterceptor(OnApiClientInterceptor interceptor) {
		SetupApiModule.registerInterceptor(interceptor);
	}

	@Override
	public void removeApiClientInterceptor() {
		SetupApiModule.unRegisterInterceptor();
	}

	@Override
	@Deprecated
	public void scanWiFi() {
		// 开启WIFI
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(ErmuOpenSDK.newInstance().getContext());
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.openWifi();
		}
		stopScanWifi();

		mWifiScan = new WifiScanRunnable(mContext).setListener(mScanCamDev);
		mWifiScan.start();
	}

	@Override
	public boolean isHiWiFiScan() {
		return HiWifiApi.isHiwifi();
	}

	/**
	 * Stores the configuration with the live Wi-Fi capabilities in mCamDevConf for connectCam. It
	 * then clears most cached devices and starts either the HiWiFi scanner alone or the smart, AP
	 * and UPnP scanners together.
	 */
	@Override
	public void scanCam(CamDevConf conf) {
		WifiNetworkManager wifi = WifiNetworkManager.getInstance(mContext);

		CamDevConf camCnf = CamDevConf.fromCopy(conf);
		String cap = wifi.getCapabilities();
		camCnf.setWiFiCapabilities(cap);

		mCamDevConf = camCnf;

		// 开启WIFI
		if (!wifi.isWifiEnabled()) {
			wifi.openWifi();
		}

		// 停止扫描, 清除过期的可扫描设备
		stopScanRunnable();
		// stopScanRunnable runs first, so the AP, UPnP, QR and HiWiFi scanners cannot add entries
		// while this pruning holds the lock.
		synchronized (SetupDevModule.class) {
			Iterator<CamDev> it = getCamDevMap().values().iterator();
			while (it.hasNext()) {
				CamDev camDev = it.next();
				int devtype = camDev.getDevType();
				long scantime = camDev.getScanTime();
				// Example: a type-3 device scanned 90 s ago gives 90000 > 80000 and is removed,
				// while one scanned 30 s ago is kept. Devices of any other type are removed
				// regardless of age.
				boolean haved = (System.currentTimeMillis() - scantime) > 80 * 1000;
				// 类型3的设备扫描超过80秒才清除, 其他类型全部清除
				if (devtype == 3 && haved) {
					it.remove();
				} else if (devtype != 3) {
					it.remove();
				}
			}
		}
		if (camCnf.isScanHiWiFi()) {
			mHiWifiScanRunnable = new HiWifiScanRunnable().setListener(mScanCamDev);
			mHiWifiScanRunnable.start();
		} else {
			// 开启NEW_SMARTCONFIG扫描
			if (mSmartNewScan == null) {
				// stopScanRunnable does not stop this scanner, so a second scanCam reuses it with
				// the new configuration through setConfigWifi and restart instead of creating a
				// new one.
				mSmartNewScan = new SmartNewScanRunnable(mContext, camCnf);
				mSmartNewScan.setListener(mScanCamDev);
				mSmartNewScan.start();
			} else {
				mSmartNewScan.setConfigWifi(camCnf);
				mSmartNewScan.restart();
			}

			// 开启AP扫描模式
			mApScan = new ApScanRunnable(mContext).setListener(mScanCamDev);
			// The AP and UPnP threads were interrupted and nulled by stopScanRunnable, so fresh
			// instances are created on each call.
			mApScan.start();

			mUpnpScan = new UpnpScanRunnable(baiduUID, mContext).setListener(mScanCamDev);
			mUpnpScan.start();
		}

	}

	@Override
	public void scanQRCode(CamDevConf conf) {
		WifiNetworkManager wifi = WifiNetworkManager.getInstance(mContext);

		CamDevConf camCnf = CamDevConf.fromCopy(conf);
		String cap = wifi.getCapabilities();
		camCnf.setWiFiCapabilities(cap);

		mCamDevConf = camCnf;

		// 停止扫描
		stopScanRunnable();

		mQRScanRunnable = new QRScanRunnable(mContext).configCamConf(mCamDevConf).setListener(mScanCamDev);
		mQRScanRunnable.start();
	}

	/**
	 * Stops every scanner, including both smart scanners, refreshes the Wi-Fi details in the
	 * stored configuration, and starts a new scheduler whose status and progress are relayed to
	 * the listener.
	 */
	@Override
	public void connectCam(CamDev camDev) {
		// 获取WiFi配置
		CamDevConf camCnf = mCamDevConf;
		// 获取camDev类型
		int devType = camDev.getDevType();

		// 停止扫描
		stopScanRunnable();

		if (mSmartScan != null) {
			mSmartScan.interrupt();
			mSmartScan = null;
		}

		if (mSmartNewScan != null) {
			mSmartNewScan.interrupt();
			mSmartNewScan = null;
		}

		// 实时获取连接WiFi的capabilities
		if (devType != 4) {
			// For any type other than 4 the stored configuration is dereferenced here, so a
			// scanCam or scanQRCode call must have set mCamDevConf since the last quit.
			String wifiSSID = camCnf.getWiFiSSID();
			WifiNetworkManager wifi = WifiNetworkManager.getInstance(mContext);
			ScanResult scanResult = wifi.findScanResult(wifiSSID);
			camCnf.setScanResult(scanResult);
			// 重新设置Cap
			String cap = wifi.getCapabilities();
			camCnf.setWiFiCapabilities(cap);
		}

		// 撤销已经开启线程
		if (setupDevScheduler != null) {
			// The old scheduler is stopped before its replacement starts, so two setups never run
			// against one device.
			setupDevScheduler.stopSetup();
			setupDevScheduler = null;
		}
		stopScanWifi();

		// 调用连接
		ISetupDevStep setupDev = new SetupDev();
		// Both listeners are attached before startSetup, so status and progress from the first
		// step go through onSetupDevStatus and onUpdateSetupProgress.
		setupDev.addSetupStatusListener(new SetupStatusListener() {
			@Override
			public void onSetupStatusChange(SetupStatus status) {
				onSetupDevStatus(status);
			}
		});

		setupDev.addSetupProgressListener(new SetupProgressListener() {
			@Override
			public void onProgress(int progress) {
				onUpdateSetupProgress(progress);
			}
		});

		setupDevScheduler = new SetupStepScheduler(setupDev);
		setupDevScheduler.startSetup(camDev, camCnf);
	}

	/**
	 * Does nothing unless connectCam or registerCamStep has created a scheduler.
	 */
	@Override
	public void notifyManualAP() {
		if (setupDevScheduler != null) {
			setupDevScheduler.notifyManualAPThread();
		}
	}

	/**
	 * Same teardown as connectCam, but it calls registerDev on the new scheduler and does not
	 * touch mCamDevConf or Wi-Fi capabilities.
	 */
	@Override
	public void registerCamStep(CamDev camDev) {
		if (setupDevScheduler != null) {
			setupDevScheduler.stopSetup();
			setupDevScheduler = null;
		}
		stopScanRunnable();

		if (mSmartScan != null) {
			mSmartScan.interrupt();
			mSmartScan = null;
		}

		if (mSmartNewScan != null) {
			mSmartNewScan.interrupt();
			mSmartNewScan = null;
		}

		stopScanWifi();

		// 调用连接
		ISetupDevStep setupDev = new SetupDev();
		setupDev.addSetupStatusListener(new SetupStatusListener() {
			@Override
			public void onSetupStatusChange(SetupStatus status) {
				onSetupDevStatus(status);
			}
		});

		setupDev.addSetupProgressListener(new SetupProgressListener() {
			@Override
			public void onProgress(int progress) {
				onUpdateSetupProgress(progress);
			}
		});

		setupDevScheduler = new SetupStepScheduler(setupDev);
		setupDevScheduler.registerDev(camDev);
	}

	@Override
	public void quitSetupDev() {
		if (setupDevScheduler != null) {
			setupDevScheduler.stopSetup();
			setupDevScheduler = null;
		}

		synchronized (SetupDevModule.class) {
			// 清除扫描结果
			mListener = null;
			mCamDevConf = null;
			if (getCamDevMap() != null) {
				getCamDevMap().clear();
			}
		}

		// quitScanCam clears the listener, configuration and device map again, and it also stops
		// both smart scanners, which stopScanRunnable leaves running.
		quitScanCam();
		stopScanWifi();
	}

	/**
	 * Also drops the listener, so after this call no scan or setup callbacks are delivered until a
	 * new listener is added.
	 */
	@Override
	public void quitScanCam() {
		// 退出搜索
		stopScanRunnable();
		if (mSmartScan != null) {
			mSmartScan.interrupt();
			mSmartScan = null;
		}

		if (mSmartNewScan != null) {
			mSmartNewScan.interrupt();
			mSmartNewScan = null;
		}

		synchronized (SetupDevModule.class) {
			// 清除扫描结果
			mListener = null;
			mCamDevConf = null;
			getCamDevMap().clear();
		}
	}

	@Override
	@Deprecated
	public void quitScanWiFi() {
		stopScanWifi();
	}

	@Override
	public String scanConnectSSID() {
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
		String ssid = wifiManager.getSSIDSub();
		return ssid;
	}

	@Override
	public String scanConnectBSSID() {
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
		String bssid = wifiManager.getBSSID();
		return bssid;
	}

	@Override
	public int getConnectWiFiType() {
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
		String cap = wifiManager.getCapabilities();
		int type = CamDevConf.getWiFiType(cap);
		return type;
	}

	@Override
	public List<CamDev> getScanCamDev() {
		synchronized (SetupDevModule.class) {
			Collection<CamDev> values = getCamDevMap().values();
			ArrayList<CamDev> camDevList = new ArrayList<CamDev>(values);
			// Arrays.asList over a null-filled array of the right size gives a destination large
			// enough for Collections.copy, which fails if the destination is shorter. The caller
			// gets a new list, not the live map view.
			ArrayList<CamDev> arr = new ArrayList<CamDev>(Arrays.asList(new CamDev[camDevList.size()]));
			Collections.copy(arr, camDevList);
			return arr;
		}
	}

	/**
	 * Returns true as soon as any cached device has type 3, the same type scanCam keeps for up to
	 * 80 seconds.
	 */
	@Override
	public boolean existedSmartCamDev() {
		synchronized (SetupDevModule.class) {
			Collection<CamDev> values = getCamDevMap().values();
			for (CamDev camDev : values) {
				int devType = camDev.getDevType();
				if (devType == 3) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Example order: with "Home" connected and scans of "beta", "Alpha" and a 5 GHz "Cafe5G", the
	 * result is Home, Alpha, beta, Cafe5G. The connected SSID goes first even on 5 GHz because its
	 * check comes first; 5 GHz entries stay unsorted, in map iteration order.
	 */
	@Override
	public List<ScanResult> getScanWiFi() {
		synchronized (SetupDevModule.class) {
			Collection<ScanResult> values = getScanWifiMap().values();
			ArrayList<ScanResult> wifiList = new ArrayList<ScanResult>(values);

			// 获取当前已连接WiFi
			WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
			String wifiSSID = wifiManager.getSSIDStr();

			// 从wifiList中剔除当前已连接WiFi
			ScanResult hasWifi = null;
			List<ScanResult> arr5g = new ArrayList<ScanResult>();
			ListIterator<ScanResult> it = wifiList.listIterator();
			while (it.hasNext()) {
				ScanResult scanResult = it.next();
				if (wifiSSID.equals(scanResult.SSID)) {
					it.remove();
					hasWifi = scanResult;
				} else {
					int frequency = scanResult.frequency;
					if (WifiNetworkManager.is5GHz(frequency)) {
						it.remove();
						arr5g.add(scanResult);
					}
				}
			}

			// 排序WiFi列表
			Collections.sort(wifiList, new Comparator<ScanResult>() {
				// Comparison ignores case, so "Alpha" sorts before "beta".
				@Override
				public int compare(ScanResult lhs, ScanResult rhs) {
					return lhs.SSID.compareToIgnoreCase(rhs.SSID);
				}
			});

			// 拼接当前连接WiFi放到第一位
			if (hasWifi != null) {
				wifiList.add(0, hasWifi);
			}

			// 剩余5G wifi放到最后
			wifiList.addAll(arr5g);
			return wifiList;
		}
	}

	/**
	 * Stops the AP, QR, UPnP and HiWiFi scanners and clears the Wi-Fi scan cache. The smart
	 * scanners and the Wi-Fi list scanner are left running; callers stop those separately.
	 */
	private void stopScanRunnable() {
		// 清除WIFI扫描缓存
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
		wifiManager.cleanScanCache();

		if (mApScan != null) {
			mApScan.interrupt();
			mApScan = null;
		}

		if (mQRScanRunnable != null) {
			mQRScanRunnable.interrupt();
			mQRScanRunnable = null;
		}

		if (mUpnpScan != null) {
			mUpnpScan.interrupt();
			mUpnpScan = null;
		}

		if (mHiWifiScanRunnable != null) {
			mHiWifiScanRunnable.interrupt();
			mHiWifiScanRunnable = null;
		}
	}

	/**
	 * Clears both the manager's scan cache and mWifiList, so getScanWiFi returns an empty list
	 * until the scanner reports again.
	 */
	private void stopScanWifi() {
		// 清除WIFI扫描缓存
		WifiNetworkManager wifiManager = WifiNetworkManager.getInstance(mContext);
		wifiManager.cleanScanCache();

		if (mWifiScan != null) {
			mWifiScan.interrupt();
			mWifiScan = null;
		}

		synchronized (SetupDevModule.class) {
			if (getScanWifiMap() != null) {
				getScanWifiMap().clear();
			}
		}
	}

	private void appendWifiList(List<ScanResult> result) {
		synchronized (SetupDevModule.class) {
			for (int i = 0; i < result.size(); i++) {
				ScanResult rs = result.get(i);
				Map<String, ScanResult> map = getScanWifiMap();
				// First result wins: a later scan with the same SSID does not replace the stored
				// ScanResult.
				if (!map.containsKey(rs.SSID)) {
					map.put(rs.SSID, rs);
				}
			}
		}
	}

	/**
	 * Like the other status relays below, this captures the status, then reads mListener under the
	 * class lock when the executor runs the task.
	 */
	private void onScanQRCode(final ScanStatus status) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (SetupDevModule.class) {
					if (mListener != null) {
						mListener.onScanQRCode(status);
					}
				}
			}
		});
	}

	private void onScanDev(final ScanStatus status) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (SetupDevModule.class) {
					if (mListener != null) {
						mListener.onScanDev(status);
					}
				}
			}
		});
	}

	private void onScanAuthDev(final ScanStatus status) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (SetupDevModule.class) {
					if (mListener != null) {
						mListener.onScanAuthDev(status);
					}
				}
			}
		});
	}

	private void onScanWiFi(final ScanStatus status) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (SetupDevModule.class) {
					if (mListener != null) {
						mListener.onScanWiFi(status);
					}
				}
			}
		});
	}

	/**
	 * Unlike the scan relays, this one and onSetupDevStatus read mListener without taking the
	 * class lock.
	 */
	private void onUpdateSetupProgress(final int progress) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onUpdateProgress(progress);
				}
			}
		});
	}

	private void onSetupDevStatus(final SetupStatus status) {
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onSetupStatus(status);
				}
			}
		});
	}

	/**
	 * Returns the SSID map, creating it if null; every caller in this class uses it while holding
	 * the SetupDevModule.class lock.
	 */
	private Map<String, ScanResult> getScanWifiMap() {
		if (mWifiList == null) {
			mWifiList = new HashMap<String, ScanResult>();
		}
		return mWifiList;
	}

	/**
	 * Returns the device map, creating it if null; all reads and writes in this class happen under
	 * the SetupDevModule.class lock.
	 */
	private Map<String, CamDev> getCamDevMap() {
		if (mCamDevMap == null) {
			mCamDevMap = new HashMap<String, CamDev>();
		}
		return mCamDevMap;
	}
}
