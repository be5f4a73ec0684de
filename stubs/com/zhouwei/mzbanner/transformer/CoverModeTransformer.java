// Stand-in for the MZBanner library's cover-flow transformer: side pages shrink and slide under
// the page in view.
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverModeTransformer implements ViewPager.PageTransformer {
    public CoverModeTransformer(ViewPager pager) {
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.max(-1, Math.min(1, position));
        page.setScaleX(1 - 0.1f * Math.abs(offset));
        page.setScaleY(1 - 0.1f * Math.abs(offset));
        page.setTranslationX(-offset * page.getWidth() * 0.1f);
        page.setTranslationZ(-Math.abs(offset));
    }
}
