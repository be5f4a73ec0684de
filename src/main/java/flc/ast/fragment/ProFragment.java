/*
 * Drives the casting screen: it binds the casting SDK through the CastManager singleton, lets the
 * user find and pick a receiver in a search dialog, and opens the picture, video, music, mirror
 * and graffiti activities only after the SDK is initialised and a device is connected. The flags
 * isScreenInit and isConnect and the field connectName are public, and the listener built in
 * createMyListener is handed this fragment; every cast entry point reads those two flags. initView
 * must run first, since it creates the dialog, its views and both adapters that the click
 * callbacks use. onResume reloads the stored MediaRecord list, and tapping a record casts it
 * straight through the SDK.
 */
package flc.ast.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.valtaza.cast.screen.BindListener;
import com.valtaza.cast.screen.CastManager;

import flc.ast.activity.ProDrawActivity;
import flc.ast.activity.ProMusicActivity;
import flc.ast.activity.ProVideoActivity;
import flc.ast.activity.SelPictureActivity;
import flc.ast.activity.SelProPicActivity;
import flc.ast.adapter.DeviceAdapter;
import flc.ast.adapter.ProRecordAdapter;
import flc.ast.bean.MediaRecord;
import flc.ast.databinding.FragmentProBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

public class ProFragment extends BaseNoModelFragment<FragmentProBinding> {

    /**
     * Holds the LelinkServiceInfo entries listed in the search dialog; each item's connect flag is
     * what marks it as the picked or connected device in that list.
     */
    public DeviceAdapter deviceAdapter;
    private Dialog mySearchDialog;
    public ImageView dialogConn;
    /**
     * These dialog views are public and are assigned only in searchDialog, so they stay null until
     * initView has run.
     */
    public StkRelativeLayout dialogSearch, dialogResult;
    public StkLinearLayout dialogTip, dialogNoData;
    public ObjectAnimator dialogLoadAnimation;
    private ProRecordAdapter recordAdapter;
    private CastManager mCastScreenManager;//投屏
    public boolean isScreenInit = false;//投屏初始化是否成功
    public boolean isConnect = false;//投屏设备是否连接
    public String connectName = "";//连接设备名称
    /**
     * Index into deviceAdapter's data of the device picked in the dialog, or -1 when none is
     * picked; the Connect button reads it to choose whom to connect, and the Close button treats
     * -1 as a request to disconnect.
     */
    private int selPosition = -1;
    /**
     * Last index marked as picked, kept so the next pick can clear that mark; it starts at 0, so
     * the first pick always clears item 0's flag.
     */
    private int oldPosition = 0;
    public int searchNum = 0;

