/*
 * Takes a video link typed by the user and opens PlayActivity with it under the "VideoPath" extra.
 * initView wires the back button to finish and routes the play button through onClickCallback;
 * initData does nothing. Empty input shows a toast, and no screen is launched.
 */
package flc.ast.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityLinkPlayBinding;

import stark.common.basic.event.EventStatProxy;

import wech.yise.bvxz.R;

/**
 * 链接视频播放界面
 */
public class LinkPlayActivity extends BaseAc<ActivityLinkPlayBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_link_play;
    }

    @Override
    public void initData() {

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
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivLinkPlayStart:
                // Only emptiness is checked: any non-empty text, including spaces or a string that
                // is not a URL, is passed on unchanged.
                String urlStr = mDataBinding.inputView.getText().toString();
                if (TextUtils.isEmpty(urlStr)) {
                    ToastUtils.showShort("请输入视频播放链接");
                    return;
                }
                Intent intent = new Intent(this, PlayActivity.class);
                intent.putExtra("VideoPath", urlStr);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
