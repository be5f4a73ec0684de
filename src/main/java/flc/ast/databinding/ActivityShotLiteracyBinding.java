/*
 * Holds final references to the six views of the ShotLiteracy layout: a CameraView, a
 * relative-layout container and four images. A subclass resolves them and calls the constructor
 * once. The constructor forwards the component, root and local field count to ViewDataBinding
 * before storing the views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityShotLiteracyBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView reversalButton;
    @NonNull
    public final ImageView selPicButton;
    @NonNull
    public final ImageView startButton;
    /**
     * All four images share one type, so the order back, reversal, sel-pic, start must match the
     * subclass call; a swap compiles but wires the wrong view.
     */
    public ActivityShotLiteracyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraView cameraView, StkRelativeLayout container, ImageView backButton
        , ImageView reversalButton, ImageView selPicButton, ImageView startButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.container = container;
        this.backButton = backButton;
        this.reversalButton = reversalButton;
        this.selPicButton = selPicButton;
        this.startButton = startButton;
    }
}
