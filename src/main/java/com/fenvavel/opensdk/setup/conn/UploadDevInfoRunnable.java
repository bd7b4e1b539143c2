/*
 * Runs as its own thread and, when it runs, passes a camera and its info string to
 * SetupApiModule.interceptorUploadDevInfo, skipping the call if either is missing or empty.
 */
package com.fenvavel.opensdk.setup.conn;

import android.text.TextUtils;

import com.fenvavel.opensdk.setup.SetupApiModule;
import com.fenvavel.opensdk.setup.model.CamDev;

public class UploadDevInfoRunnable extends Thread {

	private final CamDev dev;
	private final String devInfo;

	public UploadDevInfoRunnable(CamDev dev, String devInfo) {
		this.dev = dev;
		this.devInfo = devInfo;
	}

	@Override
	public void run() {
		if (dev != null && !TextUtils.isEmpty(devInfo)) {
			SetupApiModule.interceptorUploadDevInfo(dev, devInfo);
		}
	}

}
