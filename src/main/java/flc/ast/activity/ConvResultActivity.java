/*
 * Plays back a converted video whose path is handed in through the static videoPath field, and
 * lets the user save copies of it. initView reads the duration and calls setPlayer to wire the
 * seek bar, completion listener and video source; initData then starts playback and uses the
 * mHandler that setPlayer creates, so initView has to run first. While playing, mTaskUpdateTime
 * reposts itself every 500 ms to keep the time label and seek bar in step with the player. Each
 * save button disables itself, shows a dialog, waits one second, runs the copy in the background
 * and reports the result in accept. On destroy the update loop stops and the file at videoPath is
 * deleted.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityConvResultBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import wech.yise.bvxz.R;

/**
 * 视频转换结果界面
 */
public class ConvResultActivity extends BaseAc<ActivityConvResultBinding> {

    /**
     * Must be set before this screen starts; it is read for the duration, the playback source and
     * every save copy, and the file it points to is deleted in onDestroy.
     */
    public static String videoPath;
    /**
     * Milliseconds as returned by MediaUtil.getDuration; the seek bar and total-time label are
     * derived from it.
     */
    private long videoLength;//视频时长
    private Handler mHandler;
    /**
     * Update loop: one run refreshes the UI, then schedules the next run; for a position of 65400
     * ms it shows "01:05" and sets progress to 65.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.currentTimeView.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            //进度以秒为单位
            mDataBinding.progressBar.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            // Self-reposting keeps the loop alive until stopTime removes this Runnable from
            // mHandler.
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * 设置播放器
     */
    private void setPlayer() {
        // startTime and stopTime both go through this handler, so neither may be called before
        // setPlayer has run.
        mHandler = new Handler();
        // The seek bar counts whole seconds: a 95500 ms video gives a max of 95, dropping the
        // partial second.
        mDataBinding.progressBar.setMax((int) (videoLength / 1000));
        //初始化播放状态
        mDataBinding.currentTimeView.setText("00:00");
        mDataBinding.totalTimeView.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        mDataBinding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            // Seeks only when the user releases the thumb, turning seconds back into milliseconds;
            // progress 30 seeks to 30000 ms.
            public void onStopTrackingTouch(SeekBar bar) {
                mDataBinding.videoView.seekTo(bar.getProgress() * 1000);
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        //播放完成回调
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Returns the UI to its idle state with the play icon, zero progress and a time of
                // 00:00.
                mDataBinding.currentTimeView.setText("00:00");
                mDataBinding.totalTimeView.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
                mDataBinding.progressBar.setProgress(0);
                mDataBinding.playView.setImageResource(R.drawable.iv_play_start);
                // Rewinds to 1 ms so the next start plays from the beginning.
                mp.seekTo(1);
                // Without this the update loop would keep reposting after playback has ended.
                stopTime();
            }
        });
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }


    @Override
    public int onCreate() {
        return R.layout.activity_conv_result;
    }

    /**
     * Playback begins as soon as the screen opens, so the pause icon is shown and the update loop
     * is started together with the player.
     */
    @Override
    public void initData() {
        //默认开始播放状态
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playView.setImageResource(R.drawable.iv_play_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.playView.setOnClickListener(this);
        mDataBinding.saveToPhoneView.setOnClickListener(this);
        mDataBinding.saveToPrivacyView.setOnClickListener(this);
        mDataBinding.saveToPublicView.setOnClickListener(this);

        // Read before setPlayer, which needs it for the seek bar max and the total-time label.
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivConvResultPlay:
                // The branch follows the real player state, so the icon and the update loop always
                // switch together with play and pause.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playView.setImageResource(R.drawable.iv_play_start);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playView.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivConvResultToPhone:
                // Disabled until accept re-enables it, so repeated taps cannot start overlapping
                // saves.
                mDataBinding.saveToPhoneView.setEnabled(false);
                showDialog("保存视频中...");
                // A fresh Handler delays the background copy by one second while the dialog is
                // showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // The flag tells accept whether the copy was written.
                                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath) != null);
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到手机相册" : "保存失败");
                                mDataBinding.saveToPhoneView.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
            case R.id.ivConvResultToPrivacy:
                mDataBinding.saveToPrivacyView.setEnabled(false);
                showDialog("保存视频中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // Each save writes a new generated .mp4 path under
                                // /appPrivacyVideo, and the boolean from FileUtils.copy becomes
                                // the saved flag passed to accept.
                                String path = FileUtil.generateFilePath("/appPrivacyVideo", ".mp4");
                                emitter.onNext(FileUtils.copy(videoPath, path));
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到私密相册" : "保存失败");
                                mDataBinding.saveToPrivacyView.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
            case R.id.ivConvResultToPublic:
                mDataBinding.saveToPublicView.setEnabled(false);
                showDialog("保存视频中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // Same flow as the private save, but the copy goes under
                                // /appPublicVideo.
                                String path = FileUtil.generateFilePath("/appPublicVideo", ".mp4");
                                emitter.onNext(FileUtils.copy(videoPath, path));
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到公开相册" : "保存失败");
                                mDataBinding.saveToPublicView.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the update loop so it no longer posts work for this destroyed screen.
        stopTime();
        // Removes the source video, so videoPath cannot be played or saved once this screen is
        // gone.
        FileUtils.delete(videoPath);
    }

}
