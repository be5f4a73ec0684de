/*
 * Shows the device's videos in a three-column grid and opens PlayActivity for the one tapped. The
 * list is loaded only after the storage permission request is granted, and a denial shows the
 * empty view and a toast. Loading and mapping match AlbumImportActivity, but selection mode stays
 * off.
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
import flc.ast.databinding.ActivityAlbumPlayBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

public class AlbumPlayActivity extends BaseAc<ActivityAlbumPlayBinding>
{
    /**
     * Refilled on each load and handed to the adapter; the positions of tapped items index into
     * the adapter's data.
     */
    private List<VideoItem> listShow = new ArrayList<>();
    private AlbumAdapter albumAdapter;

    @Override
    public int onCreate()
    {
        return R.layout.activity_album_play;
    }

    /**
     * Fetches media through MediaLoader in the background callback and wraps each entry as an
     * unselected VideoItem. It then shows either the grid or noDataView, depending on whether
     * anything was found.
     */
    private void getData()
    {
        // Cleared first so that repeated loads do not stack duplicates.
        listShow.clear();
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>()
        {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter)
            {
                emitter.onNext(MediaLoader.loadMedia(mContext, 2));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntityList)
            {
                if (selectMediaEntityList.size() > 0)
                {
                    for (SelectMediaEntity selectMediaEntity : selectMediaEntityList)
                    {
                        listShow.add(new VideoItem(selectMediaEntity.getPath(), selectMediaEntity.getDuration(), "", false));

                    }
                }
                if (listShow.size() > 0)
                {
                    albumAdapter.setList(listShow);
                    mDataBinding.listView.setVisibility(View.VISIBLE);
                    mDataBinding.noDataView.setVisibility(View.GONE);
                }
                else
                {
                    mDataBinding.listView.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * The list is loaded only from onGranted, so nothing appears until the user allows access.
     */
    private void getPermission()
    {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.get_storage_permission))
            .callback(new StkPermissionHelper.ACallback()
            {
                @Override
                public void onDenied(boolean bNeverAskChecked)
                {
                    mDataBinding.listView.setVisibility(View.GONE);
                    mDataBinding.noDataView.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("未给予相关权限!");
                }

                @Override
                public void onGranted()
                {
                    getData();
                }
            }).request();
    }

    @Override
    public void initView()
    {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // albumAdapter must be set here before getData's result arrives, because accept writes
        // into it.
        mDataBinding.listView.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.listView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
        // Selection is off; a tap is handled only by opening the player below.
        albumAdapter.isSelectMode = false;
    }

    @Override
    public void initData()
    {
        getPermission();
    }

    /**
     * Passes the tapped item's path to PlayActivity under the key VideoPath, so PlayActivity has
     * to read that same key.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
    {
        Intent intent = new Intent(this, PlayActivity.class);
        intent.putExtra("VideoPath", albumAdapter.getItem(position).path);
        startActivity(intent);
    }
}
