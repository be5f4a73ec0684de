/*
 * A screen that lists the device's photos or videos, chosen by the static isPic flag before
 * launch, and lets the user select items and delete them. initView sets up two grid adapters.
 * initData asks for media permission, and a grant loads the chosen media into one adapter while
 * the other list is hidden. Item clicks toggle each entry's selected flag and rebuild listSel and
 * isAllSel, while the select-all button flips every flag at once. The delete button removes each
 * selected uri through the ContentResolver. Items that throw SecurityException are handed on
 * Android 11 and later to a system delete request, whose result in onActivityResult reloads the
 * list.
 */
package flc.ast.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.adapter.SelProPicAdapter;
import flc.ast.bean.PicItem;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityAlbumClearBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

//相册清理
public class AlbumClearActivity extends BaseAc<ActivityAlbumClearBinding> {
    //true清理图片，false清理视频
    public static boolean isPic;

    //选择图片容器
    private List<PicItem> listPicShow = new ArrayList<>();
    /**
     * Assigned in initView. It is read by the load callback and the selection methods, and
     * onItemClickCallback compares adapter identity against it to tell the two lists apart.
     */
    private SelProPicAdapter picAdapter;
    //选择视频容器
    private List<VideoItem> listVideoShow = new ArrayList<>();
    private AlbumAdapter videoAdapter;

    //是否全选
    private boolean isAllSel = false;
    //系统确认删除其他应用的图片或视频
    private static final int DELETE_REQUEST = 1002;
    //所有被选中视频或图片放入此容器
    private List<String> listSel = new ArrayList<>();

    //获取数据
    private void getData() {
        if (isPic) {
            getPicData();
        } else {
            getVideoData();
        }
    }

