/*
 * Thread that writes WiFi, binding and server settings to a camera over TCP on port 8001 at the
 * camera's IP. The settings are gathered with the chained setters before start, and dev and conf
 * must both be set because they are read directly. run builds the JSON with buildConfig and sends
 * it as one UTF-8 line. It then reads a single reply line, maps it to a ConfigStatus and passes
 * that status to the listener, with the device info string on success.
 */
package com.fenvavel.opensdk.setup.conn;

import android.content.Context;
import android.text.TextUtils;

import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.setup.model.CamDev;
import com.fenvavel.opensdk.setup.model.CamDevConf;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 通过局域网把配置(WiFi, 绑定的用户与流, 服务器)写入摄像机.
 * 一行JSON请求, 摄像机回一行JSON: ret 0 成功(devinfo 为设备信息), 403 无权限, 其他为失败.
 */
public class ConfigDevRunnable extends Thread {

    public enum ConfigStatus {
        SUCCESS, CONNECT_TIMEOUT, PERMISSION_DENIED, FAIL
    }

    public interface OnConfigDevListener {
        void onConfigDev(ConfigStatus status, String extra);
    }

    /** 摄像机局域网配置端口 */
    public static final int CONFIG_PORT = 8001;
    /**
     * Serves as both the connect timeout and the read timeout, so the exchange can wait about 10 s
     * to connect and then up to 10 s for the reply line.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;

    private final Context context;
    private final String devId;
    private CamDev dev;
    private CamDevConf conf;
    private String uid;
    private int connectType;
    private String server;
    private String token;
    private String streamId;
    private boolean resetDev;
    private OnConfigDevListener listener;

    public ConfigDevRunnable(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    public ConfigDevRunnable setCamDev(CamDev dev) {
        this.dev = dev;
        return this;
    }

    public ConfigDevRunnable setBaiduUID(String uid) {
        this.uid = uid;
        return this;
    }

    public ConfigDevRunnable setLanServerConfig(int connectType, String server) {
        this.connectType = connectType;
        this.server = server;
        return this;
    }

    public ConfigDevRunnable setCamBindInfo(String token, String streamId) {
        this.token = token;
        this.streamId = streamId;
        return this;
    }

    public ConfigDevRunnable setCamDevConf(CamDevConf conf) {
        this.conf = conf;
        return this;
    }

    public ConfigDevRunnable setResetDev(boolean resetDev) {
        this.resetDev = resetDev;
        return this;
    }

    public ConfigDevRunnable setListener(OnConfigDevListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 写入摄像机的配置
     */
    JSONObject buildConfig() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceid", devId);
        json.put("pwd", dev.getDevPwd() == null ? "" : dev.getDevPwd());
        // Here and below, putting a null value removes the key, so settings that were never set
        // are absent from the request instead of being sent as null.
        json.put("ssid", conf.getWiFiSSID());
        json.put("wifi_pwd", conf.getWiFiPwd());
        json.put("wifi_account", conf.getWiFiAccount());
        json.put("wifi_mode", conf.getDevWiFiMode());
        json.put("bssid", conf.getBSSID());
        // 未给出IP时使用DHCP
        boolean dhcp = TextUtils.isEmpty(conf.getDhcpIP());
        // With no static IP, dhcp is 1 and the ip, netmask and gateway keys are left out. With a
        // static IP, all three are sent.
        json.put("dhcp", dhcp ? 1 : 0);
        if (!dhcp) {
            json.put("ip", conf.getDhcpIP());
            json.put("netmask", conf.getDhcpNetmask());
            json.put("gateway", conf.getDhcpGateway());
        }
        json.put("uid", uid);
        json.put("token", token);
        json.put("stream_id", streamId);
        json.put("connect_type", connectType);
        json.put("server", server);
        // If their setters are not called, connect_type goes out as 0 and reset as 0.
        json.put("reset", resetDev ? 1 : 0);
        return json;
    }

    @Override
    public void run() {
        ConfigStatus status;
        String extra = "";
        // Created outside the try so that finally can close it whether connecting, writing,
        // reading or parsing fails.
        Socket socket = new Socket();
        try {
            // The request is built before connecting, so a JSONException here fails without
            // opening a connection. The trailing newline ends the single request line.
            String request = buildConfig().toString() + "\n";
            socket.connect(new InetSocketAddress(dev.getDevIP(), CONFIG_PORT), TIMEOUT_MILLIS);
            socket.setSoTimeout(TIMEOUT_MILLIS);
            OutputStream out = socket.getOutputStream();
            out.write(request.getBytes("UTF-8"));
            out.flush();
            // Only the first reply line is read. Closing the socket in finally also releases this
            // reader's stream.
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
            // If the camera closes without replying, readLine returns null. The empty object then
            // gives ret -1, which ends as FAIL.
            JSONObject answer = new JSONObject(line == null ? "{}" : line);
            // A reply without ret defaults to -1 and therefore maps to FAIL, just like any code
            // other than 0 or 403.
            int ret = answer.optInt("ret", -1);
            if (ret == 0) {
                status = ConfigStatus.SUCCESS;
                extra = answer.optString("devinfo");
            } else if (ret == 403) {
                status = ConfigStatus.PERMISSION_DENIED;
            } else {
                status = ConfigStatus.FAIL;
            }
        } catch (IOException e) {
            // Each IOException is reported as CONNECT_TIMEOUT, including a refused connection, a
            // read timeout and a socket closed mid-exchange.
            OSLog.e("configDev", e);
            status = ConfigStatus.CONNECT_TIMEOUT;
        } catch (JSONException e) {
            // A reply line that is not JSON, or a failure while building the request, ends as
            // FAIL.
            OSLog.e("configDev", e);
            status = ConfigStatus.FAIL;
        } finally {
            // The socket is closed on every path. A close error is ignored because the status is
            // already settled.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        // An interrupted thread reports nothing. On any status other than SUCCESS, extra stays an
        // empty string.
        if (!isInterrupted() && listener != null) {
            listener.onConfigDev(status, extra);
        }
    }
}
