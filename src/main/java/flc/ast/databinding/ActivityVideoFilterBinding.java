/*
 * Holds final references to the nine views of the VideoFilter layout: a container, three images, a
 * recycler list for filters, a SeekBar, two time labels and a VideoView. A subclass resolves them
 * and calls the constructor once. The constructor forwards the component, root and local field
 * count to ViewDataBinding and then stores each view, so the fields stay fixed.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoFilterBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final StkRecycleView filterList;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView leftTimeText;
    @NonNull
    public final TextView rightTimeText;
    @NonNull
    public final VideoView videoView;
    /**
     * The ImageView order is back, save, play, and the TextView order is left then right.
     * Same-typed arguments can be swapped without a compile error, so the caller must keep this
     * order.
     */
    public ActivityVideoFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backButton, ImageView saveButton
        , ImageView playButton, StkRecycleView filterList, SeekBar seekBar, TextView leftTimeText
        , TextView rightTimeText, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.playButton = playButton;
        this.filterList = filterList;
        this.seekBar = seekBar;
        this.leftTimeText = leftTimeText;
        this.rightTimeText = rightTimeText;
        this.videoView = videoView;
    }
}
