/*
 * Shows the video files kept in the app's internal appPublicVideo folder as a three-column grid.
 * Tapping an item plays it, and in select mode the user can pick several and delete them. getData
 * rebuilds listShow from the folder on every onResume. Selection is held both as each
 * VideoItem.selected flag and as paths in listSel. isSel, isAll and the matching icons are
 * switched together by onClickCallback, onItemClickCallback and the delete callback. Deletion
 * starts after a one-second delay through RxUtil, then leaves select mode and reloads the folder.
 */
package flc.ast.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityPublicAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import wech.yise.bvxz.R;

public class PublicAlbumActivity extends BaseAc<ActivityPublicAlbumBinding> {
    /**
     * Directory read by getData; if it does not exist, the no-data view is shown and nothing is
     * listed.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/appPublicVideo";
    private List<VideoItem> listShow = new ArrayList<>();
    /**
     * Paths of the selected items. This must stay in step with each VideoItem.selected flag, so
     * every branch that clears the flags also clears this list.
     */
    private List<String> listSel = new ArrayList<>();
    /**
     * True while select mode is on; item taps then toggle selection instead of opening the player.
     */
    private boolean isSel = false;
    /**
     * True when every listed item is selected; it decides which way the all-select button flips
     * and which of its two icons is shown.
     */
    private boolean isAll = false;
    private AlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_public_album;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivPublicAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivPublicAlbumSel.setOnClickListener(this);
        mDataBinding.ivPublicAlbumAdd.setOnClickListener(this);
        mDataBinding.ivPublicAlbumAllSel.setOnClickListener(this);
        mDataBinding.ivPublicAlbumDelete.setOnClickListener(this);

