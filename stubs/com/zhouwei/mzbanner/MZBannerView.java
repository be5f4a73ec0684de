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

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends RelativeLayout {
    /** the pages */
    public ViewPager a;
    public MZPagerAdapter b;
    /** the items shown */
    public List c_3 = new ArrayList();
    /** the pager's current item */
    public int e;
    /** gallery mode: the pages next to the current one show at the sides */
    public boolean i = true;
    /** loop through the pages */
    public boolean j = true;
    /** the indicator row, one image per page, and its images */
    public LinearLayout k;
    public List<ImageView> l = new ArrayList<>();
    /** indicator images: not selected, selected */
    public int[] m = {android.R.drawable.presence_invisible, android.R.drawable.presence_online};
    /** indicator paddings at the start and end, and the pager's side margin in gallery mode */
    public int n, o, r;
    /** indicator alignment: 0 start, 1 centre, 2 end */
    public int s = 1;
    public ViewPager.OnPageChangeListener t;
    public b u;
    /** cover mode transformer instead of the height one */
    public boolean v;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = (int) (30 * getResources().getDisplayMetrics().density);
        a = new ViewPager(context);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.setMargins(r, 0, r, 0);
        addView(a, pagerParams);
        setClipChildren(false);
        a.setClipChildren(false);
        k = new LinearLayout(context);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        rowParams.addRule(CENTER_HORIZONTAL);
        addView(k, rowParams);
    }

    public ViewPager getViewPager() {
        return a;
    }

    public void setIndicatorVisible(boolean visible) {
        k.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(b listener) {
        u = listener;
    }

    /**
     * Stops the automatic paging before new items are set; this replacement does not page by
     * itself.
     */
    public void a() {
    }

    public interface b {
        void onPageClick(View view, int position);
    }

    public static class MZPagerAdapter<T> extends PagerAdapter {
        private final List<T> items;
        private final com.zhouwei.mzbanner.holder.a creator;
        public ViewPager c;
        /** looping: many rounds of the items, so the pager can start in the middle */
        public boolean d;
        public b e;

        public MZPagerAdapter(List<T> items, com.zhouwei.mzbanner.holder.a creator, boolean loop) {
            this.items = items;
            this.creator = creator;
            d = loop;
        }

        /** the number of items */
        public int a() {
            return items.size();
        }

        @Override
        public int getCount() {
            return d ? a() * 500 : a();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % a();
            com.zhouwei.mzbanner.holder.b holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, items.get(index));
            if (e != null) {
                view.setOnClickListener(v -> e.onPageClick(v, index));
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
