/*
 * Casts the banner image for the current page: each scroll callback schedules a PageSelectRunnable
 * to run 400 ms later, and each page selection writes the position into the activity's
 * selPosition.
 */
package flc.ast.activity;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ProPictureActivity activity;

    public final List list;

    public PageChangeListener(ProPictureActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A new Handler is made on every scroll callback, so one delayed cast is queued per
        // callback on this thread's looper.
        new Handler().postDelayed(new PageSelectRunnable(this, position), 400);
    }

    @Override
    public void onPageSelected(int position) {
        activity.selPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
