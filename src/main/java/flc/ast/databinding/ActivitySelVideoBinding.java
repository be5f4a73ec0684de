/*
 * Gives code typed access to container, backView, noDataView and listView of the video picker
 * layout, set once from views a subclass has looked up; ViewDataBinding keeps the root.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the video picker layout, holding four final view references.
 */
public abstract class ActivitySelVideoBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView noDataView;
    @NonNull
    public final StkRecycleView listView;

    /**
     * ActivitySelVideoBindingImpl passes its binding slots 2, 1, 4 and 3 in this parameter order,
     * so reordering the parameters means changing that call too.
     */
    public ActivitySelVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView backView, ImageView noDataView, StkRecycleView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backView = backView;
        this.noDataView = noDataView;
        this.listView = listView;
    }

}
