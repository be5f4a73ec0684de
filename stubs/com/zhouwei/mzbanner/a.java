// Stand-in for the MZBanner library's page listener: keeps the banner's current item and
// indicators in step and hands every page event on with the position inside the list.
package com.zhouwei.mzbanner;

import androidx.viewpager.widget.ViewPager;

public class a implements ViewPager.OnPageChangeListener {
    private final MZBannerView banner;

    public a(MZBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        banner.t.onPageScrolled(position % banner.c_3.size(), offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        banner.e = position;
        int index = position % banner.c_3.size();
        for (int i = 0; i < banner.l.size(); i++) {
            banner.l.get(i).setImageResource(banner.m[i == index ? 1 : 0]);
        }
        banner.t.onPageSelected(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        banner.t.onPageScrollStateChanged(state);
    }
}
