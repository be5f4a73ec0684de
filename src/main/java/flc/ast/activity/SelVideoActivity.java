/*
 * Video picker: initView builds a three-column grid of AlbumAdapter with the activity as tap
 * listener, initData asks for the storage permission, and on grant getData loads the videos and
 * fills the grid, while on denial the no-data view shows. Each tap is routed by the "Flag" and
 * "Again" extras of the starting intent; editing screens receive the path through their static
 * fields before they are started, while the "Again" case returns it as an activity result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivitySelVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

/**
 * Grid of device videos for the editing screens. The "Flag" extra tells what a tap does:
 * "VideoSplit" with "Again" hands the path back as "VideoPath"; "VideoSplit", "VideoCut" and
 * "Conv" set that screen's video and open it.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Created in initView and filled only after the permission is granted.
     */
    private AlbumAdapter albumAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.listView.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.listView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean bNeverAskChecked) {
                        // Denial hides the grid and shows the no-data view, the same state as an
                        // empty result.
                        mDataBinding.listView.setVisibility(View.GONE);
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
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaLoader.loadMedia(mContext, 2));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntityList) {
                List<VideoItem> listShow = new ArrayList<>();
                for (SelectMediaEntity selectMediaEntity : selectMediaEntityList) {
                    // Each VideoItem keeps the entity's path and duration, with an empty uri,
                    // unselected.
                    listShow.add(new VideoItem(selectMediaEntity.getPath(), selectMediaEntity.getDuration(), "", false));
                }
                albumAdapter.setList(listShow);
                // Exactly one of the grid and the no-data view is visible.
                mDataBinding.listView.setVisibility(listShow.size() > 0 ? View.VISIBLE : View.GONE);
                mDataBinding.noDataView.setVisibility(listShow.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        String path = albumAdapter.getItem(position).path;
        String flag = getIntent().getStringExtra("Flag");
        // This check must stay ahead of the plain "VideoSplit" branch: both match that flag, and
        // with the order swapped an "Again" pick would start a fresh splice instead of returning.
        if ("VideoSplit".equals(flag) && getIntent().getBooleanExtra("Again", false)) {
            // The caller gets the path under "VideoPath" in the result Intent, with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("VideoPath", path));
            finish();
        } else if ("VideoSplit".equals(flag)) {
            // A new splice starts without the second video of the last one
            VideoSplitActivity.pathV1 = path;
            VideoSplitActivity.pathV2 = "";
            startActivity(VideoSplitActivity.class);
        } else if ("VideoCut".equals(flag)) {
            // VideoCut and Conv only set the chosen path before the start; other or missing flags
            // do nothing.
            VideoCutActivity.videoPath = path;
            startActivity(VideoCutActivity.class);
        } else if ("Conv".equals(flag)) {
            ConvActivity.videoPath = path;
            startActivity(ConvActivity.class);
        }
    }
}
