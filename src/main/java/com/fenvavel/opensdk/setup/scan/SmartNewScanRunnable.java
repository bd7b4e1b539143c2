/*
 * Pushes Wi-Fi credentials to nearby cameras through TopvdnApi.send_smartconfig_wifi while
 * listening on a local TCP server socket for devices to report back. run() gets an auth code,
 * binds the server socket, then starts two helper threads: one polls the auth status, the other
 * accepts connections and parses each report into devList. All three loops stop on interrupt(),
 * 100 seconds after timeStart, or once the auth code is reported expired, and listener callbacks
 * come from the helper threads.
 */
package com.fenvavel.opensdk.setup.scan;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.cms.fenvavel.cms.CmsMenu;
import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.model.AuthStatus;
import com.fenvavel.opensdk.api.response.AuthCodeResponse;
import com.fenvavel.opensdk.api.response.AuthStatusResponse;
import com.fenvavel.opensdk.setup.OnScanCamDevListener;
import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.widget.TopvdnApi;

public class SmartNewScanRunnable extends Thread {

	private volatile boolean threadExit = false;
	/**
	 * Volatile because run(), the accept thread, restart() and interrupt() all close and null it.
	 */
	private volatile ServerSocket serverSocket;
	private CamDevConf devConf;
	/**
	 * Start of the 100-second scan window read by isExitThread() and restart().
	 */
	private volatile long timeStart;
	private OnScanCamDevListener listener;
	private volatile boolean isAuthExpired = false;
	/**
	 * Only the accept thread writes it; the listener receives this same list object.
	 */
	private List<CamDev> devList = new ArrayList<>();
	private Context context;

	public SmartNewScanRunnable(Context context, CamDevConf camdevConf) {
		super();
		this.context = context;
		ConfigWifi(camdevConf);
	}

	public SmartNewScanRunnable setConfigWifi(CamDevConf camdevConf) {
		return ConfigWifi(camdevConf);
	}

	private SmartNewScanRunnable ConfigWifi(CamDevConf camdevConf) {
		this.devConf = camdevConf;
		return this;
	}

