/*
 * Previews one video and lets the user trim it to a range chosen on a bottom track bar, then saves
 * the trimmed result. The clip slider callbacks record the chosen start and end. saveVideo hands
 * them to the shared editor, and its success path runs addMyEdit, which copies the output and
 * appends an entry to the saved edit list in preferences. Playback UI state is shared between
 * setPlayer, the click handler and a runnable on mHandler that reposts itself to refresh the
 * elapsed time and seek bar every 500 ms.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.selranor.bottomtrackviewlib.TrackModel;
import com.selranor.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;
import com.valtaza.ve.EditorProvider;
import com.valtaza.ve.core.EditorListener;
import com.valtaza.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseAc;
import flc.ast.bean.MyEditItem;
import flc.ast.databinding.ActivityVideoCutBinding;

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

public class VideoCutActivity extends BaseAc<ActivityVideoCutBinding> implements ClipVideoListener {

    /**
     * Source video path, read in initView, setPlayer and saveVideo; nothing in this class assigns
     * it, so it has to hold the source path before this screen is created.
     */
    public static String videoPath;
    /**
     * Duration of the source in milliseconds: it is formatted as mm:ss for the right label and
     * divided by 1000 for the seek bar maximum.
     */
    private long videoLength;
    /**
     * Trim bounds from the clip sliders; both stay 0 until a clip slider moves, which saveVideo
     * treats as nothing chosen yet.
     */
    private long tailorStartTime;
    private long tailorEndTime;
    private Handler mHandler;

    /**
     * Left empty: the track view is put in CLIP mode, and here only the two clip slider callbacks
     * feed the trim bounds.
     */
    @Override
    public void cropFirstLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public void clipLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {
        // Both bounds are taken from either slider, so the latest move of either side defines the
        // whole range.
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    @Override
    public void clipRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
    }

    @Override
    public void cropSecondLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public void splitFirstSliderChange(long duration, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public void splitSecondSliderChange(long duration, long startTime, long endTime, long videoStartTime, long videoEndTime) {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_cut;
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

        // Measured once here; the track view, seek bar maximum and time labels all use this value.
        videoLength = MediaUtil.getDuration(videoPath);

        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.initVideo(videoPath, videoLength, true, 0, videoLength, 1);
        // Registers this activity so clip slider moves reach clipLeftSliderChange and
        // clipRightSliderChange.
        mDataBinding.trackView.setClipVideoListener(this);
        // setPlayer creates mHandler, which startTime and stopTime post on, so it must run before
        // any timer starts.
        setPlayer();
    }

    @Override
    public void initData() {
        // Starts playback right away from 1 ms, sets the icon that the play toggle uses for the
        // playing state, then begins the time ticker.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    // Copies the edited video to the public gallery and records it in the saved edit list
    private void addMyEdit(String path) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                // The output is copied twice, to the public gallery and into a new .mp4 under
                // myEdit; only the myEdit path is passed on to accept.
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
                        "视频剪辑", false));

                // A non-empty stored list gets the new entry appended, while null or empty falls
                // through to storing the one-item list, so each save adds one record.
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

                // Ends the save flow begun in saveVideo by closing the progress dialog and
                // re-enabling the button it disabled.
                dismissDialog();
                mDataBinding.saveButton.setEnabled(true);
                ToastUtils.showShort("已保存到相册");
            }
        });
    }

    private void saveVideo() {
        // Both bounds still 0 means no clip slider has moved, so the user gets a short toast and
        // nothing is clipped.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort("请先拖动底部裁剪条，对视频先进行裁剪");
            return;
        }

        // Stays disabled until onFailed or addMyEdit's accept re-enables it, so a second tap
        // cannot start another clip while one runs; the slider values reach clip unchanged, e.g.
        // 2000 and 8000.
        mDataBinding.saveButton.setEnabled(false);
        ((EpVideoEditor) EditorProvider.editor).clip(videoPath, tailorStartTime, tailorEndTime, new EditorListener() {
            @Override
            public void onProgress(int progress) {
                // Called on each progress step; each call reuses showDialog with the new
                // percentage.
                showDialog("正在准备 " + progress + "%");
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                mDataBinding.saveButton.setEnabled(true);
                ToastUtils.showShort("保存失败");
            }

            // The parameter is the editor's output file, not the static source path it shadows.
            @Override
            public void onSuccess(String videoPath) {
                addMyEdit(videoPath);
            }
        });
    }

    private void setPlayer() {
        mHandler = new Handler();
        // The seek bar works in whole seconds: a 125400 ms video gives max 125, and releasing the
        // thumb at 60 seeks to 60000 ms.
        mDataBinding.seekBar.setMax((int) (videoLength / 1000));
        mDataBinding.leftTimeText.setText("00:00");
        mDataBinding.rightTimeText.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.videoView.seekTo(seekBar.getProgress() * 1000);
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // On completion the labels, seek bar and icon return to the idle state and the ticker
        // stops, so the next play tap starts playback again from 1 ms.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.leftTimeText.setText("00:00");
                mDataBinding.rightTimeText.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
                mDataBinding.seekBar.setProgress(0);
                mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                mp.seekTo(1);
                stopTime();
            }
        });
    }

    /**
     * Ticker: a position of 61500 ms shows 01:01 and progress 61, then the runnable reposts itself
     * every 500 ms until stopTime removes it.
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

    /**
     * removeCallbacks drops any pending post of the ticker, which ends the loop.
     */
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivVideoCutPlay:
                // isPlaying decides the branch, so the icon, playback and ticker always change
                // together.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_start);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivVideoCutSave:
                saveVideo();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so no reposted run touches the views after the activity is destroyed.
        stopTime();
        // Remove the temporary edit output
        FileUtils.delete(PathUtils.getInternalAppFilesPath() + "/work/video");
    }
}
