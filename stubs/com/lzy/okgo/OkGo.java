/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the entry point that makes GET
 * and POST requests, hands them on to okhttp3 and cancels the calls made under a tag.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;
    private static Application context;

    private final OkHttpClient client = new OkHttpClient();
    /** Calls not yet finished, each with the tag its request was given. */
    private final List<Object[]> running = new ArrayList<>();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** Done once by the application before any request; the requests need nothing more from it. */
    public static void init(Application app) {
        context = app;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The client, the call list and its two methods below serve the requests in request/. */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels every unfinished call whose request was tagged with tag; they call back no more. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (running) {
            for (Object[] entry : running) {
                if (tag.equals(entry[0])) {
                    ((Call) entry[1]).cancel();
                }
            }
        }
    }

    public void addCall(Object tag, Call call) {
        synchronized (running) {
            running.add(new Object[]{tag, call});
        }
    }

    public void removeCall(Call call) {
        synchronized (running) {
            for (int i = running.size() - 1; i >= 0; i--) {
                if (running.get(i)[1] == call) {
                    running.remove(i);
                }
            }
        }
    }
}
