/*
 * Lists MyEditItem entries with a Glide thumbnail loaded from item.path, the name cut before its
 * last dot, an mm:ss duration and a "来源:" source line. The public editMode flag switches every row
 * between showing the ivMyEditItemEdit view and showing a selection icon that follows each item's
 * selected flag.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyEditItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

public class MyEditAdapter extends StkProviderMultiAdapter<MyEditItem> {

    /**
     * Read inside convert on each bind, so after changing it the adapter must be refreshed before
     * rows already on screen switch mode; the default false shows the edit view.
     */
    public boolean editMode = false;

    public MyEditAdapter() {
        addItemProvider(new StkSingleSpanProvider(86));
        addItemProvider(new MyEditProvider());
    }

    public class MyEditProvider extends BaseItemProvider<MyEditItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_edit;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MyEditItem item) {
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivMyEditItemImg));
            // show the file name without its extension
            int index = item.name.lastIndexOf(".");
            // Cuts at the last dot, so "trip.v2.mp4" shows "trip.v2"; item.name is expected to
            // hold at least one dot, as substring with an index of -1 throws.
            helper.setText(R.id.ivMyEditItemName, item.name.substring(0,index));
            helper.setText(R.id.ivMyEditItemLength, TimeUtils.millis2String(item.duration, "mm:ss"));
            helper.setText(R.id.ivMyEditItemSource, "来源: " + item.source);
            // Both modes set the visibility of both views, because a holder may have been bound
            // last under the other mode.
            if (editMode) {
                helper.getView(R.id.ivMyEditItemEdit).setVisibility(View.GONE);
                helper.getView(R.id.ivMyEditItemSel).setVisibility(View.VISIBLE);
                // The selection icon is only set in edit mode; outside it the view is hidden, so
                // its stale image does not matter.
                if (item.selected) {
                    helper.setImageResource(R.id.ivMyEditItemSel, R.drawable.iv_select_on);
                } else {
                    helper.setImageResource(R.id.ivMyEditItemSel, R.drawable.iv_select_off);
                }
            } else {
                helper.getView(R.id.ivMyEditItemEdit).setVisibility(View.VISIBLE);
                helper.getView(R.id.ivMyEditItemSel).setVisibility(View.GONE);
            }
        }
    }
}
