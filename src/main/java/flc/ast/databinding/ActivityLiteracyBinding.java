/*
 * Abstract view holder for the literacy layout: the constructor hands the binding component, root
 * and local field count to ViewDataBinding and stores the container, back button, copy button and
 * result TextView in final fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the literacy layout: the recognised text with a back and a copy button.
 */
public abstract class ActivityLiteracyBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView copyView;
    @NonNull
    public final TextView resultView;

    /**
     * The four views are taken by position after the first three arguments; backView and copyView
     * share a type, so swapping them still compiles.
     */
    public ActivityLiteracyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backView, ImageView copyView, TextView resultView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backView = backView;
        this.copyView = copyView;
        this.resultView = resultView;
    }
}