	/**
	 * Once the window has passed, closes the socket and runs this object's run() on a new Thread,
	 * fetching a fresh code and socket; inside the window it only resets timeStart, extending the
	 * scan another 100 seconds. Does nothing after interrupt().
	 */
	public SmartNewScanRunnable restart() {
		if (threadExit)
			return this;

		if (System.currentTimeMillis() - timeStart >= 100 * 1000) {
			try {
				if (serverSocket != null) {
					serverSocket.close();
				}
				serverSocket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			new Thread(this).start();
		} else {
			timeStart = System.currentTimeMillis();
		}
		return this;
	}

	@Override
	public void interrupt() {
		super.interrupt();
		threadExit = true;
		// Closing the socket makes a blocked accept() throw, letting the accept thread see the
		// exit flag and finish.
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
			serverSocket = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// 获取authcode
		String strCode = "";
		int time = 0;
		while (TextUtils.isEmpty(strCode)) {
			if (ErmuOpenSDK.newInstance().isConnected()) {
				AuthCodeResponse response = SetupApiModule.interceptorGetAuthCode();
				strCode = response.getAuthCode();
				time = (response.getInterval() > 0) ? response.getInterval() * 1000 : 5000;
			}
			if (threadExit) {
				OSLog.i("SmartNewScanRunnable start smart new connecton getauthcode fail!");
				return;
			}
			SystemClock.sleep(1000);
		}
		// 启动socket服务端，端口被占用时尝试下一个端口
		short startport = 3357;
		// Tries 3357, 3358 and so on, 100 ms apart, until a bind succeeds; the bound port goes
		// into each broadcast so devices know where to connect back.
		while (!startSocket(startport)) {
			if (threadExit) {
				OSLog.i("SmartNewScanRunnable start smart new connecton fail!");
				return;
			}
			SystemClock.sleep(100);
			startport++;
		}
		int strLocalIp = CamDevConf.getLoaclIp(context);
		String strSSID = devConf.getWiFiSSID();
		String strPWD = devConf.getWiFiPwd();
		String strAccount = devConf.getWiFiAccount();
		byte bPlatform = (byte) devConf.getDevWiFiMode();
		// Set to now, so the first broadcast goes out on the second pass, after more than 200 ms.
		Long lastSendTime = System.currentTimeMillis();
		timeStart = System.currentTimeMillis();
		OSLog.i("SmartNewScanRunnable start smart new connecton success!");
		// 获取scancode-status
		ThreadGetCodeStatus(strCode, time);
		// 启动线程来获取socket数据
		ThreadGetSocketData();

		while (isExitThread(strCode)) {
			if ((System.currentTimeMillis() - lastSendTime) > 200) {
				TopvdnApi.send_smartconfig_wifi(strSSID, strPWD, bPlatform, strAccount, strLocalIp, startport);
				OSLog.i("SmartNewScanRunnable socket send!" + strSSID + "-" + "***" + "-" + strAccount + "-" + strLocalIp + "-" + startport + "-" + strCode);
				lastSendTime = System.currentTimeMillis();
			}
			SystemClock.sleep(200);
		}

		// Nulling the socket here also ends the accept thread's loop.
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
			serverSocket = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		OSLog.i("SmartNewScanRunnable SmartNew scan exit!");
	}

	/**
	 * 判断SmartNew线程是否继续运行
	 */
	private boolean isExitThread(String strCode) {
		// Shared by the broadcast loop and the status thread; since isAuthExpired is set by the
		// status thread, an expiry stops both.
		if (threadExit)
			return false;
		if (System.currentTimeMillis() - timeStart >= 100 * 1000)
			return false;
		if (!TextUtils.isEmpty(strCode) && isAuthExpired)
			return false;
		return true;
	}

	/**
	 * 启动SmartNew服务端
	 */
	private boolean startSocket(int startport) {
		boolean result = false;
		try {
			// An IOException here, such as the port already in use, makes this return false.
			serverSocket = new ServerSocket(startport);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 启动获取Socket数据线程
	 */
	private void ThreadGetSocketData() {
		new Thread(new Runnable() {
			public void run() {
				// Exceptions from accept() after the socket is closed are caught, and the loop
				// condition is then rechecked.
				while (!threadExit && serverSocket != null) {
					try {
						if (serverSocket != null && !serverSocket.isClosed()) {
							OSLog.i("SmartScanRunnable socket accept start!");
							Socket socket = serverSocket.accept();
							OSLog.i("SmartScanRunnable socket accept end!");
							handleSocket(socket);
						} else {
							SystemClock.sleep(40);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// When the loop ends without interrupt(), the listener gets an empty SMART list as
				// an end signal.
				if (!threadExit && listener != null) {
					listener.onDevList(ScanDevMode.SMART, new ArrayList<CamDev>());
				}
				try {
					if (serverSocket != null) {
						serverSocket.close();
					}
					serverSocket = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 处理Socket请求
	 */
	private void handleSocket(Socket socket) {

		try {
			byte arydata[] = null;
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			boolean timeout = false;
			long timestart = System.currentTimeMillis();
			// Waits up to 5 seconds, polling every 20 ms, for at least 32 bytes; on timeout or
			// interrupt the socket is closed with no reply.
			while (in.available() < 32) {
				if (System.currentTimeMillis() - timestart > 5000 || threadExit) {
					timeout = true;
					break;
				}
				SystemClock.sleep(20);
			}
			if (timeout == false) {
				// Reads all available bytes, which may be more than 32, then sends a single zero
				// byte as the acknowledgement.
				arydata = new byte[in.available()];
				in.read(arydata);
				// 完成buffer接收，可以发送答复消息
				byte[] msg = new byte[1];
				out.write(msg);
				out.flush();
				handleBuffer(arydata);
			}
			in.close();
			out.close();
		} catch (IOException e) {
		}

		try {
			socket.shutdownInput();
			socket.shutdownOutput();
			socket.close();
		} catch (IOException e) {

		}
		OSLog.i("SmartScanRunnable", "socket close!");

	}

	/**
	 * 处理Buffer
	 */
	private void handleBuffer(byte[] arydata) {
		// Layout read below: bytes 0-3 are the IPv4 octets, 4-9 the MAC, 14-21 an 8-byte password
		// decoded in the default charset, and 22 the connect type.
		if (arydata == null || arydata.length < 32) {
			return;
		}
		if (threadExit) {
			return;
		}

		// 解析设备IP和MAC地址
		int oct1, oct2, oct3, oct4;
		// Masking with 0xff turns signed bytes back into 0-255, so byte -64 yields octet 192.
		oct1 = arydata[0] & 0xff;
		oct2 = arydata[1] & 0xff;
		oct3 = arydata[2] & 0xff;
		oct4 = arydata[3] & 0xff;

		int[] arrMAC = new int[6];
		String strMAC = "", strTmp;
		for (int i = 4; i < 10; i++) {
			arrMAC[i - 4] = arydata[i] & 0xff;
			// Each MAC byte becomes two lowercase hex digits, so 0x05 gives "05"; the trailing
			// colon is cut afterwards.
			strTmp = Integer.toHexString(arydata[i] & 0xff);
			if (strTmp.length() == 1)
				strTmp = "0" + strTmp;
			strMAC += strTmp + ":";
		}
		OSLog.i("SmartScanRunnable strMAC" + strMAC);

		strMAC = strMAC.substring(0, strMAC.lastIndexOf(":"));

		String strDevIP = oct1 + "." + oct2 + "." + oct3 + "." + oct4;
		String strDevID = CmsMenu.getDevIDByMac(strMAC, false);
		String strPwd = new String(arydata, 14, 8);

		long lcurtime = new Date().getTime();

		CamDev camDev = new CamDev();
		camDev.setDevType(3);
		camDev.setDevPwd(strPwd);
		camDev.setDevIP(strDevIP);
		camDev.setDevID(strDevID);
		camDev.setScanTime(lcurtime);

		OSLog.i("SmartScanRunnable strDevID:" + strDevID + " strDevIP:" + strDevIP + " strPwd:" + "***" + " scantime:" + lcurtime);

		camDev.setDevConnectType(arydata[22]);
		// Entries are keyed by device ID: a known device has its type, IP, password and scan time
		// updated, but its connect type is kept.
		int inddev = checkDevOne(camDev.getDevID());
		if (inddev < 0) {
			devList.add(camDev);
			OSLog.i("SmartScanRunnable ip=" + strDevIP + ", devid=" + strDevID + ", pwd=" + "***" + ", platform=" + arydata[22]);
		} else {
			devList.get(inddev).setDevType(3);
			devList.get(inddev).setDevIP(strDevIP);
			devList.get(inddev).setDevPwd(strPwd);
			devList.get(inddev).setScanTime(lcurtime);
		}

		if (listener != null) {
			OSLog.i("Smart模式: 返回扫描结果(" + (devList != null ? devList.size() : 0) + ")");
			if (listener != null) {
				listener.onDevList(ScanDevMode.SMART, devList);
			}
		}
	}

	/**
	 * 检测设备列表
	 */
	private int checkDevOne(String strDevID) {
		if (devList == null || devList.size() == 0)
			return -1;

		int size = devList.size();
		for (int i = 0; i < size; i++) {
			if (strDevID.equals(devList.get(i).getDevID())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 轮询授权码状态
	 */
	private void ThreadGetCodeStatus(final String strCode, final int time) {
		// Polls every `time` ms; an expired response breaks out before its callback, and unless
		// interrupted the listener then gets error code -1000 with the last status, which is null
		// if no response ever arrived.
		new Thread(new Runnable() {
			public void run() {
				AuthStatus status = null;
				while (isExitThread(strCode)) {
					if (ErmuOpenSDK.newInstance().isConnected()) {
						AuthStatusResponse asR = SetupApiModule.interceptorGetAuthStatus(strCode);
						isAuthExpired = asR.isAuthExpired();
						int errorCode = asR.getErrorCode();
						status = asR.getStatus();
						if (threadExit)
							break;
						if (isAuthExpired)
							break;

						if (listener != null) {
							listener.onAuthDevList(ScanDevMode.SMART_AUTH, errorCode, status);
						}
					}
					SystemClock.sleep(time);
				}
				if (!threadExit && listener != null) {
					listener.onAuthDevList(ScanDevMode.SMART_AUTH, -1000, status);
				}

			}
		}).start();
	}

	public void setListener(OnScanCamDevListener listener) {
		this.listener = listener;
	}
}
