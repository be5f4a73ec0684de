/*
 * Declares the player layout's two views as final fields, set once by a concrete binding and
 * unchanged afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the player layout: a back button and the video view.
 */
public abstract class ActivityPlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPlayBack;
    @NonNull
    public final VideoView videoView;

    /**
     * A subclass passes the back button first and the VideoView second; the shown subclass passes
     * 0 for _localFieldCount.
     */
    public ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPlayBack, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlayBack = ivPlayBack;
        this.videoView = videoView;
    }

}
