// Stand-in for the MZBanner library's page listener: keeps the banner's current item and
// indicators in step and hands every page event on with the position inside the list.
package com.zhouwei.mzbanner;

import androidx.viewpager.widget.ViewPager;

public class BannerPageListener implements ViewPager.OnPageChangeListener {
    private final MZBannerView banner;

    public BannerPageListener(MZBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        banner.pageChangeListener.onPageScrolled(position % banner.items.size(), offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        banner.currentItem = position;
        int index = position % banner.items.size();
        for (int i = 0; i < banner.indicators.size(); i++) {
            banner.indicators.get(i).setImageResource(banner.indicatorImages[i == index ? 1 : 0]);
        }
        banner.pageChangeListener.onPageSelected(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        banner.pageChangeListener.onPageScrollStateChanged(state);
    }
}
