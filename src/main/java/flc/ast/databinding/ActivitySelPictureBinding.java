/*
 * Gives the picture picker screen typed, final access to its views. A subclass locates them and
 * passes them into the constructor exactly once.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the picture picker: a container, the back button, the grid and the no-data
 * label.
 */
public abstract class ActivitySelPictureBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivSelPictureBack;
    @NonNull
    public final StkRecycleView rvSelPictureList;
    @NonNull
    public final TextView tvSelPictureNoData;

    /**
     * Parameter order is the contract with the subclass. Slots 1 to 4 of its lookup array arrive
     * here as container, back button, grid and no-data label, in that order.
     */
    public ActivitySelPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView ivSelPictureBack, StkRecycleView rvSelPictureList
        , TextView tvSelPictureNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivSelPictureBack = ivSelPictureBack;
        this.rvSelPictureList = rvSelPictureList;
        this.tvSelPictureNoData = tvSelPictureNoData;
    }
}
