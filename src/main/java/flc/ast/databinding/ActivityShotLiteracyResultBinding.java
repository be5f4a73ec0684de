/*
 * Holds final references to the five views of the ShotLiteracyResult layout: a container, a
 * CropScanImgView and three images. A subclass resolves them and calls the constructor once. The
 * constructor forwards the component, root and local field count to ViewDataBinding and then
 * stores each view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.CropScanImgView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityShotLiteracyResultBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final CropScanImgView cropView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView distinguishButton;
    @NonNull
    public final ImageView imageView;
    /**
     * Three ImageView arguments share a type, so the order back, distinguish, image must match the
     * subclass call.
     */
    public ActivityShotLiteracyResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, CropScanImgView cropView, ImageView backButton
        , ImageView distinguishButton, ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cropView = cropView;
        this.backButton = backButton;
        this.distinguishButton = distinguishButton;
        this.imageView = imageView;
    }
}
