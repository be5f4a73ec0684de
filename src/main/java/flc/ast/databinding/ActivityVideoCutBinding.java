/*
 * Holds final references to the nine views of the VideoCut layout: a clip track view, a container,
 * three images, a SeekBar, two time labels and a VideoView. A subclass resolves them and calls the
 * constructor once. The constructor forwards the component, root and local field count to
 * ViewDataBinding before storing each view in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selranor.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoCutBinding extends ViewDataBinding {
    @NonNull
    public final ScrollClipVideoTrackView trackView;
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView leftTimeText;
    @NonNull
    public final TextView rightTimeText;
    @NonNull
    public final VideoView videoView;
    /**
     * Several arguments share a type (three ImageViews, two TextViews), so only their position
     * decides which field each fills. A wrong order compiles without error.
     */
    public ActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ScrollClipVideoTrackView trackView, StkRelativeLayout container, ImageView backButton
        , ImageView playButton, ImageView saveButton, SeekBar seekBar, TextView leftTimeText
        , TextView rightTimeText, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trackView = trackView;
        this.container = container;
        this.backButton = backButton;
        this.playButton = playButton;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.leftTimeText = leftTimeText;
        this.rightTimeText = rightTimeText;
        this.videoView = videoView;
    }
}
