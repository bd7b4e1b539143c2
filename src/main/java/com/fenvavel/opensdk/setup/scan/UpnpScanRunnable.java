package com.fenvavel.opensdk.setup.scan;

import android.app.Application;
import android.text.TextUtils;

import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.setup.OnScanCamDevListener;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevType;
import com.fenvavel.opensdk.setup.model.ScanDevMode;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 局域网(有线)摄像机发现: 向 SEARCH_PORT 发搜索报文, 摄像机回 "KEY: value" 行(DEVICEID, CONNECTTYPE).
 * 搜索地址取自系统属性 camsdk.lan.search (默认本机).
 */
public class UpnpScanRunnable extends Thread {

    public static final int SEARCH_PORT = 1900;
    private static final int ROUND_MILLIS = 3000;

    private final String uid;
    private OnScanCamDevListener listener;
    private final List<CamDev> devList = new ArrayList<CamDev>();

    public UpnpScanRunnable(String uid, Application context) {
        this.uid = uid;
    }

    public Thread setListener(OnScanCamDevListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 解析摄像机的回答, 不是摄像机的回答返回 null
     */
    static CamDev parseAnswer(String answer, String ip) {
        String devId = null;
        int connectType = 0;
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toUpperCase();
            String value = line.substring(colon + 1).trim();
            if ("DEVICEID".equals(key)) {
                devId = value;
            } else if ("CONNECTTYPE".equals(key)) {
                try {
                    connectType = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        if (!answer.startsWith("HTTP/1.1 200") || TextUtils.isEmpty(devId)) {
            return null;
        }
        CamDev dev = new CamDev();
        dev.setDevType(CamDevType.TYPE_ETH);
        dev.setDevID(devId);
        dev.setDevIP(ip);
        dev.setDevConnectType(connectType);
        dev.setScanTime(System.currentTimeMillis());
        return dev;
    }

    @Override
    public void run() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(ROUND_MILLIS);
            InetAddress target = InetAddress.getByName(System.getProperty("camsdk.lan.search", "127.0.0.1"));
            byte[] search = ("M-SEARCH * HTTP/1.1\r\nST: urn:camera:device\r\nUID: " + uid + "\r\n\r\n").getBytes("UTF-8");
            byte[] buf = new byte[1024];
            while (!isInterrupted()) {
                socket.send(new DatagramPacket(search, search.length, target, SEARCH_PORT));
                try {
                    while (!isInterrupted()) {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        socket.receive(packet);
                        CamDev dev = parseAnswer(new String(packet.getData(), 0, packet.getLength(), "UTF-8"),
                                packet.getAddress().getHostAddress());
                        if (dev != null) {
                            addDev(dev);
                            if (listener != null) {
                                listener.onDevList(ScanDevMode.UPNP, new ArrayList<CamDev>(devList));
                            }
                        }
                    }
                } catch (SocketTimeoutException nextRound) {
                    // 本轮结束, 再次搜索
                }
            }
        } catch (IOException e) {
            OSLog.e("UpnpScanRunnable", e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private void addDev(CamDev dev) {
        for (int i = 0; i < devList.size(); i++) {
            if (devList.get(i).getDevID().equals(dev.getDevID())) {
                devList.set(i, dev);
                return;
            }
        }
        devList.add(dev);
    }
}
