/*
 * Lists the device's videos in a three-column grid after the image and video permission is
 * granted, and casts the one the user selects. Tapping a cell moves a single selection. The start
 * button appends a MediaRecord to the list kept through SPUtil, then hands the path to the cast
 * SDK through CastManager. selPosition stays -1 until a cell is tapped, and casting is refused
 * while it is -1.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.valtaza.cast.screen.CastManager;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.MediaRecord;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityProVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

import wech.yise.bvxz.R;

public class ProVideoActivity extends BaseAc<ActivityProVideoBinding> {
    private AlbumAdapter albumAdapter;
    private List<VideoItem> listShow = new ArrayList<>();
    /**
     * Cell whose selected flag was last set; it starts at 0, so the first tap clears a flag that
     * was never set.
     */
    private int oldPosition = 0;
    private int selPosition = -1;
    private CastManager mCastScreenManager;

    @Override
    public int onCreate() {
        return R.layout.activity_pro_video;
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivProVideoStart.setOnClickListener(this);
        mCastScreenManager = CastManager.getInstance();
        mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvVideoList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
        albumAdapter.isSelectMode = true;
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onDenied(boolean b) {
                    // On denial the empty view replaces the grid and no media is loaded.
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("未给予相关权限!");
                }
                @Override
                public void onGranted() {
                    getData();
                }
            }).request();
    }

    private void getData() {
        // Cleared before loading, so a repeat call does not duplicate entries.
        listShow.clear();
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // doBackground emits the loaded entries, and accept turns them into VideoItem
                // cells.
                emitter.onNext(MediaLoader.loadMedia(mContext, 2));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                if (selectMediaEntities.size() > 0) {
                    for (SelectMediaEntity entity : selectMediaEntities) {
                        // Each cell keeps path and duration, with an empty string and false for
                        // the remaining fields.
                        listShow.add(new VideoItem(entity.getPath(), entity.getDuration(), "", false));
                    }
                }
                // An empty result shows noDataView instead of the grid.
                if (listShow.size() > 0) {
                    albumAdapter.setList(listShow);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivProVideoStart:
                // -1 means no cell has been tapped yet.
                if (selPosition == -1) {
                    ToastUtils.showShort("请选择要投屏的视频");
                    return;
                }
                // The record is written before casting, so it stays even if the cast does not
                // start.
                addRecord(albumAdapter.getItem(selPosition));
                proVideo(albumAdapter.getItem(selPosition).path);
                break;
        }
    }

    private void proVideo(String path) {
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        // Same URI-or-path choice as the music and picture screens, here with type code 102.
        playerInfo.setType(102);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            playerInfo.setLocalUri(uri);
        } else {
            playerInfo.setLocalPath(path);
        }
        mCastScreenManager.sdk.startPlayMedia(playerInfo);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old cell is cleared before the new one is marked, so only one cell is selected;
        // tapping the same cell keeps it selected.
        albumAdapter.getItem(oldPosition).selected = false;
        oldPosition = position;
        albumAdapter.getItem(position).selected = true;
        albumAdapter.notifyDataSetChanged();
        selPosition = position;
    }

    private void addRecord(VideoItem videoItem) {
        //新增投屏
        List<MediaRecord> recordList = new ArrayList<>();
        // Video records carry the item's duration, an empty name, and type "1".
        recordList.add(new MediaRecord(videoItem.path, videoItem.duration, "", "1", false));
        //先取数据，看是否有值
        List<MediaRecord> currentRecordList = SPUtil.getObject(mContext, new TypeToken<List<MediaRecord>>() {
        }.getType());
        //如果有值，就添加进去；如果没值，就新建，添加进去
        if (currentRecordList != null && currentRecordList.size() > 0) {
            // Appends after the stored records and writes the whole list back, so storage grows by
            // one entry per cast.
            currentRecordList.addAll(recordList);
            recordList = currentRecordList;
            SPUtil.putObject(mContext, recordList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        } else {
            // With nothing stored yet, the single new record becomes the list.
            SPUtil.putObject(mContext, recordList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        }
    }
}
