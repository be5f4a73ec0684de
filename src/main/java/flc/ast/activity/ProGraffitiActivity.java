/*
 * Runs a screen for drawing over a picture: the image at the static picPath is loaded into
 * ivProGraffitiPic, and pvProGraffiti takes its colour from a swatch list, its width from a seek
 * bar and its eraser mode from a toggle. Unlike the pen-brush screen, colour, width and eraser are
 * set on the view itself. Save and cast both snapshot flProGraffiti rather than pvProGraffiti
 * alone. Save puts the image in the album and appends a MediaRecord through SPUtil, while cast
 * writes a png into the myDraw folder and starts playback through CastManager. initData uses
 * colorAdapter, which initView creates.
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.valtaza.cast.screen.CastManager;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.bean.MediaRecord;
import flc.ast.databinding.ActivityProGraffitiBinding;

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

public class ProGraffitiActivity extends BaseAc<ActivityProGraffitiBinding> {

    /**
     * Path or URI of the picture to draw on. initView reads it only once, so the caller must set
     * it before starting this activity.
     */
    public static String picPath;
    /**
     * Cast singleton fetched in initView and used by pushPlay.
     */
    private CastManager mCastScreenManager;
    private ColorAdapter colorAdapter;
    /**
     * Index of the highlighted swatch. It starts at 1 to match the only swatch initData marks as
     * selected.
     */
    private int oldPosition = 1;
    /**
     * Width given to pvProGraffiti. It starts at 12; after a seek bar drag it becomes progress * 2
     * + 5.
     */
    private int paintWidth = 12;
    /**
     * Current eraser state, mirrored into pvProGraffiti and the icon.
     */
    private boolean isEraser = false;

    @Override
    public int onCreate() {
        return R.layout.activity_pro_graffiti;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the "/myDraw" folder under the files folder, the folder name getPath uses for cast
        // snapshots.
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/myDraw");
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivProGraffitiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three buttons use the activity as listener and are routed by id in onClickCallback.
        mDataBinding.ivProGraffitiStart.setOnClickListener(this);
        mDataBinding.ivProGraffitiSave.setOnClickListener(this);
        mDataBinding.ivProGraffitiEraser.setOnClickListener(this);

        mCastScreenManager = CastManager.getInstance();

        initPen();
        // Glide loads the picture asynchronously into the view under the drawing.
        Glide.with(mContext).load(picPath).into(mDataBinding.ivProGraffitiPic);

        //画笔颜色
        mDataBinding.rvProGraffitiColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvProGraffitiColor.setAdapter(colorAdapter);
        // Swatch taps are handled in onItemClickCallback.
        colorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Eleven swatches. Only index 1 starts selected, in agreement with oldPosition.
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

        // The drawing colour starts at the preselected swatch, so the view matches the highlight
        // before any tap.
        mDataBinding.pvProGraffiti.setColor(Color.parseColor(colorBeanList.get(1).color));
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivProGraffitiEraser://橡皮擦
                // Toggles the flag, forwards it to pvProGraffiti and swaps the icon to match.
                if (isEraser) {
                    isEraser = false;
                    mDataBinding.pvProGraffiti.setEraser(isEraser);
                    mDataBinding.ivProGraffitiEraser.setImageResource(R.drawable.iv_eraser_off);
                } else {
                    isEraser = true;
                    mDataBinding.pvProGraffiti.setEraser(isEraser);
                    mDataBinding.ivProGraffitiEraser.setImageResource(R.drawable.iv_eraser_on);
                }
                break;
            case R.id.ivProGraffitiSave:
                // Disabled until accept in saveImg re-enables it, so repeated taps cannot queue
                // several saves.
                mDataBinding.ivProGraffitiSave.setEnabled(false);
                saveImg();
                break;
            case R.id.ivProGraffitiStart:
                getPath();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unmarks the old swatch, marks the new one and redraws the list. Tapping the selected
        // item again leaves it selected.
        colorAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        colorAdapter.getItem(position).selected = true;
        colorAdapter.notifyDataSetChanged();

        mDataBinding.pvProGraffiti.setColor(Color.parseColor(colorAdapter.getItem(position).color));
    }

    private void initPen() {
        // The view gets width 12 directly, without the seek bar mapping.
        mDataBinding.pvProGraffiti.setWidth(paintWidth);
        // Progress 12 is set while the bar still has its default maximum, and before the listener
        // exists, so no mapping runs here.
        mDataBinding.sbProGraffitiWidth.setProgress(paintWidth);
        // With a maximum of 50, the mapping gives widths from 0 * 2 + 5 = 5 to 50 * 2 + 5 = 105.
        mDataBinding.sbProGraffitiWidth.setMax(50);
        mDataBinding.sbProGraffitiWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 30 gives 30 * 2 + 5 = 65.
                paintWidth = progress * 2 + 5;
                mDataBinding.pvProGraffiti.setWidth(paintWidth);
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
                // The bitmap comes from the flProGraffiti container, so it includes whatever that
                // view draws, not just the strokes in pvProGraffiti.
                File imgFile = ImageUtils.save2Album(ImageUtils.view2Bitmap(mDataBinding.flProGraffiti), Bitmap.CompressFormat.PNG);
                // A failed save (no permission, full storage) returns null and adds no record.
                if (imgFile != null) {
                    addRecord(imgFile.getPath());
                }
                // True only when a file was written; accept picks the toast text from it.
                emitter.onNext(imgFile != null);
            }

            @Override
            public void accept(Boolean saved) {
                dismissDialog();
                // Re-enables the save button disabled in onClickCallback.
                mDataBinding.ivProGraffitiSave.setEnabled(true);
                ToastUtils.showShort(saved ? "已保存到相册" : "保存失败");
            }
        });
    }

    /**
     * Adds one MediaRecord for the saved file to the list stored through SPUtil. An absent or
     * empty stored list is replaced by a one-element list; otherwise the stored list gets one more
     * entry and is written back. Entries are never merged, so every save adds one.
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
     * Prepares playback for the cast SDK. A content-scheme URI goes in as a URI, and any other
     * string, including the file path from getPath, goes in as a local path.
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
     * Saves a full-quality PNG of flProGraffiti to a fresh path in the myDraw folder that
     * onDestroy later deletes. accept then closes the dialog and hands the path to pushPlay.
     */
    private void getPath() {
        showDialog("正在投屏中...");
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String path = FileUtil.generateFilePath("/" + "myDraw", ".png");
                ImageUtils.save(ImageUtils.view2Bitmap(mDataBinding.flProGraffiti), FileUtils.getFileByPath(path), Bitmap.CompressFormat.PNG, 100, false);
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
