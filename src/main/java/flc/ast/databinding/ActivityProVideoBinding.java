/*
 * Keeps the video cast screen's five views as public final fields that a subclass fills once
 * through the constructor. Callers then reach each view directly, without further lookups by id.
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
 * Base binding for the video cast screen.
 */
public abstract class ActivityProVideoBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView ivProVideoStart;
    @NonNull
    public final StkRecycleView rvVideoList;
    @NonNull
    public final TextView noDataView;

    /**
     * Arguments are stored in the order given. A subclass that swaps two arguments of the same
     * type, such as the two TextViews, would bind the wrong views with no error.
     */
    public ActivityProVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView ivBack, TextView ivProVideoStart, StkRecycleView rvVideoList, TextView noDataView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivBack = ivBack;
        this.ivProVideoStart = ivProVideoStart;
        this.rvVideoList = rvVideoList;
        this.noDataView = noDataView;
    }
}
