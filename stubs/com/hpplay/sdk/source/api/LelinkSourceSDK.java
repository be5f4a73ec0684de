// Stand-in for the Lelink casting SDK: no network; the receivers are the comma-separated names of
// the system property "cast.receivers", and what it is asked to play is written to the log.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final String TAG = "LelinkSourceSDK";
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private volatile boolean browsing;

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        new Thread(() -> listener.onBindCallback(true)).start();
    }

    /**
     * Reports the receivers once, after a short search, unless stopBrowse comes first.
     */
    public void startBrowse() {
        browsing = true;
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            if (!browsing) return;
            List<LelinkServiceInfo> list = new ArrayList<>();
            for (String name : System.getProperty("cast.receivers", "").split(",")) {
                if (!name.trim().isEmpty()) list.add(new LelinkServiceInfo(name.trim()));
            }
            browseListener.onBrowse(1, list);
        }).start();
    }

    public void stopBrowse() {
        browsing = false;
    }

    public void connect(LelinkServiceInfo info) {
        new Thread(() -> connectListener.onConnect(info, 1)).start();
    }

    public void disconnect(LelinkServiceInfo info) {
        new Thread(() -> connectListener.onDisconnect(info, 0, 0)).start();
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        Log.i(TAG, "startPlayMedia type " + info.type + ": " + (info.localUri != null ? info.localUri : info.localPath));
    }
}
