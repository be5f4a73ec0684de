/*
 * Lists the device's audio in a three-column grid once the audio permission is granted. The user
 * marks one item for casting and can play any item locally as a preview. Tapping a row moves the
 * selection, and tapping its play icon starts or stops a looping MediaPlayer. The start button
 * appends a MediaRecord to the list kept through SPUtil, then passes the selected path to the cast
 * SDK. Selection fields and player fields are kept apart, so casting and preview do not affect
 * each other, and onDestroy closes a playing preview.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.valtaza.cast.screen.CastManager;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicAdapter;
import flc.ast.bean.MediaRecord;
import flc.ast.bean.MusicBean;
import flc.ast.databinding.ActivityProMusicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

import wech.yise.bvxz.R;

public class ProMusicActivity extends BaseAc<ActivityProMusicBinding> {
    private MusicAdapter musicAdapter;
    private List<MusicBean> listMusic = new ArrayList<>();
    /**
     * Index whose selected flag was last set; it starts at 0, so the first row tap clears a flag
     * on item 0 that was never set.
     */
    private int oldPosition = 0;
    /**
     * Item chosen for casting, or -1 until a row is tapped; the start button refuses to cast while
     * it is -1.
     */
    private int selPosition = -1;
    /**
     * Item whose preview is playing, or -1; the tapped position is compared with it to toggle
     * playback off.
     */
    private int playPosition = -1;
    private CastManager mCastScreenManager;
    private MediaPlayer mPlayer;
    /**
     * True only after a player was created and started; closeMusic and a failed create both clear
     * it.
     */
    private boolean isOpenMusic = false;

    @Override
    public int onCreate() {
        return R.layout.activity_pro_music;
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
        mDataBinding.ivProMusicStart.setOnClickListener(this);
        mCastScreenManager = CastManager.getInstance();
        mDataBinding.rvMusicList.setLayoutManager(new GridLayoutManager(mContext, 3));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusicList.setAdapter(musicAdapter);
        // Both the row id and the play-icon id are registered, so child clicks carry one of the
        // two view ids that onItemClickCallback switches on.
        musicAdapter.addChildClickViewIds(R.id.llMusicItem, R.id.ivMusicItemPlay);
        musicAdapter.setOnItemClickListener(this);
        musicAdapter.setOnItemChildClickListener(this);
    }

    private void getPermission() {
        // Audio is loaded only after the permission is granted; on denial the grid is hidden and a
        // toast is shown.
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.get_storage_permission2))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onDenied(boolean b) {
                    mDataBinding.rvMusicList.setVisibility(View.GONE);
                    mDataBinding.ivProMusicStart.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("未给予相关权限!");
                }
                @Override
                public void onGranted() {
                    getData();
                }
            }).request();
    }    private void getData() {
        // doBackground emits the list from MediaLoader.loadAudio, and accept turns each entry into
        // a MusicBean row.
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                if (audioBeans.size() > 0) {
                    for (AudioBean audioBean : audioBeans) {
                        // Each row keeps name, path and duration, with both boolean flags false.
                        listMusic.add(new MusicBean(audioBean.getName(), audioBean.getPath(), audioBean.getDuration(), false, false));
                    }
                }
                // An empty result shows noDataView instead of the grid.
                if (listMusic.size() > 0) {
                    musicAdapter.setList(listMusic);
                    mDataBinding.rvMusicList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvMusicList.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }    /**
     * 投音乐
     *
     * @param path 音频路径
     */
    private void proMusic(String path) {
        // content URIs go through setLocalUri, and any other string is passed on as a local path.
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.setType(101);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            playerInfo.setLocalUri(uri);
        } else {
            playerInfo.setLocalPath(path);
        }
        mCastScreenManager.sdk.startPlayMedia(playerInfo);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivProMusicStart:
                if (selPosition == -1) {
                    ToastUtils.showShort("请选择要投屏的音频");
                    return;
                }
                // The record is written before casting, so it is kept even if the cast does not
                // start.
                addRecord(musicAdapter.getItem(selPosition));
                proMusic(musicAdapter.getItem(selPosition).path);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A preview that is still playing is stopped and released when the screen is destroyed.
        if (isOpenMusic) {
            closeMusic();
        }
    }

    /**
     * 新增记录
     *
     * @param musicBean 音频数据
     */
    private void addRecord(MusicBean musicBean) {
        //新增投屏
        List<MediaRecord> recordList = new ArrayList<>();
        // Music records store 0 as duration, the file name, and type "2", while video records use
        // "1".
        recordList.add(new MediaRecord(musicBean.path, 0L, musicBean.name, "2", false));
        //先取数据，看是否有值
        List<MediaRecord> currentRecordList = SPUtil.getObject(mContext, new TypeToken<List<MediaRecord>>() {
        }.getType());
        //如果有值，就添加进去；如果没值，就新建，添加进去
        if (currentRecordList != null && currentRecordList.size() > 0) {
            // The new entry goes after the stored ones and the whole list is written back, so
            // storage grows by one entry per cast and repeats are not merged.
            currentRecordList.addAll(recordList);
            recordList = currentRecordList;
            SPUtil.putObject(mContext, recordList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        } else {
            // With nothing stored, or an empty list, the one-entry list becomes the stored list.
            SPUtil.putObject(mContext, recordList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        }
    }




    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.llMusicItem:
                // The previous row is cleared before the new one is marked, so at most one row
                // shows as selected; tapping the same row keeps it selected.
                musicAdapter.getItem(oldPosition).selected = false;
                oldPosition = position;
                musicAdapter.getItem(position).selected = true;
                musicAdapter.notifyDataSetChanged();
                selPosition = position;
                break;
            case R.id.ivMusicItemPlay:
                // Tapping the icon of the item that is playing stops it; tapping any other item
                // switches the preview to that item.
                if (playPosition == position) {
                    if (isOpenMusic) {
                        closeMusic();
                    }
                } else {
                    // Every playing flag is cleared first, so only the new item can show as
                    // playing.
                    for (MusicBean musicBean : musicAdapter.getData()) {
                        musicBean.playing = false;
                    }
                    playMusic(Uri.parse(musicAdapter.getItem(position).path));
                    // Reads isOpenMusic after playMusic, so a file the player could not open
                    // leaves no item marked as playing and sets playPosition to -1.
                    musicAdapter.getItem(position).playing = isOpenMusic;
                    musicAdapter.notifyDataSetChanged();
                    playPosition = isOpenMusic ? position : -1;
                }
                break;
        }
    }

    /**
     * 播放音乐
     *
     * @param uri uri路径
     */
    private void playMusic(Uri uri) {
        // The old player is released before the next is created, so only one preview plays at a
        // time.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(mContext, uri);
        // A file the player cannot open gives null: nothing plays.
        if (mPlayer == null) {
            isOpenMusic = false;
            return;
        }
        // The preview loops until closeMusic runs or another item is chosen.
        mPlayer.setLooping(true);
        mPlayer.start();
        isOpenMusic = true;
    }

    /**
     * 关闭音乐
     */
    private void closeMusic() {
        // Clears every playing flag and redraws, then stops and releases the player; playPosition
        // is reset only when a player existed.
        for (MusicBean musicBean : musicAdapter.getData()) {
            musicBean.playing = false;
        }
        musicAdapter.notifyDataSetChanged();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            playPosition = -1;
        }
        isOpenMusic = false;
    }
}
