/*
 * Asks for camera and microphone permission, and only once granted sets up a CameraView to take
 * still pictures sized to the screen width. Each taken picture is turned into a bitmap, stored in
 * the result screen's static field, and that screen is then opened. The buttons flip between the
 * front and back lens, open the picture chooser, or take a picture. If permission is refused, no
 * listener is added, so a tap on the start button has no capture to wait for.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotLiteracyBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;

import wech.yise.bvxz.R;

public class ShotLiteracyActivity extends BaseAc<ActivityShotLiteracyBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_shot_literacy;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backButton.setOnClickListener(v -> finish());
        mDataBinding.reversalButton.setOnClickListener(this);
        mDataBinding.selPicButton.setOnClickListener(this);
        mDataBinding.startButton.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivShotLiteracyReversal:
                // Any facing other than BACK, including the initial one if it is FRONT, switches
                // to BACK, so repeated taps alternate between the two lenses.
                if (mDataBinding.cameraView.getFacing() == Facing.BACK) {
                    mDataBinding.cameraView.setFacing(Facing.FRONT);
                } else {
                    mDataBinding.cameraView.setFacing(Facing.BACK);
                }
                break;
            case R.id.ivShotLiteracySelPic:
                Intent intent = new Intent(mContext, SelPictureActivity.class);
                // The chooser gets the "Flag" extra set to "ShotLiteracy", so it is told which
                // flow launched it.
                intent.putExtra("Flag", "ShotLiteracy");
                startActivity(intent);
                break;
            case R.id.ivShotLiteracyStart:
                // The button is re-enabled in onBitmapReady or onCameraError, so a second tap
                // cannot queue another capture while one is pending.
                mDataBinding.startButton.setEnabled(false);
                if (mDataBinding.cameraView.isTakingPicture()) return;
                mDataBinding.cameraView.takePicture();
                break;
        }
    }

    @Override
    public void initData() {
        //获取权限
        getPermission();
    }

    private void getPermission() {
        // The camera is configured only inside onGranted, so the preview and listener exist only
        // after both CAMERA and RECORD_AUDIO are granted.
        StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .reqPermissionDesc(getString(R.string.get_camera_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    initCameraView();
                }
            }).request();
    }

    private void initCameraView() {
        // Binding the view to this activity's lifecycle lets CameraView open and close the camera
        // as the activity resumes and pauses, without explicit open or close calls here.
        mDataBinding.cameraView.setLifecycleOwner(this);
        int screenWidth = DensityUtil.getWith(this);
        int screenHeight = DensityUtil.getHeight(this);
        // Caps a picture size at the screen's pixel area, for example 1080 by 2340 gives a cap of
        // 2,527,200 pixels.
        SizeSelector pictureStrategy = SizeSelectors.maxArea(screenWidth * screenHeight);
        // Keeps only sizes whose width equals the screen width exactly, so a 1080-wide screen
        // accepts 1080 by 1920 but rejects 1440 by 1080.
        SizeSelector ratioStrategy = SizeSelectors.withFilter(size -> size.getWidth() == screenWidth);
        // A size must pass both selectors. With the numbers above, 1080 by 1920 passes, since its
        // area of 2,073,600 is under the cap and its width is 1080.
        SizeSelector strategy = SizeSelectors.and(pictureStrategy, ratioStrategy);
        mDataBinding.cameraView.setPictureSize(strategy);
        mDataBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The bitmap is decoded asynchronously and delivered to onBitmapReady, so the
                // result screen opens only after decoding ends.
                result.toBitmap(-1, -1, new BitmapCallback() {
                    @Override
                    public void onBitmapReady(@Nullable Bitmap bitmap) {
                        mDataBinding.startButton.setEnabled(true);
                        // The bitmap may be null. The result screen then shows no image, and its
                        // recognize action returns at once.
                        ShotLiteracyResultActivity.sBitmap = bitmap;
                        startActivity(ShotLiteracyResultActivity.class);
                    }
                });
            }

            // No-op overrides except the error, which ends a failed capture; only picture
            // results are handled.
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions ignored) {
            }

            @Override
            public void onCameraError(@NonNull CameraException ignored) {
                mDataBinding.startButton.setEnabled(true);
            }

            @Override
            public void onVideoRecordingEnd() {
            }

            @Override
            public void onVideoRecordingStart() {
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult ignored) {
            }
        });
    }
}
