/*
 * Previews one video, writes a copy of it with a chosen extension into a conversion folder, then
 * opens ConvResultActivity on the copy. The source path comes from the static videoPath, which the
 * caller must set before starting this screen. initView reads the duration and sets up the player
 * and seek bar, and initData starts playback. A Handler task repeated every 500 ms keeps the time
 * label and seek bar in step until playback pauses or completes, or the screen is destroyed. The
 * four format buttons only change the extension stored in selConv.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityConvBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

import wech.yise.bvxz.R;

public class ConvActivity extends BaseAc<ActivityConvBinding>
{
    /**
     * Static, so the value set by the launching screen is already in place when initView reads it.
     */
    public static String videoPath;
    /**
     * Duration from MediaUtil.getDuration, used as the seek bar's maximum and for the total time
     * label.
     */
    private long videoLength;
    /**
     * Created in setPlayer; startTime, stopTime and onDestroy all rely on it, so setPlayer has to
     * run before any of them.
     */
    private Handler mHandler;
    /**
     * Extension for the output file; it starts as .mp4 and the format buttons replace it.
     */
    private String selConv = ".mp4";

    @Override
    public int onCreate()
    {
        return R.layout.activity_conv;
    }

    /**
     * Resets all four format buttons, so the one highlighted next is the only one marked.
     */
    private void clearView()
    {
        mDataBinding.mp4View.setBackgroundResource(R.drawable.shape_conv_sel_off);
        mDataBinding.aviView.setBackgroundResource(R.drawable.shape_conv_sel_off);
        mDataBinding.mkvView.setBackgroundResource(R.drawable.shape_conv_sel_off);
        mDataBinding.movView.setBackgroundResource(R.drawable.shape_conv_sel_off);
        mDataBinding.mp4View.setTextColor(Color.BLACK);
        mDataBinding.aviView.setTextColor(Color.BLACK);
        mDataBinding.mkvView.setTextColor(Color.BLACK);
        mDataBinding.movView.setTextColor(Color.BLACK);
    }

    private void setPlayer()
    {
        mHandler = new Handler();
        // The seek bar works in milliseconds, like the video view
        mDataBinding.seekBar.setMax((int) videoLength);
        mDataBinding.currentTimeView.setText("00:00");
        // Formatted as minutes and seconds, e.g. 95000 ms shows 01:35.
        mDataBinding.totalTimeView.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Seeking happens only when the drag ends, so the video does not jump until the
                // thumb is released.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
            }
        });

        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // On completion the labels and seek bar reset and the button returns to the play icon. The
        // update task also stops, so it does not keep posting after playback ends.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mDataBinding.currentTimeView.setText("00:00");
                mDataBinding.totalTimeView.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
                mDataBinding.seekBar.setProgress(0);
                mDataBinding.playView.setImageResource(R.drawable.iv_play_start);
                mp.seekTo(1);
                stopTime();
            }
        });
    }

    /**
     * The output is a plain file copy of videoPath under a generated path in /myConv, with selConv
     * as its extension; this code does not re-encode the bytes. The start button, disabled on
     * click, is enabled again only when the copy's path comes back. That path is handed to
     * ConvResultActivity through its static field before the activity starts.
     */
    private void startConv()
    {
        showDialog("格式转换中...");
        RxUtil.create(new RxUtil.Callback<String>()
        {
            @Override
            public void doBackground(ObservableEmitter<String> emitter)
            {
                String outPath = FileUtil.generateFilePath("/myConv", selConv);
                FileUtils.copy(videoPath, outPath);
                emitter.onNext(outPath);
            }

            @Override
            public void accept(String s)
            {
                dismissDialog();
                mDataBinding.startView.setEnabled(true);
                ConvResultActivity.videoPath = s;
                startActivity(ConvResultActivity.class);
            }
        });
    }

    /**
     * Reads the current position on each run and reposts itself every 500 ms; only removeCallbacks
     * in stopTime stops it.
     */
    private final Runnable mTaskUpdateTime = new Runnable()
    {
        @Override
        public void run()
        {
            mDataBinding.currentTimeView
                .setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime()
    {
        // Posts the first update at once rather than after 500 ms, so the label refreshes as soon
        // as playback starts.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime()
    {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the pending update so the task does not touch the views after the screen is
        // gone.
        stopTime();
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
        mDataBinding.playView.setOnClickListener(this);

        mDataBinding.mp4View.setOnClickListener(this);
        mDataBinding.aviView.setOnClickListener(this);
        mDataBinding.mkvView.setOnClickListener(this);
        mDataBinding.movView.setOnClickListener(this);

        // The duration must be known before setPlayer, which uses it for the seek bar maximum.
        videoLength = MediaUtil.getDuration(videoPath);
        setPlayer();
    }

    @Override
    public void initData()
    {
        mDataBinding.videoView.seekTo(1);
        mDataBinding.playView.setImageResource(R.drawable.iv_play_stop);
        mDataBinding.videoView.start();
        startTime();
    }

    @Override
    public void onClickCallback(View v)
    {
        switch (v.getId())
        {
            case R.id.ivConvStart:
                // Disabled so that a second tap cannot start another copy while one is running.
                mDataBinding.startView.setEnabled(false);
                startConv();
                break;
            case R.id.ivConvPlay:
                // The play button follows the player's own state: it pauses the update task along
                // with the video and restarts it on resume.
                if (mDataBinding.videoView.isPlaying())
                {
                    mDataBinding.playView.setImageResource(R.drawable.iv_play_start);
                    mDataBinding.videoView.pause();
                    stopTime();
                }
                else
                {
                    mDataBinding.playView.setImageResource(R.drawable.iv_play_stop);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivConvMp4:
                clearView();
                mDataBinding.mp4View.setBackgroundResource(R.drawable.iv_conv_sel);
                mDataBinding.mp4View.setTextColor(Color.WHITE);
                selConv = ".mp4";
                break;
            case R.id.ivConvAvi:
                clearView();
                mDataBinding.aviView.setBackgroundResource(R.drawable.iv_conv_sel);
                mDataBinding.aviView.setTextColor(Color.WHITE);
                selConv = ".avi";
                break;
            case R.id.ivConvMkv:
                clearView();
                mDataBinding.mkvView.setBackgroundResource(R.drawable.iv_conv_sel);
                mDataBinding.mkvView.setTextColor(Color.WHITE);
                selConv = ".mkv";
                break;
            case R.id.ivConvMov:
                clearView();
                mDataBinding.movView.setBackgroundResource(R.drawable.iv_conv_sel);
                mDataBinding.movView.setTextColor(Color.WHITE);
                selConv = ".mov";
                break;
        }
    }
}
