/*
 * Abstract view holder for the conversion layout: the constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores the twelve views it receives in final
 * fields of the same names.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the conversion screen: the player with its seek bar and time labels, the four
 * format buttons and the back and start buttons.
 */
public abstract class ActivityConvBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    /**
     * aviView, mkvView, movView and mp4View are TextViews, while playView and startView are
     * ImageViews.
     */
    @NonNull
    public final TextView aviView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView mkvView;
    @NonNull
    public final TextView movView;
    @NonNull
    public final TextView mp4View;
    @NonNull
    public final ImageView playView;
    @NonNull
    public final ImageView startView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView currentTimeView;
    @NonNull
    public final TextView totalTimeView;
    @NonNull
    public final VideoView videoView;

    /**
     * Views are taken by position after the first three arguments, so a caller that swaps two
     * views of the same type gets them under the wrong names without any error.
     */
    public ActivityConvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, TextView aviView, ImageView backView, TextView mkvView
        , TextView movView, TextView mp4View, ImageView playView, ImageView startView
        , SeekBar seekBar, TextView currentTimeView, TextView totalTimeView, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.aviView = aviView;
        this.backView = backView;
        this.mkvView = mkvView;
        this.movView = movView;
        this.mp4View = mp4View;
        this.playView = playView;
        this.startView = startView;
        this.seekBar = seekBar;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.videoView = videoView;
    }
}
