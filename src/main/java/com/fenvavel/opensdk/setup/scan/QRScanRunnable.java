/*
 * Runs on its own thread to get an auth code from the setup API, hands the listener a QR payload
 * built from that code and the Wi-Fi config, then polls the code's auth status until it expires or
 * the thread is interrupted. Call configCamConf and setListener before start(); interrupt() sets
 * threadExit, which both loops in run() check.
 */
package com.fenvavel.opensdk.setup.scan;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.response.AuthCodeResponse;
import com.fenvavel.opensdk.api.response.AuthStatusResponse;
import com.fenvavel.opensdk.setup.OnScanCamDevListener;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

public class QRScanRunnable extends Thread {

	private CamDevConf camdevConf;
	/**
	 * Volatile because interrupt() writes it from the caller's thread while run() reads it on this
	 * one.
	 */
	private volatile boolean threadExit = false;
	private long timeStart;
	private OnScanCamDevListener listener;
	private Context context;

	public QRScanRunnable(Context context) {
		super();
		this.context = context;
	}

	public QRScanRunnable configCamConf(CamDevConf camdevConf) {
		this.camdevConf = camdevConf;
		return this;
	}

	public QRScanRunnable setListener(OnScanCamDevListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void interrupt() {
		super.interrupt();
		threadExit = true;
	}

	@Override
	public void run() {
		// Retries once a second until a non-empty code comes back, calling the API only while
		// connected; the poll interval is given in seconds, so 3 becomes 3000 ms, and 0 or less
		// falls back to 5000 ms.
		String strCode = "";
		int time = 0;
		while (TextUtils.isEmpty(strCode)) {
			if (ErmuOpenSDK.newInstance().isConnected()) {
				AuthCodeResponse response = SetupApiModule.interceptorGetAuthCode();
				strCode = response.getAuthCode();
				time = (response.getInterval() > 0) ? response.getInterval() * 1000 : 5000;
			}
			// Checked after the request, so an interrupt during this phase returns without any
			// listener callback.
			if (threadExit) {
				OSLog.i("QRScanRunnable start qr getauthcode fail!");
				return;
			}
			SystemClock.sleep(1000);
		}
		OSLog.i("QRScanRunnable start qr getauthcode success!");
		if (listener != null) {
			listener.onScanQR(ScanDevMode.QR_AUTH, 1, getQRContent(strCode));
		}
		timeStart = System.currentTimeMillis();
		// Polls every `time` ms; it ends on interrupt or once the response reports the code
		// expired, and the expired response is still delivered first.
		while (true) {
			if (threadExit)
				break;
			if (ErmuOpenSDK.newInstance().isConnected()) {
				AuthStatusResponse asR = SetupApiModule.interceptorGetAuthStatus(strCode);
				// Rechecked after the blocking API call so no callback fires after interrupt().
				if (threadExit)
					break;
				if (listener != null) {
					listener.onAuthDevList(ScanDevMode.QR_AUTH, asR.getErrorCode(), asR.getStatus());
				}

				if (asR.isAuthExpired())
					break;
			}
			SystemClock.sleep(time);
		}
		OSLog.i("QRScanRunnable QR scan exit!");
	}

	/**
	 * 获取二维码内容
	 */
	private String getQRContent(String code) {
		// Five newline-separated fields: code, SSID, password, account, Wi-Fi mode; with no config
		// the result is empty, dropping the code too.
		StringBuilder strbuf = new StringBuilder();
		if (camdevConf != null) {
			strbuf.append(code).append("\n").append(camdevConf.getWiFiSSID()).append("\n").append(camdevConf.getWiFiPwd()).append("\n").append(camdevConf.getWiFiAccount()).append("\n")
							.append(camdevConf.getDevWiFiMode());
		}
		return strbuf.toString();
	}
}
