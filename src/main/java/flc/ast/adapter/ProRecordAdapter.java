/*
 * Shows MediaRecord entries whose string type field picks how a row looks: "0" an image thumbnail,
 * "1" a video thumbnail with a badge and mm:ss length, "2" an audio row with the track name.
 * ProRecordProvider binds each row from item_pro_record by switching between the
 * rlProRecordItemVideo block and the llProRecordItemMusic block and filling only the views the
 * chosen block needs.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MediaRecord;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

public class ProRecordAdapter extends StkProviderMultiAdapter<MediaRecord> {
    public ProRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new ProRecordProvider());
    }

    public class ProRecordProvider extends BaseItemProvider<MediaRecord> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pro_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MediaRecord item) {
            // Every branch resets the visibility of the views the other branches change, because a
            // holder last bound to a video row would otherwise keep its badge and length on an
            // image row. A type other than "0", "1" or "2" sets nothing, leaving the views as the
            // holder's previous item left them.
            if (item.type.equals("0")) {
                //图片
                helper.getView(R.id.rlProRecordItemVideo).setVisibility(View.VISIBLE);
                helper.getView(R.id.llProRecordItemMusic).setVisibility(View.GONE);
                helper.getView(R.id.ivProRecordItemVideoLog).setVisibility(View.GONE);
                helper.getView(R.id.tvProRecordItemVideoLength).setVisibility(View.GONE);
                // Images and videos both load a Glide thumbnail from item.path into the same
                // ivProRecordItemImg view.
                Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivProRecordItemImg));
            } else if (item.type.equals("1")) {
                //视频
                helper.getView(R.id.rlProRecordItemVideo).setVisibility(View.VISIBLE);
                helper.getView(R.id.llProRecordItemMusic).setVisibility(View.GONE);
                helper.getView(R.id.ivProRecordItemVideoLog).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvProRecordItemVideoLength).setVisibility(View.VISIBLE);
                // Only video rows show a length; image rows hide this text view above instead of
                // clearing it.
                helper.setText(R.id.tvProRecordItemVideoLength, TimeUtils.millis2String(item.duration, "mm:ss"));
                Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivProRecordItemImg));
            } else if (item.type.equals("2")) {
                //音频
                helper.getView(R.id.rlProRecordItemVideo).setVisibility(View.GONE);
                helper.getView(R.id.llProRecordItemMusic).setVisibility(View.VISIBLE);
                // Audio rows load no image and set no length; only the name in the music block is
                // filled.
                helper.setText(R.id.tvProRecordItemMusicName, item.name);
            }
        }
    }
}
