/*
 * Holds final references to five views of a layout, a container, back, no-data, start and list
 * view, each set once by the constructor from views a subclass finds.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityAlbumImportBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView noDataView;
    @NonNull
    public final ImageView startView;
    @NonNull
    public final StkRecycleView listView;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it;
     * ActivityAlbumImportBindingImpl passes 0, and the views follow in the order container, back,
     * no-data, start, list.
     */
    public ActivityAlbumImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView backView, ImageView noDataView, ImageView startView, StkRecycleView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backView = backView;
        this.noDataView = noDataView;
        this.startView = startView;
        this.listView = listView;
    }

}
