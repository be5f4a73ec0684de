// Stand-in for the MZBanner library's transformer that shrinks the side pages in height.
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setScaleY(1 - 0.1f * Math.min(1, Math.abs(position)));
    }
}