    @Override
    public int onCreate() {
        return R.layout.fragment_pro;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity,mDataBinding.container);
        mDataBinding.ivProSearch.setOnClickListener(this);
        mDataBinding.ivProPicture.setOnClickListener(this);
        mDataBinding.ivProVideo.setOnClickListener(this);
        mDataBinding.ivProMusic.setOnClickListener(this);
        mDataBinding.ivProDraw.setOnClickListener(this);
        mDataBinding.ivProGraffiti.setOnClickListener(this);
        //网络
        mDataBinding.tvProNet.setOnClickListener(this);
        //初始化投屏
        registerScreen();
        // Builds the dialog and deviceAdapter here, before any click on ivProSearch or a dialog
        // button can reach onClickCallback.
        searchDialog();
        //记录列表
        mDataBinding.rvProRecord.setLayoutManager(new GridLayoutManager(mContext, 3));
        recordAdapter = new ProRecordAdapter();
        mDataBinding.rvProRecord.setAdapter(recordAdapter);
        // The fragment handles item clicks for both adapters; onItemClickCallback tells them apart
        // by comparing adapter identity.
        recordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivProSearch://搜索设备
                mySearchDialog.show();
                // Browsing restarts every time the dialog opens, and the dialog is switched to its
                // spinning "searching" panel with the result panel hidden.
                mCastScreenManager.sdk.startBrowse();//发现设备
                dialogLoadAnimation.start();
                dialogSearch.setVisibility(View.VISIBLE);
                dialogResult.setVisibility(View.GONE);
                break;
            case R.id.ivProPicture://照片投屏
                gotoProjectionScreen(SelProPicActivity.class);
                break;
            case R.id.ivProVideo://视频投屏
                gotoProjectionScreen(ProVideoActivity.class);
                break;
            case R.id.ivProMusic://音乐投屏
                gotoProjectionScreen(ProMusicActivity.class);
                break;
            case R.id.ivProDraw://镜像投屏
                gotoProjectionScreen(ProDrawActivity.class);
                break;
            case R.id.ivProGraffiti://涂鸦投屏
                // Repeats gotoProjectionScreen's two checks inline because this screen needs the
                // "Flag" extra, which startActivity(cls) cannot carry.
                if (!isScreenInit) {
                    ToastUtils.showShort("投屏初始化失败！");
                    return;
                }
                if (!isConnect) {
                    ToastUtils.showShort("请先连接设备");
                    return;
                }
                Intent intent = new Intent(mContext, SelPictureActivity.class);
                intent.putExtra("Flag", "PicGraffiti");
                startActivity(intent);
                break;
            case R.id.tvProNet://当前网络
                getPermission();
                break;
            case R.id.ivDialogSearchCancel://取消搜索
                // Browsing is stopped before the dialog closes so discovery does not keep running
                // behind a hidden dialog.
                mCastScreenManager.sdk.stopBrowse();
                mySearchDialog.dismiss();
                break;
            case R.id.ivDialogSearchConn://搜索设备或者连接设备
                // The same button has two roles: with devices listed it connects to the picked
                // one; with an empty list it restarts browsing.
                if (deviceAdapter.getData().size() > 0) {
                    if (selPosition == -1) {
                        ToastUtils.showShort("请选择要连接的设备");
                        return;
                    }
                    mCastScreenManager.sdk.connect(deviceAdapter.getItem(selPosition));//连接设备
                    // isConnect becomes true only when the SDK reports the connection
                    // (CastManager's onConnect). Every cast entry point checks this flag.
                    isConnect = false;
                    mySearchDialog.dismiss();
                } else {
                    mCastScreenManager.sdk.startBrowse();//发现设备
                    dialogLoadAnimation.start();
                    dialogSearch.setVisibility(View.VISIBLE);
                    dialogResult.setVisibility(View.GONE);
                }
                break;
            case R.id.ivDialogSearchClose://关闭
                // With nothing picked, Close disconnects any connected receiver and resets the
                // label and flags. Otherwise it undoes an unconfirmed pick: with list [A, B], A
                // connected and B tapped (selPosition 1), closing marks A as connected and B as
                // not, by name match against connectName.
                if (selPosition == -1) {
                    LelinkServiceInfo connectedService = mCastScreenManager.connectedService;
                    if (connectedService != null) {//断开连接
                        mCastScreenManager.sdk.disconnect(connectedService);
                    }
                    mDataBinding.tvProDeviceName.setText("未连接设备");
                    isConnect = false;
                    connectName = "";
                } else {
                    for (LelinkServiceInfo lelinkServiceInfo : deviceAdapter.getData()) {
                        lelinkServiceInfo.setConnect(lelinkServiceInfo.getName().equals(connectName));
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
                mySearchDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        if (adapter == deviceAdapter) {
            // Tapping the marked item unmarks it and clears the pick. Example: with oldPosition 0,
            // tapping item 2 unmarks item 0, marks item 2 and sets both indexes to 2; tapping item
            // 2 again unmarks it and sets selPosition to -1, while oldPosition stays 2.
            if (deviceAdapter.getItem(position).isConnect()) {
                deviceAdapter.getItem(position).setConnect(false);
                selPosition = -1;
            } else {
                deviceAdapter.getItem(oldPosition).setConnect(false);
                oldPosition = position;
                deviceAdapter.getItem(position).setConnect(true);
                selPosition = position;
            }
            deviceAdapter.notifyDataSetChanged();
        } else if (adapter == recordAdapter) {
            // Records are cast directly here without opening an activity, under the same init and
            // connection checks as the buttons.
            if (isScreenInit && isConnect) {
                // Type "0" is a picture, "1" a video, "2" music; any other type value is ignored
                // with no message.
                if (recordAdapter.getItem(position).type.equals("0")) {//照片
                    proPicture(recordAdapter.getItem(position).path);
                } else if (recordAdapter.getItem(position).type.equals("1")) {//视频
                    proVideo(recordAdapter.getItem(position).path);
                } else if (recordAdapter.getItem(position).type.equals("2")) {//音乐
                    proMusic(recordAdapter.getItem(position).path);
                }
            } else {
                ToastUtils.showShort("请先连接投屏设备");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes to the stored list made while this fragment was hidden
        // show up on return.
        List<MediaRecord> mediaRecordList = SPUtil.getObject(mContext, new TypeToken<List<MediaRecord>>() {
        }.getType());
        List<MediaRecord> existingRecords = new ArrayList<>();
        if (mediaRecordList != null && mediaRecordList.size() > 0) {
            for (MediaRecord mediaRecord : mediaRecordList) {
                // Only records whose path exists are shown. If none pass, the list is hidden
                // and ivProNoRecord is shown even when stored records exist.
                if (FileUtils.isFileExists(mediaRecord.path)) {
                    existingRecords.add(mediaRecord);
                }
            }
            if (existingRecords.size() > 0) {
                // Reversed so the last stored record is shown first in the grid.
                Collections.reverse(existingRecords);
                recordAdapter.setList(existingRecords);
                mDataBinding.rvProRecord.setVisibility(View.VISIBLE);
                mDataBinding.ivProNoRecord.setVisibility(View.GONE);
            } else {
                mDataBinding.rvProRecord.setVisibility(View.GONE);
                mDataBinding.ivProNoRecord.setVisibility(View.VISIBLE);
            }
        } else {
            mDataBinding.rvProRecord.setVisibility(View.GONE);
            mDataBinding.ivProNoRecord.setVisibility(View.VISIBLE);
        }
    }

    private void getPermission() {
        // Android needs location permission to read the Wi-Fi SSID, so the network label is filled
        // only after it is granted; on denial the label invites another tap.
        StkPermissionHelper.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .reqPermissionDesc(getString(R.string.get_location_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        getWifi();
                    }

                    @Override
                    public void onDenied(boolean isNeverDenied) {
                        mDataBinding.tvProNet.setText("点我获取权限");
                    }
                })
                .request();
    }

    private void getWifi() {
        String ssid = "";
        boolean isWifi = false;
        // Wi-Fi is detected from the type of the active network; with no connectivity service or
        // no active network, the label reads as not connected to Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }
        }
        if (isWifi) {
            // Android reports "<unknown ssid>" when the name cannot be read, so a fallback label
            // is shown instead of that text.
            if (!NetworkUtils.getSSID().equals("<unknown ssid>")) {
                ssid = NetworkUtils.getSSID();
            } else {
                ssid = "未知网络";
            }
        } else {
            ssid = "未连接wifi";
        }
        mDataBinding.tvProNet.setText(ssid);
    }

    /**
     * Init failure is checked before the connection, so an unbound SDK always gives the init
     * message even when no device is connected.
     */
    private void gotoProjectionScreen(Class<?> cls) {
        if (!isScreenInit) {
            ToastUtils.showShort("投屏初始化失败！");
            return;
        }
        if (!isConnect) {
            ToastUtils.showShort("请先连接设备");
            return;
        }
        startActivity(cls);
    }

    //投屏音乐
    private void proMusic(String musicPath) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(101);
        Uri uri = Uri.parse(musicPath);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(musicPath);
        }
        mCastScreenManager.sdk.startPlayMedia(lelinkPlayerInfo);//播放音乐
    }

    //投屏照片
    private void proPicture(String picPath) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(103);
        Uri uri = Uri.parse(picPath);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(picPath);
        }
        mCastScreenManager.sdk.startPlayMedia(lelinkPlayerInfo);//播放图片
    }

    //投屏视频
    private void proVideo(String videoPath) {
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(102);
        Uri uri = Uri.parse(videoPath);
        if (UriUtil.isContentSchemeUri(uri)) {
            lelinkPlayerInfo.setLocalUri(uri);
        } else {
            lelinkPlayerInfo.setLocalPath(videoPath);
        }
        mCastScreenManager.sdk.startPlayMedia(lelinkPlayerInfo);//播放视频
    }

    private void registerScreen() {
        // 请先到乐播开发者平台申请appid和appSecret
        CastManager.appId = "YOUR_APP_ID";
        CastManager.appSecret = "YOUR_APP_SECRET";
        mCastScreenManager = CastManager.getInstance();
        // The singleton holds one listener, so each call here replaces any listener set by an
        // earlier fragment instance; it is set before binding so the bind result reaches this
        // fragment.
        mCastScreenManager.listener = createMyListener();
        showDialog("初始化中...");
        // If the SDK is already bound, the BindListener callback is invoked directly with true, so
        // the same success path runs without binding again.
        if (!mCastScreenManager.sdkBound) {
            mCastScreenManager.sdk.bindSdk(mCastScreenManager.context, CastManager.appId, CastManager.appSecret, new BindListener(mCastScreenManager));
        } else {
            new BindListener(mCastScreenManager).onBindCallback(true);
        }
    }

    private CastManager.CastListener createMyListener() {
        return new ProFragmentUiListener(this);
    }

    //搜索弹窗
    private void searchDialog() {
        // The dialog is not cancelable, so back presses cannot close it; only the Cancel, Close
        // and Connect handlers in onClickCallback dismiss it.
        mySearchDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_search, null);
        mySearchDialog.setContentView(inflate);
        mySearchDialog.setCancelable(false);
        Window dialogWindow = mySearchDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 80% of the screen, e.g. 1080 px wide gives 864 px; the height is a fixed 1500
        // px whatever the screen size.
        params.width = (int) (metrics.widthPixels * 0.8);
        params.height = 1500;
        dialogWindow.setAttributes(params);

        ImageView ivDialogSearchCancel = inflate.findViewById(R.id.ivDialogSearchCancel);
        ImageView ivDialogSearchClose = inflate.findViewById(R.id.ivDialogSearchClose);
        dialogConn = inflate.findViewById(R.id.ivDialogSearchConn);
        ivDialogSearchCancel.setOnClickListener(this);
        ivDialogSearchClose.setOnClickListener(this);
        dialogConn.setOnClickListener(this);

        ImageView ivDialogSearchLoad = inflate.findViewById(R.id.ivDialogSearchLoad);

        StkRecycleView rvDialogDeviceList = inflate.findViewById(R.id.rvDialogDeviceList);
        dialogNoData = inflate.findViewById(R.id.llDialogSearchNoData);
        dialogSearch = inflate.findViewById(R.id.rlDialogSearch);
        dialogResult = inflate.findViewById(R.id.rlDialogResult);
        dialogTip = inflate.findViewById(R.id.llDialogSearchTip);

        rvDialogDeviceList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        deviceAdapter = new DeviceAdapter();
        rvDialogDeviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);
        // Rotates the spinner to 360 degrees every 1000 ms, forever, at constant speed because of
        // the linear interpolator; the search branches in onClickCallback start it.
        dialogLoadAnimation = ObjectAnimator.ofFloat(ivDialogSearchLoad, "rotation", 360);
        dialogLoadAnimation.setInterpolator(new LinearInterpolator());
        dialogLoadAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        dialogLoadAnimation.setDuration(1000);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
