/*
 * Lists PicItem images for picking, each row a Glide thumbnail loaded from item.path plus a select
 * icon that follows item.selected. The adapter registers a StkSingleSpanProvider and then
 * SelProPicProvider, which binds rows from layout item_sel_pro_pic.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.PicItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

public class SelProPicAdapter extends StkProviderMultiAdapter<PicItem> {

    public SelProPicAdapter() {
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new SelProPicProvider());
    }

    public class SelProPicProvider extends BaseItemProvider<PicItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_pro_pic;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, PicItem item) {
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivSelProPicItemImg));
            // Both states set the icon so a reused holder drops the mark of the picture it showed
            // before; a change to selected only appears after that row is rebound.
            if (item.selected) {
                helper.setImageResource(R.id.ivSelProPicItemSel, R.drawable.iv_select_on);
            } else {
                helper.setImageResource(R.id.ivSelProPicItemSel, R.drawable.iv_select_off);
            }
        }
    }
}
