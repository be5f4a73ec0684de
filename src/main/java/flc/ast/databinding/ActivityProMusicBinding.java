/*
 * Declares the music cast screen's five views as final fields, assigned once by a concrete
 * binding's constructor and fixed afterwards.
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
 * Base binding for the music cast screen.
 */
public abstract class ActivityProMusicBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView ivProMusicStart;
    @NonNull
    public final StkRecycleView rvMusicList;
    /**
     * The no-data state is a TextView, not a container.
     */
    @NonNull
    public final TextView noDataView;

    /**
     * Subclasses pass views in this order; ivProMusicStart and noDataView are both TextView, so
     * swapping them compiles.
     */
    public ActivityProMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView ivBack, TextView ivProMusicStart, StkRecycleView rvMusicList, TextView noDataView) {
        // Passes the observed-field count to the superclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivBack = ivBack;
        this.ivProMusicStart = ivProMusicStart;
        this.rvMusicList = rvMusicList;
        this.noDataView = noDataView;
    }
}
