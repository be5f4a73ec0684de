/*
 * Launcher screen: initView puts a ProFragment into flMainPro and makes the activity the click
 * listener of the twelve entry views, and onClickCallback routes each view id to its tool. The
 * three editing entries go through selVideo to the video picker with a "Flag" naming the tool, the
 * two clean-up entries set AlbumClearActivity.isPic first, and the rest open their screen
 * directly.
 */
package flc.ast;

import android.content.Intent;
import android.view.View;

import flc.ast.activity.AlbumClearActivity;
import flc.ast.activity.AlbumPlayActivity;
import flc.ast.activity.LinkPlayActivity;
import flc.ast.activity.MyEditVideoActivity;
import flc.ast.activity.PrivacyAlbumActivity;
import flc.ast.activity.PublicAlbumActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.ShotImportActivity;
import flc.ast.activity.ShotLiteracyActivity;
import flc.ast.databinding.ActivityMainBinding;
import flc.ast.fragment.ProFragment;

import wech.yise.bvxz.R;

/**
 * The launcher: the casting page, then one entry for each tool that nothing else opens.
 */
public class MainActivity extends BaseAc<ActivityMainBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // commitNow attaches the fragment synchronously, before initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMainPro, new ProFragment()).commitNow();
        mDataBinding.tvMainConv.setOnClickListener(this);
        mDataBinding.tvMainCut.setOnClickListener(this);
        mDataBinding.tvMainSplice.setOnClickListener(this);
        mDataBinding.tvMainPicClear.setOnClickListener(this);
        mDataBinding.tvMainVideoClear.setOnClickListener(this);
        mDataBinding.tvMainLinkPlay.setOnClickListener(this);
        mDataBinding.tvMainAlbumPlay.setOnClickListener(this);
        mDataBinding.tvMainLiteracy.setOnClickListener(this);
        mDataBinding.tvMainShot.setOnClickListener(this);
        mDataBinding.tvMainPrivacy.setOnClickListener(this);
        mDataBinding.tvMainPublic.setOnClickListener(this);
        mDataBinding.tvMainMyEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        // An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.tvMainConv://格式转换
                selVideo("Conv");
                break;
            case R.id.tvMainCut://视频剪辑
                selVideo("VideoCut");
                break;
            case R.id.tvMainSplice://视频拼接
                // The splice entry sends "VideoSplit", the exact value SelVideoActivity checks,
                // without "Again", so a tap there starts a new splice.
                selVideo("VideoSplit");
                break;
            case R.id.tvMainPicClear://图片清理
                // The mode goes through a static field, not an extra, so it is set before the
                // start and stays at its last value.
                AlbumClearActivity.isPic = true;
                startActivity(AlbumClearActivity.class);
                break;
            case R.id.tvMainVideoClear://视频清理
                AlbumClearActivity.isPic = false;
                startActivity(AlbumClearActivity.class);
                break;
            case R.id.tvMainLinkPlay:
                startActivity(LinkPlayActivity.class);
                break;
            case R.id.tvMainAlbumPlay:
                startActivity(AlbumPlayActivity.class);
                break;
            case R.id.tvMainLiteracy:
                startActivity(ShotLiteracyActivity.class);
                break;
            case R.id.tvMainShot:
                startActivity(ShotImportActivity.class);
                break;
            case R.id.tvMainPrivacy:
                startActivity(PrivacyAlbumActivity.class);
                break;
            case R.id.tvMainPublic:
                startActivity(PublicAlbumActivity.class);
                break;
            case R.id.tvMainMyEdit:
                startActivity(MyEditVideoActivity.class);
                break;
        }
    }

    /**
     * Puts the flag under "Flag", the key the video picker reads when an item is tapped.
     */
    private void selVideo(String flag) {
        Intent intent = new Intent(mContext, SelVideoActivity.class);
        intent.putExtra("Flag", flag);
        startActivity(intent);
    }
}
