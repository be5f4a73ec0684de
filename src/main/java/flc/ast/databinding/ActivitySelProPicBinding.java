/*
 * Holds final references to the five views of the SelProPic layout: a relative-layout container,
 * three images and a recycler list. A subclass finds the views and passes them to the constructor.
 * The constructor hands the component, root and local field count to ViewDataBinding, then stores
 * each view once.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivitySelProPicBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivSelProBack;
    @NonNull
    public final ImageView ivSelProNoData;
    @NonNull
    public final ImageView ivSelProStart;
    @NonNull
    public final StkRecycleView rvSelProList;
    /**
     * Three arguments share the ImageView type, so a swapped order would still compile. The
     * expected order is back, no-data, start, and the parameter names differ from the field names
     * they fill.
     */
    public ActivitySelProPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backButton, ImageView noDataImage
        , ImageView startButton, StkRecycleView picList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivSelProBack = backButton;
        this.ivSelProNoData = noDataImage;
        this.ivSelProStart = startButton;
        this.rvSelProList = picList;
    }
}
