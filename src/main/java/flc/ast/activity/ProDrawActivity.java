/*
 * Runs a freehand drawing screen built around dvProDraw and a PenBrush: a horizontal swatch list
 * sets the brush colour, a seek bar sets its width, and a button toggles the eraser. Clicks on the
 * eraser, save and cast buttons all go to onClickCallback and are told apart by view id. Saving
 * copies the drawing view into the album and appends the file to the MediaRecord list kept through
 * SPUtil. Casting writes a snapshot to a generated png path and passes it to the CastManager SDK
 * through pushPlay. initData writes to penBrush and colorAdapter, so it needs initView to have
 * created both first.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.valtaza.cast.screen.CastManager;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.bean.MediaRecord;
import flc.ast.databinding.ActivityProDrawBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.UriUtil;

import wech.yise.bvxz.R;

public class ProDrawActivity extends BaseAc<ActivityProDrawBinding> {

    /**
     * Shared cast singleton fetched in initView; pushPlay reaches its sdk to start playback.
     */
    private CastManager mCastScreenManager;

    private ColorAdapter colorAdapter;
    /**
     * Index of the swatch currently marked selected. It starts at 1 because initData marks only
     * the item at index 1 as selected, so the first tap clears the right one.
     */
    private int oldPosition = 1;
    /**
     * Brush installed on dvProDraw in initPen. Colour, size and eraser changes are made on this
     * object, not on the view.
     */
    private PenBrush penBrush;
    /**
     * Stroke width. It starts at 12, which initData applies directly; once the user drags the seek
     * bar it becomes progress * 2 + 5.
     */
    private int paintWidth = 12;
    /**
     * Mirrors the eraser state given to penBrush and decides which eraser icon is shown.
     */
    private boolean isEraser = false;

    @Override
    public int onCreate() {
        return R.layout.activity_pro_draw;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the "/myDraw" folder under the files folder. That is the folder name getPath writes cast
        // snapshots into, so they do not pile up between visits.
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/myDraw");
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivProDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three buttons share the activity as listener and are routed by id in
        // onClickCallback.
        mDataBinding.ivProDrawStart.setOnClickListener(this);
        mDataBinding.ivProDrawSave.setOnClickListener(this);
        mDataBinding.ivProDrawEraser.setOnClickListener(this);

        mCastScreenManager = CastManager.getInstance();

        initPen();

        //画笔颜色
        mDataBinding.rvProDrawColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvProDrawColor.setAdapter(colorAdapter);
        // Swatch taps come back to onItemClickCallback with the tapped position.
        colorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Eleven swatches. Only index 1 starts selected, and that has to match the initial value
        // of oldPosition.
        List<ColorBean> colorBeanList = new ArrayList<>();
        colorBeanList.add(new ColorBean("#FFFFFF", false));
        colorBeanList.add(new ColorBean("#4B4B4B", true));
        colorBeanList.add(new ColorBean("#FFA8A8", false));
        colorBeanList.add(new ColorBean("#FFD173", false));
        colorBeanList.add(new ColorBean("#FFF86E", false));
        colorBeanList.add(new ColorBean("#61C254", false));
        colorBeanList.add(new ColorBean("#46D7A2", false));
        colorBeanList.add(new ColorBean("#3E99C6", false));
        colorBeanList.add(new ColorBean("#9256D3", false));
        colorBeanList.add(new ColorBean("#763577", false));
        colorBeanList.add(new ColorBean("#BFBFBF", false));
        colorAdapter.setList(colorBeanList);

        // The brush starts with the preselected swatch's colour, so the pen matches the
        // highlighted item before any tap.
        penBrush.setColor(Color.parseColor(colorBeanList.get(1).color));
        penBrush.setSize(paintWidth);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivProDrawEraser://橡皮擦
                if (isEraser) {
                    isEraser = false;
                    penBrush.setIsEraser(isEraser);
                    mDataBinding.ivProDrawEraser.setImageResource(R.drawable.iv_eraser_off);
                } else {
                    isEraser = true;
                    penBrush.setIsEraser(isEraser);
                    mDataBinding.ivProDrawEraser.setImageResource(R.drawable.iv_eraser_on);
                }
                break;
            case R.id.ivProDrawSave:
                // The button stays disabled until accept in saveImg re-enables it, so repeated
                // taps cannot start overlapping saves.
                mDataBinding.ivProDrawSave.setEnabled(false);
                saveImg();
                break;
            case R.id.ivProDrawStart:
                getPath();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unmarks the previous swatch, marks the tapped one and redraws the whole list. Tapping
        // the already selected item unmarks it and marks it again, so it stays selected.
        colorAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        colorAdapter.getItem(position).selected = true;
        colorAdapter.notifyDataSetChanged();

        penBrush.setColor(Color.parseColor(colorAdapter.getItem(position).color));
    }

    private void initPen() {
        // A new default brush is created and handed to the view; later settings change this same
        // object.
        penBrush = PenBrush.defaultBrush();
        mDataBinding.dvProDraw.setBackgroundColor(Color.WHITE);
        mDataBinding.dvProDraw.setBrush(penBrush);

        // With a maximum of 50, the mapping below yields widths from 0 * 2 + 5 = 5 up to 50 * 2 +
        // 5 = 105.
        mDataBinding.sbProDrawWidth.setMax(50);
        // Progress is set before the listener is attached, so this call does not run the mapping
        // and the width stays 12 until the user drags.
        mDataBinding.sbProDrawWidth.setProgress(paintWidth);
        mDataBinding.sbProDrawWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 20 gives 20 * 2 + 5 = 45.
                paintWidth = progress * 2 + 5;
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void saveImg() {
        showDialog("保存图片中...");
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The bitmap is taken from dvProDraw as it renders now, including the white
                // background set in initPen.
                File imgFile = ImageUtils.save2Album(ImageUtils.view2Bitmap(mDataBinding.dvProDraw), Bitmap.CompressFormat.PNG);
                // A failed save (no permission, full storage) returns null and adds no record.
                if (imgFile != null) {
                    addRecord(imgFile.getPath());
                }
                // Emits true only when a file was written; accept uses that to pick the toast
                // text.
                emitter.onNext(imgFile != null);
            }

            @Override
            public void accept(Boolean saved) {
                dismissDialog();
                mDataBinding.ivProDrawSave.setEnabled(true);
                ToastUtils.showShort(saved ? "已保存到相册" : "保存失败");
            }
        });
    }

    /**
     * Appends one MediaRecord for the saved file to the list stored through SPUtil. When nothing
     * is stored or the stored list is empty, a one-element list is written; otherwise the stored
     * list grows by one and is written back. No duplicate check is made, so each save adds a new
     * entry.
     */
    private void addRecord(String path) {
        List<MediaRecord> mediaRecordList = new ArrayList<>();
        mediaRecordList.add(new MediaRecord(path, 0, "", "0", false));
        List<MediaRecord> tempList = SPUtil.getObject(mContext, new TypeToken<List<MediaRecord>>() {
        }.getType());
        if (tempList == null || tempList.size() <= 0) {
            SPUtil.putObject(mContext, mediaRecordList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        } else {
            tempList.addAll(mediaRecordList);
            SPUtil.putObject(mContext, tempList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        }
    }

    /**
     * Builds the cast request. A content-scheme URI is passed as a URI; anything else, such as the
     * file path from getPath, is passed as a local path. The cast SDK is then asked to start
     * playing it.
     */
    private void pushPlay(String path) {
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.setType(103);
        Uri uri = Uri.parse(path);

        if (UriUtil.isContentSchemeUri(uri)){
            playerInfo.setLocalUri(uri);
        }else {
            playerInfo.setLocalPath(path);
        }

        mCastScreenManager.sdk.startPlayMedia(playerInfo);
    }

    /**
     * Writes a PNG snapshot of dvProDraw at quality 100 to a newly generated path in the myDraw
     * folder. accept then closes the progress dialog and casts that path through pushPlay.
     */
    private void getPath() {
        showDialog("正在投屏中...");
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String path = FileUtil.generateFilePath("/" + "myDraw", ".png");
                ImageUtils.save(ImageUtils.view2Bitmap(mDataBinding.dvProDraw), FileUtils.getFileByPath(path), Bitmap.CompressFormat.PNG, 100, false);
                emitter.onNext(path);
            }

            @Override
            public void accept(String path) {
                dismissDialog();
                pushPlay(path);
            }
        });
    }

}
