/*
 * Receives the casting SDK's bind result, records it on the owning CastManager, then on the main
 * thread closes the screen's dialog, shows a toast and sets the fragment's isScreenInit to match.
 */
package com.valtaza.cast.screen;

import com.blankj.utilcode.util.ToastUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;

import flc.ast.fragment.ProFragment;
import flc.ast.fragment.ProFragmentUiListener;

public class BindListener implements IBindSdkListener {
    public final CastManager owner;

    public BindListener(CastManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBindCallback(final boolean success) {
        // sdkBound is written on the callback thread before posting; if no listener is set when
        // the posted job runs, only sdkBound keeps the result.
        owner.sdkBound = success;
        owner.runOnMain(owner, new Runnable() {
            @Override
            public void run() {
                CastManager.CastListener current = owner.listener;
                if (current != null) {
                    ProFragment fragment = ((ProFragmentUiListener) current).fragment;
                    fragment.dismissDialog();
                    ToastUtils.showShort(success ? "" : "");
                    if (success) {
                        fragment.isScreenInit = true;
                    } else {
                        fragment.isScreenInit = false;
                    }
                }
            }
        });
    }
}
