/*
 * Gives the video splice screen's code direct, typed access to eleven views through public final
 * fields, each assigned once in the constructor. A subclass locates the views by id and passes
 * them in; nothing here reads or changes them afterwards.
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
 * Holds the views of the video splice screen: the player with its seek bar and time labels, the two
 * video pictures, and the back, play, save and swap buttons.
 */
public abstract class ActivityVideoSplitBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final ImageView exchangeButton;
    @NonNull
    public final ImageView videoV1Image;
    @NonNull
    public final ImageView videoV2Image;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView leftTimeText;
    @NonNull
    public final TextView rightTimeText;
    @NonNull
    public final VideoView videoView;

    /**
     * Six parameters are ImageViews, so argument order is what maps each view to its field.
     * ActivityVideoSplitBindingImpl, for instance, passes slot 11 as exchangeButton and slot 9 as
     * videoV1Image. _localFieldCount is forwarded to ViewDataBinding unchanged.
     */
    public ActivityVideoSplitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backButton, ImageView playButton
        , ImageView saveButton, ImageView exchangeButton, ImageView videoV1Image
        , ImageView videoV2Image, SeekBar seekBar, TextView leftTimeText, TextView rightTimeText
        , VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.playButton = playButton;
        this.saveButton = saveButton;
        this.exchangeButton = exchangeButton;
        this.videoV1Image = videoV1Image;
        this.videoV2Image = videoV2Image;
        this.seekBar = seekBar;
        this.leftTimeText = leftTimeText;
        this.rightTimeText = rightTimeText;
        this.videoView = videoView;
    }
}
