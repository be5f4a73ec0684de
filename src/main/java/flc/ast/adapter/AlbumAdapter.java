/*
 * Grid adapter built from two providers, a StkSingleSpanProvider and AlbumProvider of view type 1,
 * which binds the item layout. convert loads the thumbnail from the item's path with Glide,
 * formats the duration in milliseconds with the "mm:ss" pattern and picks the selection image from
 * item.selected.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.VideoItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

/**
 * Grid of VideoItem: thumbnail, length and, while isSelectMode is on, a selection mark.
 */
public class AlbumAdapter extends StkProviderMultiAdapter<VideoItem> {

    /**
     * Read only during binding; callers notify the adapter after switching it.
     */
    public boolean isSelectMode = false;

    public AlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new AlbumProvider());
    }

    public class AlbumProvider extends BaseItemProvider<VideoItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_album;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, VideoItem item) {
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivAlbumItemImg));
            helper.setText(R.id.tvAlbumItemLength, TimeUtils.millis2String(item.duration, "mm:ss"));
            // Both branches set the mark's visibility, so a recycled cell never keeps a mark from
            // an earlier mode.
            if (isSelectMode) {
                helper.getView(R.id.ivAlbumItemSel).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.ivAlbumItemSel, item.selected ? R.drawable.iv_select_on : R.drawable.iv_select_off);
            } else {
                helper.getView(R.id.ivAlbumItemSel).setVisibility(View.GONE);
            }
        }
    }
}
