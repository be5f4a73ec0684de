/*
 * Lists MusicBean tracks, each row showing the name, an mm:ss duration and two icons driven by the
 * bean's selected and playing flags. MusicProvider reads those flags on every bind from layout
 * item_music, so a flag change only shows once the adapter is told to rebind that row.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MusicBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import wech.yise.bvxz.R;

public class MusicAdapter extends StkProviderMultiAdapter<MusicBean> {
    public MusicAdapter() {
        addItemProvider(new StkSingleSpanProvider(165));
        addItemProvider(new MusicProvider());
    }

    public class MusicProvider extends BaseItemProvider<MusicBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MusicBean item) {
            helper.setText(R.id.tvMusicItemName, item.name);
            // millis2String formats the millisecond duration with pattern mm:ss; for example
            // 125000 ms gives "02:05" when the default time zone offset is a whole number of
            // hours.
            helper.setText(R.id.tvMusicItemLength, TimeUtils.millis2String(item.duration, "mm:ss"));
            // Each flag sets its icon in both branches so a reused holder never keeps the image
            // from the track it showed before.
            if (item.selected) {
                helper.setImageResource(R.id.ivMusicItemSel, R.drawable.iv_select_on);
            } else {
                helper.setImageResource(R.id.ivMusicItemSel, R.drawable.iv_select_off);
            }
            // The playing flag picks between iv_play_stop and iv_play_start on its own, apart from
            // selected, so a row can show both selected and playing.
            if (item.playing) {
                helper.setImageResource(R.id.ivMusicItemPlay, R.drawable.iv_play_stop);
            } else {
                helper.setImageResource(R.id.ivMusicItemPlay, R.drawable.iv_play_start);
            }
        }
    }
}
