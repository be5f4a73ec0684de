/*
 * Shows the captured bitmap held in the static sBitmap and lets the user frame a region with a
 * crop view. On confirm it maps that frame to bitmap pixels, clips the region, and runs OCR on it
 * as a background task. The recognized lines are joined and passed to LiteracyActivity through its
 * static result field. The last crop rectangle, cropped bitmap and text are cached, so confirming
 * the same frame again reuses the text without another OCR run. On destroy both the shared source
 * bitmap and the cached crop are recycled.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.imgocr.ImgOcrEntry;
import com.valtaza.imgocr.api.OcrCallback;
import com.valtaza.imgocr.api.OcrTask;
import com.valtaza.imgocr.api.bean.OcrRetBean;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotLiteracyResultBinding;

import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.AssertUtil;
import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.ViewUtil;

import wech.yise.bvxz.R;

public class ShotLiteracyResultActivity extends BaseAc<ActivityShotLiteracyResultBinding> {

    /**
     * Set by the capture screen before it launches this one. This screen owns it afterwards,
     * recycling it and clearing it in onDestroy.
     */
    public static Bitmap sBitmap;
    //先存着上一次的截取位置和Bitmap
    private RectF mPrevCropRect;
    /**
     * Holds the last clipped region. It is set before OCR finishes and is recycled when a new crop
     * replaces it or when the activity is destroyed.
     */
    private Bitmap mPrevCropBitmap;
    /**
     * Stays null until an OCR run succeeds, so the cache in clickConfirm only hits after a
     * successful result.
     */
    private String mPrevOcrRetContent;

    @Override
    public int onCreate() {
        return R.layout.activity_shot_literacy_result;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backButton.setOnClickListener(v -> finish());
        mDataBinding.distinguishButton.setOnClickListener(this);
        mDataBinding.imageView.setImageBitmap(sBitmap);
        // Posting defers the fit until after layout, when the image view has a measured size for
        // the shown image to fit the crop frame to.
        mDataBinding.cropView.post(new Runnable() {
            @Override
            public void run() {
                Point imgSize = ViewUtil.getImgSize(mDataBinding.imageView);
                int w = imgSize.x;
                int h = imgSize.y;
                mDataBinding.cropView.adjustForImg(w, h);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivDistinguish) {
            clickConfirm();
        }
    }

    private void clickConfirm() {
        if (sBitmap == null || FastClickUtil.isFastClick())
            return;
        RectF rawRect = mDataBinding.cropView.getCropRectForImg();
        // Reuse needs an equal rectangle, a kept crop and non-empty text. An empty OCR result
        // therefore never counts as cached.
        if (mPrevCropRect != null && mPrevCropRect.equals(rawRect)) {
            if (mPrevCropBitmap != null && !TextUtils.isEmpty(mPrevOcrRetContent)) {
                goImgOcrRet(mPrevCropBitmap, mPrevOcrRetContent);
                return;
            }
        }
        mPrevCropRect = rawRect;
        // The old crop is recycled only when it is a different object from sBitmap, which is still
        // displayed and reused for later crops.
        if (mPrevCropBitmap != sBitmap) {
            BitmapUtil.recycle(mPrevCropBitmap);
        }
        mPrevCropBitmap = null;
        mPrevOcrRetContent = null;
        int bitmapWidth = sBitmap.getWidth();
        int bitmapHeight = sBitmap.getHeight();
        Point imgSize = ViewUtil.getImgSize(mDataBinding.imageView);
        int shownWidth = imgSize.x;
        int shownHeight = imgSize.y;
        // Converts the frame from the coordinates of the image as shown into the bitmap's own
        // pixel coordinates, using both sizes.
        RectF cropRect = ViewUtil.getRealRect(shownWidth, shownHeight, bitmapWidth, bitmapHeight, rawRect);
        BitmapUtil.adjustCropRect(sBitmap, cropRect);
        // The float edges are truncated to ints, so a left edge of 10.7 clips from column 10. The
        // final false keeps sBitmap from being recycled by the clip.
        Bitmap croppedBitmap = ImageUtils.clip(sBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height(), false);
        //显示扫描效果
        mPrevCropBitmap = croppedBitmap;
        mDataBinding.cropView.startScan();
        // The button stays disabled until onResult re-enables it, so only one OCR task runs at a
        // time.
        mDataBinding.distinguishButton.setEnabled(false);

        startOcr(croppedBitmap);
    }
    //抽个ocr方法出来
    private void startOcr(Bitmap croppedBitmap) {
        AssertUtil.assertForNull(ImgOcrEntry.ocrApi, "You have to call ImgOcrEntry.init method first.");
        RxUtil.create(this, new OcrTask(ImgOcrEntry.ocrApi, croppedBitmap, this, new OcrCallback() {
            @Override
            public void onResult(String status, String msg, @Nullable Object extra) {
                // A null list marks a failure, and msg is shown as a toast instead of opening the
                // result screen.
                List<OcrRetBean.Word> result = (List<OcrRetBean.Word>) extra;
                // After the activity is destroyed, its views and cache are no longer touched.
                if (isDestroyed())
                    return;
                mDataBinding.cropView.stopScan();
                mDataBinding.distinguishButton.setEnabled(true);
                if (result == null) {
                    ToastUtils.showShort(msg);
                } else {
                    // The words are joined one per line, so "A", "B", "C" become "A\nB\nC". An
                    // empty list gives "" but still opens the result screen.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < result.size(); i++) {
                        sb.append(result.get(i).getWords());
                        if (i != result.size() - 1) {
                            sb.append("\n");
                        }
                    }
                    mPrevOcrRetContent = sb.toString();
                    goImgOcrRet(croppedBitmap, mPrevOcrRetContent);
                }
            }
        }));
    }
    private void goImgOcrRet(Bitmap bitmap, String content) {
        // The text is handed over through a static field and not an intent extra.
        LiteracyActivity.result = content;
        startActivity(LiteracyActivity.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static after recycling keeps a later screen from reading a recycled bitmap.
        BitmapUtil.recycle(sBitmap);
        sBitmap = null;
        BitmapUtil.recycle(mPrevCropBitmap);
        mPrevCropBitmap = null;
    }
    @Override
    public void initData() {

    }

}
