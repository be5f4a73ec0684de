/*
 * Shows the images in the static listPro in an MZBannerView and casts the image of the current
 * page to a receiver. setBanner sets up the banner by writing its fields directly: items, gallery
 * layout, page transformer, indicator row, adapter, start item and pager listener. The
 * PageChangeListener stored in the banner writes selPosition and schedules a cast when pages
 * change. The previous and next buttons move both selPosition and the pager by one page. When
 * listPro is null, no banner is built and the buttons do nothing.
 */
package flc.ast.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.valtaza.cast.screen.CastManager;
import com.zhouwei.mzbanner.BannerPageListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhouwei.mzbanner.transformer.CoverModeTransformer;
import com.zhouwei.mzbanner.transformer.ScaleYTransformer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityProPictureBinding;

import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.UriUtil;

import wech.yise.bvxz.R;

public class ProPictureActivity extends BaseAc<ActivityProPictureBinding> {
    /**
     * 选择图片路径列表
     */
    public static List<String> listPro;
    /**
     * 投屏管理
     */
    private CastManager mCastScreenManager;
    /**
     * 轮播图的ViewPager控件
     */
    private ViewPager viewPager;
    /**
     * 选中的图片位置
     */
    int selPosition = 0;
    @Override
    public int onCreate() {
        return R.layout.activity_pro_picture;
    }