    //先获取权限
    private void getPermission() {
        // On denial, hides both lists and both action buttons and shows the empty view. On a
        // grant, loads data for the current isPic mode.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_storage_permission)).
                callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean bNeverAskChecked) {
                        mDataBinding.rvAlbumClearPic.setVisibility(View.GONE);
                        mDataBinding.rvAlbumClearVideo.setVisibility(View.GONE);
                        mDataBinding.ivAlbumClearAllSel.setVisibility(View.GONE);
                        mDataBinding.ivAlbumClearDelete.setVisibility(View.GONE);
                        mDataBinding.albumClearNoData.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("未给予相关权限!");
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    //获取图片
    private void getPicData() {
        // Cleared before every load so that a reload after deleting does not append duplicates.
        // The video list is hidden because only photos are shown in this mode.
        listPicShow.clear();
        mDataBinding.rvAlbumClearVideo.setVisibility(View.GONE);
        // The list passed to emitter.onNext in doBackground is what accept turns into items.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> result) {
                if (result.size() > 0) {
                    for (SelectMediaEntity info : result) {
                        // Every loaded picture starts unselected.
                        listPicShow.add(new PicItem(info.getPath(), info.getUri(), false));
                    }
                }
                // An empty result shows the no-data view instead of the grid.
                if (listPicShow.size() > 0) {
                    picAdapter.setList(listPicShow);
                    mDataBinding.rvAlbumClearPic.setVisibility(View.VISIBLE);
                    mDataBinding.albumClearNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAlbumClearPic.setVisibility(View.GONE);
                    mDataBinding.albumClearNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaLoader.loadMedia(mContext, 1));

            }
        });
    }

    //获取视频
    private void getVideoData() {
        listVideoShow.clear();
        mDataBinding.rvAlbumClearPic.setVisibility(View.GONE);
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> result) {
                if (result.size() > 0) {
                    for (SelectMediaEntity info : result) {
                        // Video items also carry the duration reported by the loader, and also
                        // start unselected.
                        listVideoShow.add(new VideoItem(info.getPath(), info.getDuration(), info.getUri(), false));
                    }
                }
                if (listVideoShow.size() > 0) {
                    videoAdapter.setList(listVideoShow);
                    mDataBinding.rvAlbumClearVideo.setVisibility(View.VISIBLE);
                    mDataBinding.albumClearNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAlbumClearVideo.setVisibility(View.GONE);
                    mDataBinding.albumClearNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaLoader.loadMedia(mContext, 2));

            }
        });
    }

    //判断是否选中所有
    private void isAllSel() {
        // Rebuilds listSel from scratch out of the adapter's selected flags, so after any item
        // click it holds exactly the selected uris. For example, 3 of 4 selected gives a size of
        // 3, not 4, so isAllSel becomes false and the iv_all icon shows. With no items, 0 == 0
        // counts as all selected.
        listSel.clear();
        if (isPic) {
            for (PicItem picItem : picAdapter.getData()) {
                if (picItem.selected) {
                    listSel.add(picItem.uri);
                }
            }
            if (listSel.size() == picAdapter.getData().size()) {  //全部选中
                isAllSel = true;
                mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_cancel_all);
            } else {//未全部选中
                isAllSel = false;
                mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_all);
            }
        } else {
            for (VideoItem videoItem : videoAdapter.getData()) {
                if (videoItem.selected) {
                    listSel.add(videoItem.uri);
                }
            }
            if (listSel.size() == videoAdapter.getData().size()) {  //全部选中
                isAllSel = true;
                mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_cancel_all);
            } else { //未全部选中
                isAllSel = false;
                mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_all);
            }
        }
    }

    //图片全选
    private void picAllSel() {
        // Expects listSel to be empty on entry, because onClickCallback clears it first.
        // Deselecting leaves it empty, while selecting appends every uri, so 4 items give a
        // listSel of size 4.
        if (isAllSel) {
            isAllSel = false;  //取消全选
            for (PicItem picItem : picAdapter.getData()) {
                picItem.selected = false;
            }
            mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_all);
        } else {
            isAllSel = true;  //全选
            for (PicItem picItem : picAdapter.getData()) {
                picItem.selected = true;
                listSel.add(picItem.uri);
            }
            mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_cancel_all);
        }
        picAdapter.notifyDataSetChanged();
    }

    //视频全选
    private void videoAllSel() {
        // Same toggle as picAllSel, applied to the video adapter and its uris.
        if (isAllSel) {
            isAllSel = false;  //取消全选
            for (VideoItem videoItem : videoAdapter.getData()) {
                videoItem.selected = false;
            }
            mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_all);
        } else {
            isAllSel = true;  //全选
            for (VideoItem videoItem : videoAdapter.getData()) {
                videoItem.selected = true;
                listSel.add(videoItem.uri);
            }
            mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_cancel_all);
        }
        videoAdapter.notifyDataSetChanged();
    }

    //调用先获取权限
    @Override
    public void initData() {
        // Data loading starts only through the permission request, so it reloads whenever
        // getPermission is called again.
        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivAlbumClearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity itself is the listener. onClickCallback tells the select-all and delete
        // buttons apart by view id.
        mDataBinding.ivAlbumClearAllSel.setOnClickListener(this);
        mDataBinding.ivAlbumClearDelete.setOnClickListener(this);
        if (isPic) {
            mDataBinding.tvAlbumClearTitle.setText("图片清理");
        } else {
            mDataBinding.tvAlbumClearTitle.setText("视频清理");
        }


        // Both grids are always built. getPicData and getVideoData hide whichever one the current
        // mode does not use.
        mDataBinding.rvAlbumClearPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picAdapter = new SelProPicAdapter();
        mDataBinding.rvAlbumClearPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);

        mDataBinding.rvAlbumClearVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new AlbumAdapter();
        mDataBinding.rvAlbumClearVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        // Turns on the video adapter's selection display.
        videoAdapter.isSelectMode = true;


    }

    @Override
    public int onCreate() {
        return R.layout.activity_album_clear;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAlbumClearAllSel:
                // Cleared first because the select-all branches only append. Without this,
                // repeated toggles would leave duplicate uris.
                listSel.clear(); //重置被选择视频或图片容器
                if (isPic) {
                    picAllSel();
                } else {
                    videoAllSel();
                }
                break;
            case R.id.ivAlbumClearDelete:
                // Nothing selected, so nothing to delete.
                if (listSel.size() == 0) {
                    ToastUtils.showShort("请选择删除项");
                    return;
                }
                // Each uri string in listSel is parsed and deleted through the ContentResolver one
                // at a time. Photos and videos made by other apps throw (Android 10 and later): on
                // Android 11 and later the system asks the user to delete them, and the list is
                // reloaded once the user answers.
                List<Uri> others = new ArrayList<>();
                for (int i = 0; i < listSel.size(); i++) {
                    try {
                        mContext.getContentResolver().delete(Uri.parse(listSel.get(i)), null, null);
                    } catch (SecurityException e) {
                        others.add(Uri.parse(listSel.get(i)));
                    }
                }
                // The selection is reset before the list reloads, so the all-select icon goes back
                // to iv_all.
                listSel.clear();  //重置被选择视频或图片容器
                isAllSel = false;
                mDataBinding.ivAlbumClearAllSel.setImageResource(R.drawable.iv_all);
                // The system delete request needs API 30 (R). On older versions, or if sending the
                // intent fails, execution falls through to reload and reports failure.
                if (others.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        startIntentSenderForResult(MediaStore.createDeleteRequest(getContentResolver(), others)
                                .getIntentSender(), DELETE_REQUEST, null, 0, 0, 0);
                        // Returning skips the reload here. onActivityResult reloads once the user
                        // answers the dialog.
                        return;
                    } catch (IntentSender.SendIntentException ignored) {
                    }
                }

                // Reloading goes through getPermission, which requests the permission again and
                // then calls getData.
                getPermission(); //重新获取权限数据
                // Reports failure whenever any uri was left undeleted without a system request
                // being shown.
                ToastUtils.showShort(others.size() > 0 ? "删除失败" : "删除成功");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the user chose. The success toast appears only on RESULT_OK.
        if (requestCode == DELETE_REQUEST) {
            getPermission(); //重新获取权限数据
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("删除成功");
            }
        }
    }

    //单项点击处理
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Adapter identity decides which list's item gets its selected flag flipped.
        if (adapter == picAdapter) {
            picAdapter.getItem(position).selected = !picAdapter.getItem(position).selected;
            picAdapter.notifyDataSetChanged();
        } else if (adapter == videoAdapter) {
            videoAdapter.getItem(position).selected = !videoAdapter.getItem(position).selected;
            videoAdapter.notifyDataSetChanged();
        }
        // Recomputes listSel and the all-select icon after each single toggle, keeping the delete
        // button's input in step with the checkboxes.
        isAllSel();
    }
}
