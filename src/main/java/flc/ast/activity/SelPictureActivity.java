/*
 * Image picker: initView sets up a three-column grid with the activity as its tap listener, and
 * initData asks for the storage permission before anything is loaded. On grant, getData loads the
 * media list in doBackground and turns it into PicItems in accept; on denial the empty text shows.
 * A tap passes the image to the target screen through a static field and then starts it.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.SelProPicAdapter;
import flc.ast.bean.PicItem;
import flc.ast.databinding.ActivitySelPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

/**
 * Lists device images once the permission is granted. Tapping one hands it on by the "Flag" extra:
 * "PicGraffiti" to ProGraffitiActivity, "ShotLiteracy" to ShotLiteracyResultActivity.
 */
public class SelPictureActivity extends BaseAc<ActivitySelPictureBinding> {
    /**
     * Created in initView and filled only by getData, so it is empty until the permission is
     * granted.
     */
    private SelProPicAdapter picAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_picture;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivSelPictureBack.setOnClickListener(v -> finish());

        mDataBinding.rvSelPictureList.setLayoutManager(new GridLayoutManager(mContext, 3));
        picAdapter = new SelProPicAdapter();
        mDataBinding.rvSelPictureList.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isAlwaysDenied) {
                        // Denial shows the no-data text in place of the grid as well as the toast.
                        showList(false);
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
                emitter.onNext(MediaLoader.loadMedia(mContext, 1));
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                List<PicItem> listShow = new ArrayList<>();
                for (SelectMediaEntity entity : list) {
                    // Every item starts unselected.
                    listShow.add(new PicItem(entity.getPath(), entity.getUri(), false));
                }
                picAdapter.setList(listShow);
                // An empty result shows the no-data text.
                showList(listShow.size() > 0);
            }
        });
    }

    /**
     * Shows exactly one of the grid and the no-data text.
     */
    private void showList(boolean hasData) {
        mDataBinding.rvSelPictureList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mDataBinding.tvSelPictureNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        String path = picAdapter.getItem(position).path;
        // The flag is read from the starting intent at tap time; a missing or other value makes
        // the tap do nothing.
        String flag = getIntent().getStringExtra("Flag");
        if ("PicGraffiti".equals(flag)) {
            ProGraffitiActivity.picPath = path;
            startActivity(ProGraffitiActivity.class);
        } else if ("ShotLiteracy".equals(flag)) {
            // The file is decoded into a Bitmap here, at tap time, and the result screen gets it
            // from its static field.
            ShotLiteracyResultActivity.sBitmap = ImageUtils.getBitmap(path);
            startActivity(ShotLiteracyResultActivity.class);
        }
    }
}
