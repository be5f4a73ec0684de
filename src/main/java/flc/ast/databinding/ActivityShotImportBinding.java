/*
 * Holds final references to the eight views of the ShotImport layout, among them a CameraView, a
 * CircularProgressView and a TextView. A subclass resolves the views and calls the constructor
 * once. The constructor forwards the component, root and local field count to ViewDataBinding and
 * then stores each view, so the fields never change afterward.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

import flc.ast.view.CircularProgressView;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityShotImportBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivShotImportBack;
    @NonNull
    public final ImageView ivShotImportReversal;
    @NonNull
    public final ImageView ivShotImportStart;
    @NonNull
    public final CircularProgressView pbShotImport;
    @NonNull
    public final StkRelativeLayout rlShotImportStop;
    @NonNull
    public final TextView tvShotImportTime;

    /**
     * Views are matched by position, not by name: numberText is stored in tvShotImportTime and
     * progressView in pbShotImport. The two StkRelativeLayout arguments and the three ImageView
     * arguments can be swapped without a compile error.
     */
    public ActivityShotImportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraView cameraView, StkRelativeLayout container, ImageView backButton
        , ImageView reversalButton, ImageView startButton, CircularProgressView progressView
        , StkRelativeLayout stopLayout, TextView numberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.container = container;
        this.ivShotImportBack = backButton;
        this.ivShotImportReversal = reversalButton;
        this.ivShotImportStart = startButton;
        this.pbShotImport = progressView;
        this.rlShotImportStop = stopLayout;
        this.tvShotImportTime = numberText;
    }
}
