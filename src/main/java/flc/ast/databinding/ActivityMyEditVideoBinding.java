/*
 * Declares the my edits layout's nine views as final fields, set once by a concrete binding's
 * constructor and fixed for its lifetime. Besides the image buttons, it exposes the list, an
 * empty-state container and a StkRelativeLayout named statView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the my edits layout; llMyEditBottom is the bar shown in selection mode.
 */
public abstract class ActivityMyEditVideoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMyEditAll;
    @NonNull
    public final ImageView ivMyEditBack;
    @NonNull
    public final ImageView ivMyEditDelete;
    @NonNull
    public final ImageView ivMyEditSave;
    @NonNull
    public final ImageView ivMyEditSel;
    @NonNull
    public final StkLinearLayout llMyEditBottom;
    @NonNull
    public final StkLinearLayout llMyEditEmpty;
    @NonNull
    public final StkRecycleView rvMyEditList;
    @NonNull
    public final StkRelativeLayout statView;

    /**
     * Views are passed in alphabetical field order, not slot order, so a subclass must map each
     * slot to the matching position. Several ImageView and StkLinearLayout arguments share a type,
     * so a mix-up compiles without warning.
     */
    public ActivityMyEditVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivMyEditAll, ImageView ivMyEditBack, ImageView ivMyEditDelete, ImageView ivMyEditSave, ImageView ivMyEditSel, StkLinearLayout llMyEditBottom, StkLinearLayout llMyEditEmpty, StkRecycleView rvMyEditList, StkRelativeLayout statView) {
        // The concrete binding passes 0 observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMyEditAll = ivMyEditAll;
        this.ivMyEditBack = ivMyEditBack;
        this.ivMyEditDelete = ivMyEditDelete;
        this.ivMyEditSave = ivMyEditSave;
        this.ivMyEditSel = ivMyEditSel;
        this.llMyEditBottom = llMyEditBottom;
        this.llMyEditEmpty = llMyEditEmpty;
        this.rvMyEditList = rvMyEditList;
        this.statView = statView;
    }

}
