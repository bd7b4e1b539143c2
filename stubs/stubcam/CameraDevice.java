// Stand-in for the network camera itself, as the camera SDK's scan and setup steps talk to it on
// the LAN: it answers the discovery search (UDP, port 1900) with its id and connect type, takes its
// configuration (one JSON line on TCP port 8001, answered with {"ret":..,"devinfo":..}), and then
// joins the network: it reports online to the cloud at the server it was given, with the stream id
// it was given. When it sees motion (motionAlarm) it sends the cloud a picture of what it sees (a
// plain grey frame here). Listens on loopback only.
// Own code.
package stubcam;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import javax.imageio.ImageIO;

public final class CameraDevice {

    public static final int SEARCH_PORT = 1900;
    public static final int CONFIG_PORT = 8001;

    private final String mac;
    private final String deviceId;
    private final int connectType;
    private DatagramSocket searchSocket;
    private ServerSocket configSocket;

    /** the configuration it was last given */
    private volatile JsonObject config;
    /** the user it is bound to */
    private volatile String boundUid;
    private volatile boolean online;

    /**
     * @param mac         "aa:bb:cc:dd:ee:ff"; the device id is its decimal value
     * @param connectType the cloud it is built for (bind type, e.g. 10 for the private cloud)
     */
    public CameraDevice(String mac, int connectType) {
        this.mac = mac;
        this.deviceId = String.valueOf(Long.parseLong(mac.replace(":", ""), 16));
        this.connectType = connectType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public JsonObject getConfig() {
        return config;
    }

    public boolean isOnline() {
        return online;
    }

    public void powerOn() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        searchSocket = new DatagramSocket(new InetSocketAddress(loopback, SEARCH_PORT));
        configSocket = new ServerSocket();
        configSocket.setReuseAddress(true);
        configSocket.bind(new InetSocketAddress(loopback, CONFIG_PORT));
        Thread search = new Thread(new Runnable() {
            public void run() {
                answerSearches();
            }
        }, "camera-search");
        Thread conf = new Thread(new Runnable() {
            public void run() {
                acceptConfigs();
            }
        }, "camera-config");
        search.setDaemon(true);
        conf.setDaemon(true);
        search.start();
        conf.start();
    }

    public void powerOff() {
        if (searchSocket != null) {
            searchSocket.close();
        }
        try {
            if (configSocket != null) {
                configSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void answerSearches() {
        byte[] buf = new byte[1024];
        try {
            while (!searchSocket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                searchSocket.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                if (!request.startsWith("M-SEARCH")) {
                    continue;
                }
                byte[] answer = ("HTTP/1.1 200 OK\r\nDEVICEID: " + deviceId + "\r\nMAC: " + mac
                        + "\r\nCONNECTTYPE: " + connectType + "\r\n\r\n").getBytes("UTF-8");
                searchSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            }
        } catch (IOException closed) {
            // powered off
        }
    }

    private void acceptConfigs() {
        try {
            while (!configSocket.isClosed()) {
                Socket socket = configSocket.accept();
                try {
                    String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
                    String answer = configure(line) + "\n";
                    OutputStream out = socket.getOutputStream();
                    out.write(answer.getBytes("UTF-8"));
                    out.flush();
                } finally {
                    socket.close();
                }
            }
        } catch (IOException closed) {
            // powered off
        }
    }

    /** applies one configuration; ret 0 done, 403 bound to another user, 1 not for this device */
    private String configure(String line) {
        JsonObject answer = new JsonObject();
        JsonObject conf;
        try {
            conf = new JsonParser().parse(line).getAsJsonObject();
        } catch (RuntimeException e) {
            answer.addProperty("ret", 1);
            return answer.toString();
        }
        String uid = conf.has("uid") ? conf.get("uid").getAsString() : null;
        boolean reset = conf.has("reset") && conf.get("reset").getAsInt() == 1;
        if (!deviceId.equals(conf.get("deviceid").getAsString())) {
            answer.addProperty("ret", 1);
        } else if (boundUid != null && !boundUid.equals(uid) && !reset) {
            answer.addProperty("ret", 403);
        } else {
            config = conf;
            boundUid = uid;
            online = reportOnline(conf);
            JsonObject info = new JsonObject();
            info.addProperty("mac", mac);
            info.addProperty("ssid", conf.get("ssid").getAsString());
            answer.addProperty("ret", 0);
            answer.addProperty("devinfo", info.toString());
        }
        return answer.toString();
    }

    /** joins the network: tells the cloud it is online with the stream it was given */
    private boolean reportOnline(JsonObject conf) {
        if (!conf.has("server") || !conf.has("stream_id")) {
            return false;
        }
        return tellCloud(conf, "online", "mac", mac, "ip", "127.0.0.1", "ssid", conf.get("ssid").getAsString());
    }

    /**
     * Motion seen: sends the cloud an alarm (type 1, motion) with a picture of the scene; true when
     * the cloud took it (the camera must be online).
     */
    public boolean motionAlarm() throws IOException {
        if (!online) {
            return false;
        }
        BufferedImage frame = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(frame, "png", png);
        return tellCloud(config, "alarm", "type", "1", "picture", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** posts one method to the cloud's device path, with the camera's id and stream and more key, value pairs */
    private boolean tellCloud(JsonObject conf, String method, String... more) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(conf.get("server").getAsString()
                    + "/v2/pcs/device").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            String body = "method=" + method + "&deviceid=" + URLEncoder.encode(deviceId, "UTF-8")
                    + "&stream_id=" + URLEncoder.encode(conf.get("stream_id").getAsString(), "UTF-8");
            for (int i = 0; i + 1 < more.length; i += 2) {
                body += "&" + more[i] + "=" + URLEncoder.encode(more[i + 1], "UTF-8");
            }
            http.getOutputStream().write(body.getBytes("UTF-8"));
            String reply = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8")).readLine();
            http.disconnect();
            return reply != null && !reply.contains("error_code");
        } catch (IOException e) {
            return false;
        }
    }
}
