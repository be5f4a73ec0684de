// Stand-in for the MZBanner library's banner: a ViewPager of the pages its holder creates, with a
// row of indicator images; the screen fills in the fields and builds the pages itself.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends RelativeLayout {
    /** the pages */
    public ViewPager viewPager;
    public MZPagerAdapter adapter;
    /** the items shown */
    public List items = new ArrayList();
    /** the pager's current item */
    public int currentItem;
    /** gallery mode: the pages next to the current one show at the sides */
    public boolean galleryMode = true;
    /** loop through the pages */
    public boolean loop = true;
    /** the indicator row, one image per page, and its images */
    public LinearLayout indicatorRow;
    public List<ImageView> indicators = new ArrayList<>();
    /** indicator images: not selected, selected */
    public int[] indicatorImages = {android.R.drawable.presence_invisible, android.R.drawable.presence_online};
    /** indicator paddings at the start and end, and the pager's side margin in gallery mode */
    public int indicatorPaddingStart, indicatorPaddingEnd, pagerMargin;
    /** indicator alignment: 0 start, 1 centre, 2 end */
    public int indicatorAlign = 1;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public BannerPageClickListener pageClickListener;
    /** cover mode transformer instead of the height one */
    public boolean coverMode;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagerMargin = (int) (30 * getResources().getDisplayMetrics().density);
        viewPager = new ViewPager(context);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.setMargins(pagerMargin, 0, pagerMargin, 0);
        addView(viewPager, pagerParams);
        setClipChildren(false);
        viewPager.setClipChildren(false);
        indicatorRow = new LinearLayout(context);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        addView(indicatorRow, rowParams);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorRow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /**
     * Stops the automatic paging before new items are set; this replacement does not page by
     * itself.
     */
    public void stopAutoPaging() {
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public static class MZPagerAdapter<T> extends PagerAdapter {
        private final List<T> items;
        private final MZHolderCreator creator;
        public ViewPager viewPager;
        /** looping: many rounds of the items, so the pager can start in the middle */
        public boolean loop;
        public BannerPageClickListener pageClickListener;

        public MZPagerAdapter(List<T> items, MZHolderCreator creator, boolean loop) {
            this.items = items;
            this.creator = creator;
            this.loop = loop;
        }

        /** the number of items */
        public int itemCount() {
            return items.size();
        }

        @Override
        public int getCount() {
            return loop ? itemCount() * 500 : itemCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % itemCount();
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, items.get(index));
            if (pageClickListener != null) {
                view.setOnClickListener(v -> pageClickListener.onPageClick(v, index));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
