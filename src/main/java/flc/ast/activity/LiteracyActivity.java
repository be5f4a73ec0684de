/*
 * Shows recognised text that is handed in through the static result field and lets the user copy
 * it to the clipboard. initData checks the field once: non-empty text is shown and sets the
 * success flag, and anything else shows a toast saying that no valid text was found. The copy
 * button acts only while that flag is set.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClipboardUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityLiteracyBinding;

import stark.common.basic.event.EventStatProxy;

import wech.yise.bvxz.R;

/**
 * 识字页面
 */
public class LiteracyActivity extends BaseAc<ActivityLiteracyBinding> {

    /**
     * Static, so the text stays set after this screen closes and is shown again unless a caller
     * replaces it first.
     */
    public static String result = "";
    /**
     * Set in initData and checked before copying, so empty results are never placed on the
     * clipboard.
     */
    private boolean isSuccess = false;

    @Override
    public int onCreate() {
        return R.layout.activity_literacy;
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(result)) {
            isSuccess = true;
            mDataBinding.resultView.setText(result);
        } else {
            isSuccess = false;
            ToastUtils.showShort("未识别到有效文字");
        }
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
        mDataBinding.copyView.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivLiteracyCopy) {
            if (isSuccess) {
                // Copies the text the view currently shows rather than reading the static field
                // again.
                ClipboardUtils.copyText(mDataBinding.resultView.getText().toString());
                ToastUtils.showShort("复制成功");
            }
        }
    }
}