        mDataBinding.rvPublicAlbumList.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvPublicAlbumList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);

        // Starts outside select mode, matching isSel = false.
        albumAdapter.isSelectMode = false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData means the grid shows the folder's current files
        // each time the screen returns to the front, for example after AlbumImportActivity closes.
        getData();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPublicAlbumAdd:
                startActivity(AlbumImportActivity.class);
                break;

            // Flips between selecting all and none. Selecting all rebuilds listSel from the
            // adapter data instead of appending to it, so no path is added twice; the icon
            // switches between iv_all_sel and iv_no_all_sel to mirror isAll.
            case R.id.ivPublicAlbumAllSel:
                if (isAll) {
                    isAll = false;
                    listSel.clear();
                    for (VideoItem videoItem : albumAdapter.getData()) {
                        videoItem.selected = false;
                    }
                    mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
                } else {
                    isAll = true;
                    listSel.clear();
                    for (VideoItem videoItem : albumAdapter.getData()) {
                        videoItem.selected = true;
                        listSel.add(videoItem.path);
                    }
                    mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_no_all_sel);
                }
                albumAdapter.notifyDataSetChanged();
                break;

            case R.id.ivPublicAlbumDelete:
                // With nothing selected, only a toast is shown and no deletion starts.
                if (listSel.size() == 0) {
                    ToastUtils.showShort("请选择要删除的视频");
                    return;
                }
                deleteVideo();
                break;

            case R.id.ivPublicAlbumSel:
                // Select mode cannot be entered while the list is empty.
                if (listShow.size() == 0) {
                    return;
                }
                // Leaving select mode clears every flag, listSel and isAll, hides the selection
                // bar and brings back the add button; entering only switches the mode and the bars
                // and changes no selection.
                if (isSel) {
                    isSel = false;
                    albumAdapter.isSelectMode = false;
                    for (VideoItem videoItem : albumAdapter.getData()) {
                        videoItem.selected = false;
                    }
                    listSel.clear();
                    isAll = false;
                    mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
                    mDataBinding.ivPublicAlbumSel.setImageResource(R.drawable.iv_select);
                    mDataBinding.ivPublicAlbumAdd.setVisibility(View.VISIBLE);
                    mDataBinding.llPublicAlbumSel.setVisibility(View.GONE);
                } else {
                    isSel = true;
                    albumAdapter.isSelectMode = true;
                    mDataBinding.ivPublicAlbumSel.setImageResource(R.drawable.iv_cancel);
                    mDataBinding.ivPublicAlbumAdd.setVisibility(View.GONE);
                    mDataBinding.llPublicAlbumSel.setVisibility(View.VISIBLE);
                }
                albumAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void getData() {
        if (!FileUtils.isFileExists(path)) {
            mDataBinding.rvPublicAlbumList.setVisibility(View.GONE);
            mDataBinding.ivPublicAlbumNoData.setVisibility(View.VISIBLE);
            return;
        }
        listShow.clear();
        // The reloaded items start unselected, so the picks and the all-select state start over.
        listSel.clear();
        isAll = false;
        mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
        // Lists only the folder's direct children, not subfolders, and accepts every file whatever
        // its type.
        List<File> listVideo = FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(path), f -> true, false);
        for (File file : listVideo) {
            // Each item takes the file path and the duration from MediaUtil, and starts
            // unselected.
            listShow.add(new VideoItem(file.getPath(), MediaUtil.getDuration(file.getPath()), "", false));
        }
        // An empty folder gets the same no-data view as a missing one.
        if (listShow.size() > 0) {
            albumAdapter.setList(listShow);
            mDataBinding.rvPublicAlbumList.setVisibility(View.VISIBLE);
            mDataBinding.ivPublicAlbumNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPublicAlbumList.setVisibility(View.GONE);
            mDataBinding.ivPublicAlbumNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (isSel) {
            // The flag and listSel change together; remove(Object) drops the matching path string.
            // isAllSelVideo then brings isAll and its icon in line with the new count.
            if (albumAdapter.getItem(position).selected) {
                albumAdapter.getItem(position).selected = false;
                listSel.remove(albumAdapter.getItem(position).path);
            } else {
                albumAdapter.getItem(position).selected = true;
                listSel.add(albumAdapter.getItem(position).path);
            }
            albumAdapter.notifyDataSetChanged();
            isAllSelVideo();
        } else {
            // Outside select mode the tap opens PlayActivity, with the file path in the VideoPath
            // extra.
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("VideoPath", albumAdapter.getItem(position).path);
            startActivity(intent);
        }
    }

    private void deleteVideo() {
        // The button stays disabled until the delete callback finishes, so a second tap during the
        // 1000 ms delay or during the deletion cannot start another run.
        mDataBinding.ivPublicAlbumDelete.setEnabled(false);
        showDialog("删除视频中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // Deletes each selected path in turn; true is emitted once the loop ends,
                        // whatever each delete returned.
                        for (int i = 0; i < listSel.size(); i++) {
                            FileUtils.delete(listSel.get(i));
                        }
                        emitter.onNext(true);
                    }

                    @Override
                    public void accept(Boolean success) {
                        // Puts the screen back into the state of leaving select mode and
                        // re-enables delete. It then reloads from disk so the removed files drop
                        // out of the grid.
                        dismissDialog();
                        listSel.clear();
                        isAll = false;
                        isSel = false;
                        albumAdapter.isSelectMode = false;
                        for (VideoItem videoItem : albumAdapter.getData()) {
                            videoItem.selected = false;
                        }
                        mDataBinding.ivPublicAlbumSel.setImageResource(R.drawable.iv_select);
                        mDataBinding.ivPublicAlbumAdd.setVisibility(View.VISIBLE);
                        mDataBinding.llPublicAlbumSel.setVisibility(View.GONE);
                        mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
                        mDataBinding.ivPublicAlbumDelete.setEnabled(true);
                        ToastUtils.showShort("删除完成");
                        getData();
                    }
                });
            }
        }, 1000);
    }

    private void isAllSelVideo() {
        // Compares counts only. With three items listed and three paths in listSel, isAll becomes
        // true and the icon switches to iv_no_all_sel; any other count resets both.
        if (listSel.size() == listShow.size()) {
            isAll = true;
            mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_no_all_sel);
        } else {
            isAll = false;
            mDataBinding.ivPublicAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
        }
    }
}
