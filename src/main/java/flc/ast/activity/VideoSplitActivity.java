/*
 * Lets the user pick two videos, preview them back to back and save them joined into one file. The
 * paths live in static fields: picks come back through onActivityResult from SelVideoActivity, and
 * the swap button exchanges them. During preview, the completion listener in setPlayer chains
 * playback from the first video into the second, tracked by playStage. Saving passes both paths to
 * the shared editor's merge, and its success path runs addMyEdit, which copies the result and
 * appends a record to the saved edit list in preferences. A runnable on mHandler reposts itself to
 * keep the elapsed time and seek bar in step with playback.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.valtaza.ve.EditorProvider;
import com.valtaza.ve.core.EditorListener;
import com.valtaza.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseAc;
import flc.ast.bean.MyEditItem;
import flc.ast.databinding.ActivityVideoSplitBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

import wech.yise.bvxz.R;

public class VideoSplitActivity extends BaseAc<ActivityVideoSplitBinding> {

    /**
     * Paths of the two slots, static so they are shared by every instance; initView reads them at
     * once. An empty pathV2 makes saveVideo refuse and the preview play only the first video.
     */
    public static String pathV1 = "";
    public static String pathV2 = "";
    /**
     * Tells onActivityResult which slot the pending picker result fills; the thumbnail clicks set
     * it just before gotoSelect.
     */
    private boolean pickingV1 = false;
    private Handler mHandler;
    /**
     * Boxed; both are measured when the screen opens, and again on each pick and swap.
     */
    private Long lengthV1;
    private Long lengthV2;
    /**
     * 0 while the first video plays, 1 once the completion listener has moved on to the second;
     * this keeps the chain from repeating after the second ends.
     */
    private int playStage = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_video_split;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.saveButton.setOnClickListener(this);
        mDataBinding.exchangeButton.setOnClickListener(this);
        mDataBinding.videoV1Image.setOnClickListener(this);
        mDataBinding.videoV2Image.setOnClickListener(this);

        lengthV1 = MediaUtil.getDuration(pathV1);
        lengthV2 = MediaUtil.getDuration(pathV2);

        Glide.with(mContext).load(pathV1).into(mDataBinding.videoV1Image);
        // Created here because startTime and stopTime post on it.
        mHandler = new Handler();
        setPlayer(pathV1, lengthV1);
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks in whole seconds within whichever video is loaded, since setPlayer resizes
                // the bar per video.
                mDataBinding.videoView.seekTo(seekBar.getProgress() * 1000);
            }
        });
    }

    @Override
    public void initData() {
    }

    // Copies the merged video to the public gallery and records it in the saved edit list
    private void addMyEdit(String path) {
        RxUtil.create(new RxUtil.Callback<String>() {
                          @Override
                          public void doBackground(ObservableEmitter<String> emitter) {
                              // The merged file is copied to the public gallery and into a new
                              // .mp4 under myEdit; only the myEdit copy's path reaches accept.
                              FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                              String filePath = FileUtil.generateFilePath("/myEdit", ".mp4");
                              FileUtils.copy(path, filePath);
                              emitter.onNext(filePath);
                          }

                          @Override
                          public void accept(String s) {
                              List<MyEditItem> list = new ArrayList<>();
                              list.add(new MyEditItem(
                                      FileUtils.getFileName(s),
                                      s,
                                      MediaUtil.getDuration(s),
                                      "视频拼接", false));

                              // Null or empty stored lists are replaced by the one-item list,
                              // otherwise the new item is appended, so each save adds exactly one
                              // record.
                              List<MyEditItem> myEditItemList =
                                      (List<MyEditItem>) SPUtil.getObject(mContext,
                                              new TypeToken<List<MyEditItem>>() {
                                              }.getType());
                              if (myEditItemList != null && myEditItemList.size() > 0) {
                                  myEditItemList.addAll(list);
                                  SPUtil.putObject(mContext, myEditItemList, new TypeToken<List<MyEditItem>>() {
                                  }.getType());
                              } else {
                                  SPUtil.putObject(mContext, list, new TypeToken<List<MyEditItem>>() {
                                  }.getType());
                              }

                              // Closes the dialog shown by merge progress and re-enables the
                              // button disabled in saveVideo.
                              dismissDialog();
                              mDataBinding.saveButton.setEnabled(true);
                              ToastUtils.showShort("已保存到相册");
                          }
                      }
        );
    }

    private void saveVideo() {
        // An empty second slot stops the save with a toast before the button is disabled.
        if (TextUtils.isEmpty(pathV2)) {
            ToastUtils.showShort("请选择两个视频");
            return;
        } else {

            // The list follows the slot order, V1 then V2, so swapping the slots changes this
            // order.
            ArrayList<String> videoPaths = new ArrayList<>();
            videoPaths.add(pathV1);
            videoPaths.add(pathV2);

            // Stays disabled until onFailed or addMyEdit's accept re-enables it, so repeated taps
            // cannot start parallel merges.
            mDataBinding.saveButton.setEnabled(false);

            ((EpVideoEditor) EditorProvider.editor).merge(videoPaths, new EditorListener() {

                @Override
                public void onProgress(int progress) {
                    showDialog("正在拼接视频" + progress + "%");
                }

                @Override
                public void onFailed(String msg) {
                    dismissDialog();
                    ToastUtils.showShort("保存失败");
                    mDataBinding.saveButton.setEnabled(true);
                }

                @Override
                public void onSuccess(String videoPath) {
                    addMyEdit(videoPath);
                }
            });
        }
    }

    /**
     * Loads one video into the shared player and sizes the seek bar and right label to it; a 90000
     * ms video gives max 90 and 01:30. The completion listener is replaced on each call.
     */
    private void setPlayer(String path, Long length) {
        mDataBinding.seekBar.setMax((int) (length / 1000));
        mDataBinding.leftTimeText.setText("00:00");
        mDataBinding.rightTimeText.setText(TimeUtils.millis2String(length, "mm:ss"));
        mDataBinding.videoView.setVideoPath(path);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.leftTimeText.setText("00:00");
                mDataBinding.seekBar.setProgress(0);
                // After the first video ends, continue with the second one
                if (playStage == 0 && !TextUtils.isEmpty(pathV2)) {
                    // Setting playStage before loading the second video means its completion takes
                    // the else branch and stops.
                    playStage = 1;
                    setPlayer(pathV2, lengthV2);
                    mDataBinding.videoView.start();
                    startTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                    // Rewinds the loaded video (the second when chained) to 1 ms; progress is now
                    // 0, so the next play tap restarts from V1.
                    mp.seekTo(1);
                    stopTime();
                }
            }
        });
    }

    /**
     * Ticker: a position of 45200 ms shows 00:45 and progress 45; it reposts every 500 ms until
     * stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.leftTimeText.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Request code 1001 is the one onActivityResult matches.
     */
    private void gotoSelect() {
        Intent intent = new Intent(mContext, SelVideoActivity.class);
        intent.putExtra("Flag", "VideoSplit");
        intent.putExtra("Again", true);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // pickingV1 decides which slot, duration and thumbnail are updated from the returned
            // path.
            String videoPath = intent.getStringExtra("VideoPath");
            if (pickingV1) {
                pathV1 = videoPath;
                lengthV1 = MediaUtil.getDuration(pathV1);
                Glide.with(mContext).load(pathV1).into(mDataBinding.videoV1Image);
            } else {
                pathV2 = videoPath;
                lengthV2 = MediaUtil.getDuration(pathV2);
                // A new second video resets playStage so the next run chains into it again.
                playStage = 0;
                Glide.with(mContext).load(pathV2).into(mDataBinding.videoV2Image);
            }
            // The preview always reloads V1 afterwards, whichever slot changed, and its labels and
            // seek bar reset.
            setPlayer(pathV1, lengthV1);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivVideoSplitExchange:
                // Swapping needs both paths; durations are measured again from the swapped paths
                // and both thumbnails reloaded. The player is not reloaded here, so the new order
                // appears when playback next restarts from V1.
                if (!TextUtils.isEmpty(pathV1) && !TextUtils.isEmpty(pathV2)) {
                    String paV2 = pathV2;
                    pathV2 = pathV1;
                    pathV1 = paV2;
                    lengthV1 = MediaUtil.getDuration(pathV1);
                    lengthV2 = MediaUtil.getDuration(pathV2);
                    Glide.with(mContext).load(pathV1).into(mDataBinding.videoV1Image);
                    Glide.with(mContext).load(pathV2).into(mDataBinding.videoV2Image);
                } else {
                    ToastUtils.showShort("请添加视频");
                }
                break;
            case R.id.ivVideoSplitPlay:
                // Progress 0 means the preview is at the start, whether fresh or after completion.
                // In that case it restarts from V1 with playStage reset; otherwise the button just
                // toggles pause.
                if (mDataBinding.seekBar.getProgress() == 0) {
                    playStage = 0;
                    setPlayer(pathV1, lengthV1);
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                } else if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivVideoSplitSave:
                saveVideo();
                break;
            case R.id.ivVideoSplitV1:
                // Marks the target slot before opening the picker; onActivityResult reads it.
                pickingV1 = true;
                gotoSelect();
                break;
            case R.id.ivVideoSplitV2:
                pickingV1 = false;
                gotoSelect();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so a pending run does not touch the views after destroy.
        stopTime();
        // Remove the temporary edit output
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/work/video");
    }

    /**
     * Each time this screen resumes, including on return from the picker, it seeks to 1 ms and
     * starts playing with the ticker running.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
        mDataBinding.videoView.start();
        startTime();
    }
}
