/*
 * Plays back a recorded video whose file path arrives in the "VideoPath" extra, with a play/pause
 * button, a seek bar counted in seconds, and current and total time labels. A Runnable posted on
 * mHandler every 500 ms refreshes the label and the bar while playback runs. startTime and
 * stopTime turn it on and off as playback starts, pauses or completes. Three buttons copy the file
 * in the background to the phone gallery, an app public folder or an app private folder. The
 * source file is deleted when the screen is destroyed.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotResultBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import wech.yise.bvxz.R;

public class ShotResultActivity extends BaseAc<ActivityShotResultBinding> {

    /**
     * Read from the intent in initView. It is the source for playback and for every copy, and the
     * file at this path is deleted in onDestroy.
     */
    private String videoPath;
    /**
     * Duration in milliseconds, used for the seek bar's maximum and the total time label.
     */
    private long videoLength;
    /**
     * Created in setPlayer. startTime and stopTime both post to it, so setPlayer must run before
     * either is called.
     */
    private Handler mHandler;

    @Override
    public int onCreate() {
        return R.layout.activity_shot_result;
    }

    @Override
    public void initData() {
        // Playback starts at once, so the button shows the stop icon and the refresh task is
        // started along with it.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backButton.setOnClickListener(v -> finish());
        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.toPhoneButton.setOnClickListener(this);
        mDataBinding.toPublicButton.setOnClickListener(this);
        mDataBinding.toPrivacyButton.setOnClickListener(this);
        videoPath = getIntent().getStringExtra("VideoPath");
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
    }

    private void setPlayer() {
        mHandler = new Handler();
        // The seek bar counts whole seconds, which matches the "* 1000" in onStopTrackingTouch.
        // For example, 75,500 ms gives a max of 75.
        mDataBinding.seekBar.setMax((int) (videoLength / 1000));
        mDataBinding.currentTimeText.setText("00:00");
        // For example, 75,500 ms is formatted as "01:15".
        mDataBinding.totalTimeText.setText(TimeUtils.millis2String(videoLength, "mm:ss"));

        // Only releasing the thumb seeks the video. Dragging alone moves the bar without changing
        // the playback position.
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //进度以秒为单位，seekTo需要毫秒
                mDataBinding.videoView.seekTo(seekBar.getProgress() * 1000);
            }
        });

        mDataBinding.videoView.setVideoPath(videoPath);
        //初始化画面，播放可以作为封面展示
        mDataBinding.videoView.seekTo(1);

        //监听播放完毕
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the labels, the bar and the icon return to their start state, and
                // the refresh task is stopped so it no longer overwrites them.
                mDataBinding.currentTimeText.setText("00:00");
                mDataBinding.totalTimeText.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
                mDataBinding.seekBar.setProgress(0);
                mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                //默认停在第一帧
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivShotResultPlay:
                //当前播放停止
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    //当前播放
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivShotResultToPhone:
                //保存到手机相册
                mDataBinding.toPhoneButton.setEnabled(false);
                showDialog("保存视频中...");
                // The copy begins one second after the tap, with the progress dialog already
                // showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The copy runs in doBackground, and accept receives the emitted Boolean
                        // to close the dialog, show the toast and re-enable the button.
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                //复制视频到公有目录
                                emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(mContext, videoPath) != null);
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到手机相册" : "保存失败");
                                mDataBinding.toPhoneButton.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
            case R.id.ivShotResultToPublic:
                //保存到APP公有目录
                mDataBinding.toPublicButton.setEnabled(false);
                showDialog("保存视频中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // Each save writes to a newly generated .mp4 path under the
                                // folder, so repeated saves make separate files.
                                String targetPath = FileUtil.generateFilePath("/appPublicVideo", ".mp4");
                                //复制文件到公有视频目录
                                emitter.onNext(FileUtils.copy(videoPath, targetPath));
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到公开相册" : "保存失败");
                                mDataBinding.toPublicButton.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
            case R.id.ivShotResultToPrivacy:
                //保存到APP私有目录
                mDataBinding.toPrivacyButton.setEnabled(false);
                showDialog("保存视频中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxUtil.create(new RxUtil.Callback<Boolean>() {
                            @Override
                            public void doBackground(ObservableEmitter<Boolean> emitter) {
                                // Same flow as the public save, but the target folder is the
                                // private one.
                                String targetPath = FileUtil.generateFilePath("/appPrivacyVideo", ".mp4");
                                //复制文件到私密视频目录
                                emitter.onNext(FileUtils.copy(videoPath, targetPath));
                            }

                            @Override
                            public void accept(Boolean saved) {
                                dismissDialog();
                                ToastUtils.showShort(saved ? "已保存到私密相册" : "保存失败");
                                mDataBinding.toPrivacyButton.setEnabled(true);
                            }
                        });
                    }
                }, 1000);
                break;
        }
    }

    private void startTime() {
        // post runs the task right away, and the task then reschedules itself.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes the pending run, which ends the self-rescheduling chain.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // The position is in milliseconds. For example, 75,000 ms shows as "01:15" and the
            // progress becomes 75.
            mDataBinding.currentTimeText.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            // Integer division drops the fraction, so 75,900 ms sets progress 75, matching the
            // seek bar's whole-second maximum.
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            // Refreshing every 500 ms keeps the label and the bar within half a second of the real
            // position.
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the refresh first keeps the task from updating views of a destroyed screen.
        // Saved copies are separate files and remain after the source is deleted.
        stopTime();
        //清除拍摄临时视频
        FileUtils.delete(videoPath);
    }
}
