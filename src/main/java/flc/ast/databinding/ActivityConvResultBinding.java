/*
 * Abstract view holder for the conversion result layout: the constructor forwards the binding
 * component, root and local field count to ViewDataBinding and keeps each of the ten views it
 * receives in a final field.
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
 * Holds the views of the conversion result screen: the player with its seek bar and time labels
 * and the three save buttons.
 */
public abstract class ActivityConvResultBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView playView;
    @NonNull
    public final ImageView saveToPhoneView;
    @NonNull
    public final ImageView saveToPrivacyView;
    @NonNull
    public final ImageView saveToPublicView;
    /**
     * progressBar is a SeekBar, the same widget type as the conversion screen's seekBar.
     */
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView currentTimeView;
    @NonNull
    public final TextView totalTimeView;
    @NonNull
    public final VideoView videoView;

    /**
     * Arguments after the first three are matched by position; the three save buttons are all
     * ImageViews, so the compiler does not check their order.
     */
    public ActivityConvResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backView, ImageView playView
        , ImageView saveToPhoneView, ImageView saveToPrivacyView, ImageView saveToPublicView
        , SeekBar progressBar, TextView currentTimeView, TextView totalTimeView, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backView = backView;
        this.playView = playView;
        this.saveToPhoneView = saveToPhoneView;
        this.saveToPrivacyView = saveToPrivacyView;
        this.saveToPublicView = saveToPublicView;
        this.progressBar = progressBar;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.videoView = videoView;
    }
}
