/*
 * Plain player screen: the back button finishes, and initData hands the "VideoPath" extra to the
 * VideoView and starts playback at once.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayBinding;

import wech.yise.bvxz.R;

/**
 * Plays the video handed over under "VideoPath": a file path or a link.
 */
public class PlayActivity extends BaseAc<ActivityPlayBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        mDataBinding.ivPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mDataBinding.videoView.setVideoPath(getIntent().getStringExtra("VideoPath"));
        mDataBinding.videoView.start();
    }
}
