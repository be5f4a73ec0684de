/*
 * Lists the device's images, loaded through the picture-select library's MediaLoader, in a
 * three-column grid. The user ticks any number of them, and the ticked paths go to
 * ProPictureActivity. Loading waits for the media permission requested in initData; a denial shows
 * the no-data view and a toast. Item taps only flip PicItem.selected. When the start button is
 * pressed, listSel is rebuilt from those flags and one MediaRecord per path is appended to the
 * list stored through SPUtil, before the next screen opens.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelProPicAdapter;
import flc.ast.bean.MediaRecord;
import flc.ast.bean.PicItem;
import flc.ast.databinding.ActivitySelProPicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

public class SelProPicActivity extends BaseAc<ActivitySelProPicBinding> {
    private SelProPicAdapter proPicAdapter;
    private List<PicItem> listShow = new ArrayList<>();
    /**
     * Paths of the ticked images; filled only by gotoPro, from the item flags.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_sel_pro_pic;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivSelProBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivSelProStart.setOnClickListener(this);

        mDataBinding.rvSelProList.setLayoutManager(new GridLayoutManager(mContext, 3));
        proPicAdapter = new SelProPicAdapter();
        mDataBinding.rvSelProList.setAdapter(proPicAdapter);
        proPicAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Images load only after the permission is granted.
        getPermission();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivSelProStart) {
            gotoPro();
        }
    }

    private void getPermission() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isAlwaysDenied) {
                        mDataBinding.rvSelProList.setVisibility(View.GONE);
                        mDataBinding.ivSelProNoData.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("未给予相关权限!");
                    }

                    @Override
                    public void onGranted() {
                        getData();
                    }
                }).request();
    }

    private void getData() {
        // Cleared before each load so a repeated call does not duplicate items; the loaded list is
        // emitted to accept, where each entity's path becomes an unselected PicItem.
        listShow.clear();
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(com.valtaza.picselect.utils.MediaLoader.loadMedia(mContext, 1));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                if (list.size() > 0) {
                    for (SelectMediaEntity selectMediaEntity : list) {
                        listShow.add(new PicItem(selectMediaEntity.getPath(), "", false));
                    }
                }
                if (listShow.size() > 0) {
                    proPicAdapter.setList(listShow);
                    mDataBinding.rvSelProList.setVisibility(View.VISIBLE);
                    mDataBinding.ivSelProNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelProList.setVisibility(View.GONE);
                    mDataBinding.ivSelProNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Flips the flag only; nothing is copied into listSel until gotoPro runs.
        proPicAdapter.getItem(position).selected = !proPicAdapter.getItem(position).selected;
        proPicAdapter.notifyDataSetChanged();
    }

    private void gotoPro() {
        // Rebuilt from scratch so earlier presses leave no paths behind. With flags set on items 0
        // and 2 of five, listSel holds those two paths in grid order.
        listSel.clear();
        for (PicItem picItem : proPicAdapter.getData()) {
            if (picItem.selected) {
                listSel.add(picItem.path);
            }
        }
        if (listSel.size() == 0) {
            ToastUtils.showShort("请选择要投屏的图片");
            return;
        }
        addRecord();
        // The static field receives this same list object, not a copy, so the next gotoPro call
        // clears and refills what ProPictureActivity.listPro refers to.
        ProPictureActivity.listPro = listSel;
        startActivity(ProPictureActivity.class);
    }

    private void addRecord() {
        List<MediaRecord> proPicRecords = new ArrayList<>();
        for (String path : listSel) {
            // One record per picked path, in grid order.
            proPicRecords.add(new MediaRecord(path, 0L, "", "0", false));
        }
        List<MediaRecord> tempList = SPUtil.getObject(mContext, new TypeToken<List<MediaRecord>>() {
        }.getType());
        // Appends to the stored list when one exists and has items; if the stored result is null
        // or empty, the new records alone are saved. Paths are not checked against stored ones, so
        // picking the same image twice stores it twice.
        if (tempList != null && tempList.size() > 0) {
            tempList.addAll(proPicRecords);
            SPUtil.putObject(mContext, tempList, new TypeToken<List<MediaRecord>>() {
            }.getType());
        } else {
            SPUtil.putObject(mContext, proPicRecords, new TypeToken<List<MediaRecord>>() {
            }.getType());
        }
    }
}