    @Override
    public void initData() {
        if (listPro != null) {
            setBanner(listPro);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivProPicLast.setOnClickListener(this);
        mDataBinding.ivProPicNext.setOnClickListener(this);
        mCastScreenManager = CastManager.getInstance();
        // Kept so the previous and next buttons can page it directly.
        viewPager = mDataBinding.banner.getViewPager();
    }

    /**
     * 设置轮播图
     */
    private void setBanner(List<String> list) {
        // Stays 0, the first image, unless the adapter loops.
        int startItem = 0;
        mDataBinding.banner.setIndicatorVisible(false);
        mDataBinding.banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
            }
        });
        MZBannerView bannerView = mDataBinding.banner;
        //翻页时投屏对应的图片
        bannerView.pageChangeListener = new PageChangeListener(this, list);
        MZHolderCreator holderCreator = new MZHolderCreator<Object>() {
            @Override
            public MZViewHolder createViewHolder() {
                // Each holder makes one ImageView in createView, and onBind reuses it for
                // whichever path is bound.
                return new MZViewHolder<String>() {
                    private ImageView imageView;

                    @Override
                    public View createView(Context context) {
                        imageView = new ImageView(context);
                        return imageView;
                    }

                    @Override
                    public void onBind(Context context, int position, String path) {
                        imageView.setImageURI(Uri.parse(path));
                    }
                };
            }
        };
        if (list != null) {
            bannerView.items = list;
            // Auto paging is stopped, so pages change only by swipe or by the buttons.
            bannerView.stopAutoPaging();
            //少于三张时关闭画廊效果
            if (list.size() < 3) {
                // Margins are zeroed and clipping is turned back on, so the pager fills the banner
                // and nothing outside its bounds is drawn.
                bannerView.galleryMode = false;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerView.viewPager.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                bannerView.viewPager.setLayoutParams(layoutParams);
                bannerView.setClipChildren(true);
                bannerView.viewPager.setClipChildren(true);
            }
            // Reached only with three or more images, since fewer turn galleryMode off above.
            if (bannerView.galleryMode) {
                // The boolean passed to setPageTransformer is ViewPager's reverse drawing order
                // flag: it is on for the cover transformer and off for the scaling one.
                if (bannerView.coverMode) {
                    ViewPager pager = bannerView.viewPager;
                    pager.setPageTransformer(true, new CoverModeTransformer(pager));
                } else {
                    bannerView.viewPager.setPageTransformer(false, new ScaleYTransformer());
                }
            }
            //重建指示器
            bannerView.indicatorRow.removeAllViews();
            // indicators mirrors the children of indicatorRow, so both are emptied together before
            // the rebuild.
            bannerView.indicators.clear();
            // One indicator per image, 6 px on each side, with extra leading padding on the first
            // when indicatorAlign is 0 or trailing padding on the last when indicatorAlign is 2.
            for (int index = 0; index < bannerView.items.size(); index++) {
                ImageView indicator = new ImageView(bannerView.getContext());
                int align = bannerView.indicatorAlign;
                if (align == 0) {
                    if (index == 0) {
                        // In gallery mode pagerMargin is added; for example, indicatorPaddingStart
                        // 10 and pagerMargin 20 give a left padding of 36.
                        indicator.setPadding((bannerView.galleryMode ? bannerView.indicatorPaddingStart + bannerView.pagerMargin : bannerView.indicatorPaddingStart) + 6, 0, 6, 0);
                    } else {
                        indicator.setPadding(6, 0, 6, 0);
                    }
                } else if (align == 2) {
                    if (index == bannerView.items.size() - 1) {
                        indicator.setPadding(6, 0, (bannerView.galleryMode ? bannerView.pagerMargin + bannerView.indicatorPaddingEnd : bannerView.indicatorPaddingEnd) + 6, 0);
                    } else {
                        indicator.setPadding(6, 0, 6, 0);
                    }
                } else {
                    indicator.setPadding(6, 0, 6, 0);
                }
                // currentItem modulo the list size maps a pager position to an image index, e.g. 1002 with 4
                // images lights indicator 2.
                if (index == bannerView.currentItem % bannerView.items.size()) {
                    // indicatorImages[1] marks the current page, and indicatorImages[0] marks all
                    // the others.
                    indicator.setImageResource(bannerView.indicatorImages[1]);
                } else {
                    indicator.setImageResource(bannerView.indicatorImages[0]);
                }
                bannerView.indicators.add(indicator);
                bannerView.indicatorRow.addView(indicator);
            }
            // Built from the same list and the banner's loop flag, then attached to the banner's
            // pager.
            MZBannerView.MZPagerAdapter adapter = new MZBannerView.MZPagerAdapter<>(list, holderCreator, bannerView.loop);
            bannerView.adapter = adapter;
            adapter.viewPager = bannerView.viewPager;
            adapter.viewPager.setAdapter(adapter);
            adapter.viewPager.getAdapter().notifyDataSetChanged();
            //循环时从中间开始，并对齐到第一张
            if (adapter.loop && adapter.itemCount() != 0) {
                // Example: 4 images give 4 * 500 / 2 = 1000, and 1000 % 4 = 0, so the pager starts
                // on the first image with room to scroll both ways. The itemCount() != 0 check avoids a
                // modulo by zero for an empty list.
                startItem = adapter.itemCount() * 500 / 2;
                while (startItem % adapter.itemCount() != 0) {
                    startItem++;
                }
            }
            // Without looping this is 0, so the first image is shown.
            adapter.viewPager.setCurrentItem(startItem);
            // The new adapter gets the banner's page click listener.
            bannerView.adapter.pageClickListener = bannerView.pageClickListener;
            // Listeners already on the pager are removed, so the BannerPageListener added next is
            // the only one set here.
            bannerView.viewPager.clearOnPageChangeListeners();
            bannerView.viewPager.addOnPageChangeListener(new BannerPageListener(bannerView));
        }
    }

    /**
     * 投屏图片
     */
    public final void proPicture(String path) {
        // Public so PageSelectRunnable can call it; content URIs go through setLocalUri, and other
        // strings are passed as local paths.
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.setType(103);
        Uri uri = Uri.parse(path);
        if (UriUtil.isContentSchemeUri(uri)) {
            playerInfo.setLocalUri(uri);
        } else {
            playerInfo.setLocalPath(path);
        }
        mCastScreenManager.sdk.startPlayMedia(playerInfo);
    }

    @Override
    public void onClickCallback(View view) {
        // With no list there is nothing to page, so both buttons return at once.
        if (listPro == null) return;
        switch (view.getId()) {
            // Next stops at the last image and previous at the first; selPosition moves by one
            // and the pager moves one page from where it is, which may be in the middle of a
            // looping range.
            case R.id.ivProPicNext:
                //最后一张
                if (selPosition == listPro.size() - 1) {
                    return;
                }
                selPosition++;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.ivProPicLast:
                if (selPosition == 0) {
                    return;
                }
                selPosition--;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
        }
    }
}
