/*
 * Keeps one shared wrapper around the casting SDK and turns its device-search, connect and
 * disconnect callbacks into updates of the casting screen. Each callback posts its work through
 * mainHandler and reaches the screen by casting listener to ProFragmentUiListener and reading its
 * fragment. Search results and disconnects share the fragment's searchNum and connectName, which
 * decide whether the device list is refreshed and which entry is flagged as connected.
 */
package com.valtaza.cast.screen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import flc.ast.fragment.ProFragment;
import flc.ast.fragment.ProFragmentUiListener;

import java.util.List;

import wech.yise.bvxz.R;

public class CastManager {
    public static CastManager instance;//单例

    /**
     * Bound to the main looper, so posted jobs run on the UI thread after the current message,
     * even when posted from the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public LelinkSourceSDK sdk;
    public boolean sdkBound = false;
    /**
     * Must be a ProFragmentUiListener when set, since every callback casts it to that type; while
     * null, callbacks leave the screen untouched.
     */
    public CastListener listener;//回调监听

    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "";
    /**
     * Written on the SDK's callback thread: set on connect, cleared to null on disconnect.
     */
    public LelinkServiceInfo connectedService;

    public CastManager() {
        context = Utils.getApp();
        sdk = new LelinkSourceSDK();
        sdk.setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int code, List<LelinkServiceInfo> list) {
                runOnMain(CastManager.this, new Runnable() {
                    @Override
                    public void run() {
                        CastListener current = listener;
                        if (current != null) {
                            // 回调监听所在的投屏页面
                            ProFragment fragment = ((ProFragmentUiListener) current).fragment;
                            // Each search callback first resets the dialog to the finished state
                            // with the no-data view and refresh icon; the code 1 branches below
                            // may override this.
                            fragment.dialogLoadAnimation.end();
                            fragment.dialogSearch.setVisibility(View.GONE);
                            fragment.dialogResult.setVisibility(View.VISIBLE);
                            fragment.dialogConn.setImageResource(R.drawable.iv_dialog_refresh);
                            fragment.dialogTip.setVisibility(View.GONE);
                            fragment.dialogNoData.setVisibility(View.VISIBLE);
                            if (code == 1) {
                                // searchNum counts code 1 callbacks since the last disconnect.
                                fragment.searchNum++;
                                // Once the list holds devices and more than five callbacks
                                // arrived, later results stop replacing it; e.g. on the sixth
                                // callback with two devices shown, searchNum is 6, so the tip and
                                // connect icon appear and list is ignored.
                                if (fragment.deviceAdapter.getData().size() > 0 && fragment.searchNum > 5) {
                                    fragment.dialogTip.setVisibility(View.VISIBLE);
                                    fragment.dialogNoData.setVisibility(View.GONE);
                                    fragment.dialogConn.setImageResource(R.drawable.iv_dialog_conn);
                                } else {
                                    // Flags the entry whose name equals the connected device's
                                    // name; each entry's getName() must be non-null, since equals
                                    // is called on it.
                                    for (LelinkServiceInfo info : list) {
                                        if (info.getName().equals(fragment.connectName)) {
                                            info.setConnect(true);
                                        }
                                    }
                                    fragment.deviceAdapter.setList(list);
                                }
                            } else if (code == 3) {
                                // Codes 3, -1 and -2 only add a toast; any other code keeps just
                                // the reset UI.
                                ToastUtils.showShort("");
                            } else if (code == -1 || code == -2) {
                                ToastUtils.showShort("");
                            }
                        }
                    }
                });
            }
        });

        //在 android 主线程中接收接连设备接口回调
        sdk.setConnectListener(new com.hpplay.sdk.source.api.IConnectListener() {
            //手机端与接连设备建立链接时回调本方法
            @Override
            public void onConnect(final LelinkServiceInfo lelinkServiceInfo, final int protocolType) {

                // Stored before posting, so it is already set when the main-thread job runs.
                connectedService = lelinkServiceInfo;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CastListener current = listener;
                        if (current != null) {
                            ProFragment fragment = ((ProFragmentUiListener) current).fragment;
                            // Picks a label for protocolType 1, 3, 4 or any other value, appended
                            // to the toast below.
                            String protocol = protocolType != 1
                                    ? protocolType != 3 ? protocolType != 4 ? "" : ""
                                    : "" : "";
                            // Only a non-empty name marks the screen connected; connectName is
                            // what later search results compare against.
                            if (lelinkServiceInfo.getName() != null && !TextUtils.isEmpty(lelinkServiceInfo.getName())) {
                                fragment.isConnect = true;
                                fragment.connectName = lelinkServiceInfo.getName();
                                fragment.mDataBinding.tvProDeviceName.setText(lelinkServiceInfo.getName());
                            } else {
                                fragment.isConnect = false;
                                fragment.mDataBinding.tvProDeviceName
                                        .setText("");
                            }
                            ToastUtils.showShort(new StringBuilder("").append(lelinkServiceInfo.getName())
                                    .append(",\u8fde\u63a5\u534f\u8bae\u4e3a\uff1a").append(protocol).toString());
                        }

                    }
                });


            }

            //手机端与接连设备断开连接时回调本方法
            @Override
            public void onDisconnect(final LelinkServiceInfo lelinkServiceInfo, final int what, final int extra) {

                connectedService = null;


                Runnable job = new Runnable() {
                    @Override
                    public void run() {
                        CastListener current = listener;
                        if (current != null) {
                            ProFragment fragment = ((ProFragmentUiListener) current).fragment;
                            fragment.isConnect = false;
                            fragment.mDataBinding.tvProDeviceName.setText("");
                            fragment.connectName = "";
                            // Resetting searchNum lets the next search callbacks replace the
                            // device list again, since the freeze needs more than five.
                            fragment.searchNum = 0;
                            // The toast starts from the device name and is replaced by a message
                            // chosen from what and, for 212000 and 212010, from extra; any other
                            // what keeps this default.
                            String message = "" + lelinkServiceInfo.getName();
                            if (what == 212012) {
                                message = lelinkServiceInfo.getName() + "\u7b49\u5f85\u7528\u6237\u786e\u8ba4";
                            } else if (what == 212000) {
                                switch (extra) {
                                    case 212013:
                                        message = lelinkServiceInfo.getName() + "";
                                        break;
                                    case 212014:
                                        message = lelinkServiceInfo.getName() + "\u9632\u9a9a\u6270\u54cd\u5e94\u8d85\u65f6";
                                        break;
                                    case 212015:
                                        message = lelinkServiceInfo.getName() + "";
                                        break;
                                    default:
                                        message = lelinkServiceInfo.getName() + "";
                                        break;
                                }
                            } else if (what == 212010) {
                                message = extra != 212018 ? lelinkServiceInfo.getName() + ""
                                        : lelinkServiceInfo.getName() + "";
                            }
                            ToastUtils.showShort(message);
                        }
                    }
                };

                mainHandler.post(job);

            }
        });
    }

    /**
     * Synchronized, so concurrent first calls build one CastManager and register the SDK listeners
     * once.
     */
    public static synchronized CastManager getInstance() {
        if (instance == null) {
            instance = new CastManager();
        }
        return instance;
    }

    /**
     * Takes the manager explicitly and posts to its main-thread handler instead of running the job
     * inline.
     */
    public static void runOnMain(CastManager instance, Runnable job) {
        instance.mainHandler.post(job);
    }


    /**
     * Empty marker type; the callbacks above require the actual listener to be a
     * ProFragmentUiListener.
     */
    public static abstract class CastListener {
    }
}
