/*
 * Exposes the shot result screen's ten views as public final fields, set once by the constructor
 * from views a subclass has looked up. Keeping the VideoView, SeekBar and two time TextViews
 * together lets code reach the player, seek bar and time labels directly.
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
 * Base binding for the shot result layout: the player with its seek bar and time labels, and the
 * three save buttons.
 */
public abstract class ActivityShotResultBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView toPhoneButton;
    @NonNull
    public final ImageView toPrivacyButton;
    @NonNull
    public final ImageView toPublicButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final VideoView videoView;

    /**
     * Five of the parameters are ImageViews and two are TextViews, so only argument order decides
     * which button or label lands in which field. A swapped pair compiles and binds the wrong
     * views. _localFieldCount goes unchanged to ViewDataBinding.
     */
    public ActivityShotResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backButton, ImageView playButton
        , ImageView toPhoneButton, ImageView toPrivacyButton, ImageView toPublicButton
        , SeekBar seekBar, TextView currentTimeText, TextView totalTimeText, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.playButton = playButton;
        this.toPhoneButton = toPhoneButton;
        this.toPrivacyButton = toPrivacyButton;
        this.toPublicButton = toPublicButton;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.videoView = videoView;
    }
}
