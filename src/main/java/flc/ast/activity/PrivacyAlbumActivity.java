/*
 * Shows the videos in the app's private appPrivacyVideo folder as a three-column grid, rebuilt
 * from the folder's files each time the screen resumes. In select mode, taps toggle
 * VideoItem.selected and add or remove that path in listSel, and isAllSelVideo keeps the
 * select-all state in step by count; outside select mode, a tap opens PlayActivity with the path.
 * Delete waits one second, removes each selected file in the background, then resets select mode
 * and reloads. The add button opens AlbumImportActivity, and coming back reloads through onResume.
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
import flc.ast.databinding.ActivityPrivacyAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import wech.yise.bvxz.R;

public class PrivacyAlbumActivity extends BaseAc<ActivityPrivacyAlbumBinding> {

    /**
     * Folder whose files make up the album; getData lists it without descending into subfolders.
     */
    private String path = PathUtils.getInternalAppFilesPath() + "/appPrivacyVideo";

    private AlbumAdapter albumAdapter;
    private List<VideoItem> listShow = new ArrayList<>();
    /**
     * Paths of the selected videos; delete removes exactly these files.
     */
    private List<String> listSel = new ArrayList<>();
    /**
     * Select mode flag; it decides whether a tap toggles selection or plays the video.
     */
    private boolean isSel = false;
    /**
     * Whether every shown video is selected; it picks which way the select-all button flips.
     */
    private boolean isAll = false;

    @Override
    public int onCreate() {
        return R.layout.activity_privacy_album;
    }

    @Override
    public void initData() {

    }

    /**
     * onResume also runs after the first creation, so reloading here covers the first display as
     * well as returning from the import screen, and initData has nothing to load.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);
        mDataBinding.ivPrivacyAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPrivacyAlbumSel.setOnClickListener(this);
        mDataBinding.ivPrivacyAlbumAdd.setOnClickListener(this);
        mDataBinding.ivPrivacyAlbumAllSel.setOnClickListener(this);
        mDataBinding.ivPrivacyAlbumDelete.setOnClickListener(this);
        mDataBinding.rvPrivacyAlbumList.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.rvPrivacyAlbumList.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
        albumAdapter.isSelectMode = false;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPrivacyAlbumSel:
                // An empty album cannot enter select mode.
                if (listShow.size() == 0) return;
                if (isSel) {//消失选择模式
                    isSel = false;
                    albumAdapter.isSelectMode = false;
                    for (VideoItem item : albumAdapter.getData()) {
                        item.selected = false;
                    }
                    listSel.clear();
                    mDataBinding.ivPrivacyAlbumSel.setImageResource(R.drawable.iv_select);
                    mDataBinding.ivPrivacyAlbumAdd.setVisibility(View.VISIBLE);
                    mDataBinding.llPrivacyAlbumEditBar.setVisibility(View.GONE);
                } else {//出现选择模式
                    isSel = true;
                    albumAdapter.isSelectMode = true;
                    mDataBinding.ivPrivacyAlbumSel.setImageResource(R.drawable.iv_cancel);
                    mDataBinding.ivPrivacyAlbumAdd.setVisibility(View.GONE);
                    mDataBinding.llPrivacyAlbumEditBar.setVisibility(View.VISIBLE);
                }
                albumAdapter.notifyDataSetChanged();
                break;
            case R.id.ivPrivacyAlbumAdd:
                startActivity(AlbumImportActivity.class);
                break;
            case R.id.ivPrivacyAlbumAllSel:
                // When all videos are selected, every flag and listSel is cleared; otherwise every
                // item is marked and each path is added once after clearing.
                if (isAll) {
                    isAll = false;
                    listSel.clear();
                    for (VideoItem item : albumAdapter.getData()) {
                        item.selected = false;
                    }
                    mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
                } else {
                    isAll = true;
                    listSel.clear();
                    for (VideoItem item : albumAdapter.getData()) {
                        item.selected = true;
                        listSel.add(item.path);
                    }
                    mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_no_all_sel);
                }
                albumAdapter.notifyDataSetChanged();
                break;
            case R.id.ivPrivacyAlbumDelete:
                if (listSel.size() == 0) {
                    ToastUtils.showShort("请选择要删除的视频");
                    return;
                }
                deleteVideo();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each tap keeps the flag and listSel in step; for example, selecting 2 of 3 leaves isAll
        // false, and selecting the third sets it true.
        if (isSel) {//可选中
            if (albumAdapter.getItem(position).selected) {
                albumAdapter.getItem(position).selected = false;
                listSel.remove(albumAdapter.getItem(position).path);
            } else {
                albumAdapter.getItem(position).selected = true;
                listSel.add(albumAdapter.getItem(position).path);
            }
            albumAdapter.notifyDataSetChanged();
            isAllSelVideo();
        } else {//跳到播放器
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("VideoPath", albumAdapter.getItem(position).path);
            startActivity(intent);
        }
    }

    private void deleteVideo() {
        // Disabled until accept re-enables it, so repeated taps cannot queue more deletes.
        mDataBinding.ivPrivacyAlbumDelete.setEnabled(false);
        showDialog("");
        // The background delete starts 1000 ms later, while the progress dialog is already
        // showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Every select state is reset here, after the files are gone, because
                        // getData rebuilds the items unselected.
                        dismissDialog();
                        listSel.clear();
                        isAll = false;
                        isSel = false;
                        albumAdapter.isSelectMode = false;
                        for (VideoItem item : albumAdapter.getData()) {
                            item.selected = false;
                        }
                        mDataBinding.ivPrivacyAlbumSel.setImageResource(R.drawable.iv_select);
                        mDataBinding.ivPrivacyAlbumAdd.setVisibility(View.VISIBLE);
                        mDataBinding.llPrivacyAlbumEditBar.setVisibility(View.GONE);
                        mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
                        mDataBinding.ivPrivacyAlbumDelete.setEnabled(true);

                        ToastUtils.showShort("");
                        getData();
                    }

                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        // Deletes the files by path from listSel, which is cleared only in accept
                        // after this loop has run.
                        for (int i = 0; i < listSel.size(); i++) {
                            FileUtils.delete(listSel.get(i));
                        }
                        emitter.onNext(true);
                    }
                });

            }
        }, 1000);
    }

    private void getData() {
        // If the folder is missing, the empty view is shown and listShow and the adapter are left
        // unchanged.
        if (!FileUtils.isFileExists(path)) {
            mDataBinding.rvPrivacyAlbumList.setVisibility(View.GONE);
            mDataBinding.llPrivacyAlbumEmpty.setVisibility(View.VISIBLE);
            return;
        }
        listShow.clear();
        // The reloaded items start unselected, so the picks and the all-select state start over.
        listSel.clear();
        isAll = false;
        mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
        // Every file in the folder becomes an item, because the filter accepts all files and the
        // listing is not recursive; each duration is read from the file itself.
        for (File sourceFile : FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(path), f -> true, false)) {
            listShow.add(new VideoItem(sourceFile.getPath(), MediaUtil.getDuration(sourceFile.getPath()), "", false));
        }

        // With no files, the adapter keeps its old list and is only hidden.
        if (listShow.size() > 0) {
            albumAdapter.setList(listShow);
            mDataBinding.rvPrivacyAlbumList.setVisibility(View.VISIBLE);
            mDataBinding.llPrivacyAlbumEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.rvPrivacyAlbumList.setVisibility(View.GONE);
            mDataBinding.llPrivacyAlbumEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares counts only: the select-all state holds when the number of selected paths equals
     * the number of shown videos.
     */
    private void isAllSelVideo() {
        if (listSel.size() == listShow.size()) {
            isAll = true;
            mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_no_all_sel);
        } else {
            isAll = false;
            mDataBinding.ivPrivacyAlbumAllSel.setImageResource(R.drawable.iv_all_sel);
        }
    }
}
