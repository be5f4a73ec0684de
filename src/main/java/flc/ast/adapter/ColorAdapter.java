/*
 * Swatch adapter with two providers, a StkSingleSpanProvider and ColorProvider of view type 1.
 * convert fills each cell's background from the item's colour string and sets the selection image
 * on that same view.
 */
package flc.ast.adapter;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ColorBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

/**
 * Row of ColorBean swatches filled with their colour, the selected one marked.
 */
public class ColorAdapter extends StkProviderMultiAdapter<ColorBean> {
    public ColorAdapter() {
        addItemProvider(new StkSingleSpanProvider(40));
        addItemProvider(new ColorProvider());
    }

    public class ColorProvider extends BaseItemProvider<ColorBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ColorBean item) {
            // Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException on a string it does not know.
            helper.getView(R.id.ivColorItemColor).setBackgroundColor(Color.parseColor(item.color));
            // Both branches set the mark, so a reused swatch never keeps the previous entry's state.
            if (item.selected) {
                helper.setImageResource(R.id.ivColorItemColor, R.drawable.iv_select_on);
            } else {
                // ID_NULL, which is 0, leaves no image, so only the background colour shows.
                helper.setImageResource(R.id.ivColorItemColor, Resources.ID_NULL);
            }
        }
    }
}
