/*
 * Lists the device's videos in a three-column grid and lets the user pick several of them and copy
 * them into one of two app folders. Permission is requested first, and once it is granted getData
 * fills listShow and hands it to the adapter. Taps toggle each item's selected flag. The start
 * button gathers the selected paths into listSel and opens a dialog built once in initView. The
 * dialog's two targets call ToAlbum, which copies every path in listSel and then clears all
 * selection.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityAlbumImportBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

public class AlbumImportActivity extends BaseAc<ActivityAlbumImportBinding>
{
    /**
     * Items shown in the grid, cleared and refilled on each load; the start button reads their
     * selected flags to find what to import.
     */
    private List<VideoItem> listShow = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    /**
     * Built once by importDialog and reused afterwards; it is only shown and dismissed, never
     * rebuilt.
     */
    private Dialog myImportDialog;
    /**
     * Paths gathered when the start button is pressed; ToAlbum copies exactly these and empties
     * the list when it finishes.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate()
    {
        return R.layout.activity_album_import;
    }

    /**
     * Copies each path in listSel into a new .mp4 file under the given folder, whatever the
     * source's extension. The progress dialog appears at once and the copy begins 1000 ms later.
     * Once the background work emits, the dialog closes and every item's selected flag is reset,
     * so the grid starts with nothing selected.
     */
    private void ToAlbum(String path)
    {
        showDialog("导入视频中...");
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                RxUtil.create(new RxUtil.Callback<Boolean>()
                {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter)
                    {
                        for (String videoPath : listSel)
                        {
                            FileUtils.copy(videoPath, FileUtil.generateFilePath(path, ".mp4"));
                        }
                        emitter.onNext(true);
                    }

                    @Override
                    public void accept(Boolean aBoolean)
                    {
                        dismissDialog();
                        ToastUtils.showShort("导入完成");
                        listSel.clear();
                        for (VideoItem videoItem : albumAdapter.getData())
                        {
                            videoItem.selected = false;
                        }
                        albumAdapter.notifyDataSetChanged();
                    }
                });
            }
        }, 1000);
    }


    /**
     * Loads media through MediaLoader in the background callback and turns each entry into an
     * unselected VideoItem with an empty third field. An empty result hides the grid and shows
     * noDataView instead.
     */
    private void getData()
    {
        // Cleared before the load so that a repeated call does not append duplicates.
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
                    // The adapter holds the same VideoItem objects that are in listShow, so flags
                    // toggled through the adapter are seen by the start button.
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
     * Loading waits for the permission result; a denial leaves the empty view and a toast, and
     * this screen does not ask again.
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


    /**
     * Builds the destination dialog and sizes it to 90% of the screen width, e.g. 1080 px gives
     * 972 px. Its three buttons report to this activity, so their clicks arrive in onClickCallback
     * alongside the screen's own buttons.
     */
    private void importDialog()
    {
        myImportDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_import, null);
        myImportDialog.setContentView(inflate);
        Window window = myImportDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * 0.9);
        window.setAttributes(attributes);

        ImageView ivDialogImportClose = inflate.findViewById(R.id.ivDialogImportClose);
        ImageView ivDialogImportToPublic = inflate.findViewById(R.id.ivDialogImportToPublic);
        ImageView ivDialogImportToPrivacy = inflate.findViewById(R.id.ivDialogImportToPrivacy);
        ivDialogImportClose.setOnClickListener(this);
        ivDialogImportToPublic.setOnClickListener(this);
        ivDialogImportToPrivacy.setOnClickListener(this);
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
        mDataBinding.startView.setOnClickListener(this);

        mDataBinding.listView.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumAdapter = new AlbumAdapter();
        mDataBinding.listView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(this);
        // Select mode is switched on here; AlbumPlayActivity uses the same adapter with it off.
        albumAdapter.isSelectMode = true;

        // The dialog must exist before any click reaches onClickCallback, which calls show and
        // dismiss on it.
        importDialog();
    }

    @Override
    public void initData()
    {
        // getData's result is written into albumAdapter, so initView must have created the adapter
        // by then.
        getPermission();
    }

    @Override
    public void onClickCallback(View v)
    {
        switch (v.getId())
        {
            case R.id.ivAlbumImportStart:
                // Rebuilt from the selected flags on every press, so deselected items drop out.
                // With nothing selected a toast is shown and the dialog stays closed.
                listSel.clear();
                for (VideoItem videoItem : listShow)
                {
                    if (videoItem.selected)
                    {
                        listSel.add(videoItem.path);
                    }
                }
                if (listSel == null || listSel.size() == 0)
                {
                    ToastUtils.showShort("请选择要导入的视频");
                    return;
                }
                myImportDialog.show();
                break;
            case R.id.ivDialogImportClose:
                myImportDialog.dismiss();
                break;
            case R.id.ivDialogImportToPublic:
                myImportDialog.dismiss();
                // Both targets dismiss the dialog first; the folder string becomes the base for
                // the generated file paths in ToAlbum.
                ToAlbum("/appPublicVideo");
                break;
            case R.id.ivDialogImportToPrivacy:
                myImportDialog.dismiss();
                ToAlbum("/appPrivacyVideo");
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
    {
        // Flips the tapped item's flag, e.g. false becomes true, and redraws the whole list rather
        // than one row.
        albumAdapter.getItem(position).selected = !albumAdapter.getItem(position).selected;
        albumAdapter.notifyDataSetChanged();
    }
}
