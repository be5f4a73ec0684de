/*
 * Records a video with the device camera and hands the finished file to ShotResultActivity. The
 * camera view is set up, and the listener from getCameraListener attached, only after the camera
 * and audio permissions are granted. Clicks flip the lens, start a recording into a path from
 * WorkPathUtil, or stop it. The listener's start and end callbacks swap the start and stop
 * controls and drive a Handler timer that updates the progress bar and the seconds text once per
 * second. The Handler and counter set in initView are shared by the tick task, startRecordTime and
 * stopRecordTime.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotImportBinding;

import java.io.File;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

import wech.yise.bvxz.R;

public class ShotImportActivity extends BaseAc<ActivityShotImportBinding> {

    /**
     * Whole seconds counted by the tick task since the last startRecordTime; also used as the
     * progress bar value.
     */
    private int mRecordTime;
    /**
     * Created in initView, before any recording can begin, and used for every tick post and
     * removal.
     */
    private Handler mHandler;
    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        @Override
        public void run() {
            mRecordTime++;
            mDataBinding.pbShotImport.setProgress(mRecordTime);
            // On the 11th tick the count exceeds 10. The camera's stopVideo() is then called and
            // the counter restarts from 0.
            if (mRecordTime > 10) {
                mDataBinding.cameraView.stopVideo();
                startRecordTime();
            }
            // With mRecordTime at 5, this formats 5000 ms with pattern s and shows 5s.
            mDataBinding.tvShotImportTime.setText(TimeUtils.millis2String(mRecordTime * 1000L, "s") + "s");
            // The task reposts itself, so ticks go on until stopRecordTime removes it.
            mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_shot_import;
    }

    @Override
    public void initView() {

        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivShotImportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivShotImportReversal.setOnClickListener(this);
        mDataBinding.ivShotImportStart.setOnClickListener(this);
        mDataBinding.rlShotImportStop.setOnClickListener(this);

        // Created on the main thread here, so tick tasks run there and may update views.
        mHandler = new Handler();
        mRecordTime = 0;
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivShotImportReversal:
                // Any facing other than BACK switches to BACK.
                if (mDataBinding.cameraView.getFacing() == Facing.BACK) {
                    mDataBinding.cameraView.setFacing(Facing.FRONT);
                } else {
                    mDataBinding.cameraView.setFacing(Facing.BACK);
                }
                break;

            case R.id.ivShotImportStart:
                // A null path means no recording starts; the controls change only once
                // onVideoRecordingStart fires.
                String recordFilePath = WorkPathUtil.generateVideoFilePath(null);
                if (recordFilePath != null) {
                    // start recording a video into the generated file
                    mDataBinding.cameraView.takeVideo(new File(recordFilePath));
                }
                break;

            case R.id.rlShotImportStop:
                // stopVideo() is called only while a video is being taken.
                if (mDataBinding.cameraView.isTakingVideo()) {
                    mDataBinding.cameraView.stopVideo();
                }
                break;
        }
    }

    /**
     * onVideoRecordingStart() shows the stop control, resets the text to "0s" and starts the timer.
     * onVideoRecordingEnd() restores the start button and stops the timer. onVideoTaken() opens the
     * result screen.
     */
    private com.otaliastudios.cameraview.CameraListener getCameraListener() {
        return new com.otaliastudios.cameraview.CameraListener() {
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraOpened(@NonNull com.otaliastudios.cameraview.CameraOptions options) {
            }

            @Override
            public void onCameraError(@NonNull com.otaliastudios.cameraview.CameraException exception) {
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult picture) {
            }

            @Override
            public void onVideoRecordingEnd() {
                mDataBinding.ivShotImportStart.setVisibility(View.VISIBLE);
                mDataBinding.rlShotImportStop.setVisibility(View.GONE);
                stopRecordTime();
            }

            @Override
            public void onVideoRecordingStart() {
                mDataBinding.ivShotImportStart.setVisibility(View.GONE);
                mDataBinding.rlShotImportStop.setVisibility(View.VISIBLE);
                mDataBinding.tvShotImportTime.setText("0s");
                startRecordTime();
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // The file given to takeVideo comes back here, and its path goes to
                // ShotResultActivity in the VideoPath extra.
                Intent intent = new Intent(mContext, ShotResultActivity.class);
                File videoFile = result.getFile();
                if (videoFile == null) {
                    throw new RuntimeException("File is only available when takeVideo(File) is used.");
                }
                intent.putExtra("VideoPath", videoFile.getPath());
                startActivity(intent);
            }
        };
    }

    private final StkPermissionHelper.ACallback permissionListener = new StkPermissionHelper.ACallback() {
        @Override
        public void onGranted() {
            // Only this grant path sets up the camera view and attaches the listener.
            initCameraView();
        }
    };

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .reqPermissionDesc(getString(R.string.get_camera_permission))
                .callback(permissionListener)
                .request();
    }

    private void initCameraView() {
        // Binding to this activity's lifecycle lets CameraView open and close the camera along
        // with the screen.
        mDataBinding.cameraView.setLifecycleOwner(this);

        int phoneWidth = DensityUtil.getWith(this);
        // Screen area in pixels; for example, 1080 × 2340 gives 2,527,200, and maxArea keeps
        // candidate sizes no larger than that.
        int phonePixels = phoneWidth * DensityUtil.getHeight(this);
        com.otaliastudios.cameraview.size.SizeSelector areaSelector = com.otaliastudios.cameraview.size.SizeSelectors.maxArea(phonePixels);
        // keep only sizes whose width equals the screen width
        com.otaliastudios.cameraview.size.SizeSelector ratioSelector = com.otaliastudios.cameraview.size.SizeSelectors
                .withFilter(candidate -> candidate.getWidth() == phoneWidth);

        // and() keeps only sizes that pass both rules, so a size must fit within the screen area
        // and match the screen width.
        mDataBinding.cameraView.setPictureSize(com.otaliastudios.cameraview.size.SizeSelectors.and(areaSelector, ratioSelector));
        mDataBinding.cameraView.addCameraListener(getCameraListener());
    }

    private void startRecordTime() {
        // Resets the count and removes any pending tick first, so only this new delayed post is
        // queued at this point; the first tick lands one second later.
        mRecordTime = 0;
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private void stopRecordTime() {
        // Removes the pending tick; mRecordTime keeps its last value until the next start.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }
}
