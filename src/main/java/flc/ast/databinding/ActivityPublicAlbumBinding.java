/*
 * Holds nine views of the public album layout as public final fields: six ImageViews, a
 * StkLinearLayout, a StkRecycleView and the StkRelativeLayout container. A subclass finds the
 * views and passes them to the constructor once. The fields are final, so they never change
 * afterwards.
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
 * Base binding for the public album layout; llPublicAlbumSel is the bottom bar shown in selection
 * mode.
 */
public abstract class ActivityPublicAlbumBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivPublicAlbumAdd;
    @NonNull
    public final ImageView ivPublicAlbumAllSel;
    @NonNull
    public final ImageView ivPublicAlbumBack;
    @NonNull
    public final ImageView ivPublicAlbumDelete;
    @NonNull
    public final ImageView ivPublicAlbumNoData;
    @NonNull
    public final ImageView ivPublicAlbumSel;
    @NonNull
    public final StkLinearLayout llPublicAlbumSel;
    @NonNull
    public final StkRecycleView rvPublicAlbumList;

    /**
     * _localFieldCount is handed to ViewDataBinding, which uses it to size its listeners for
     * observed fields. The six ImageView parameters share one type, so their order alone keeps
     * each view in its own field.
     */
    public ActivityPublicAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView ivPublicAlbumAdd, ImageView ivPublicAlbumAllSel, ImageView ivPublicAlbumBack,
        ImageView ivPublicAlbumDelete, ImageView ivPublicAlbumNoData, ImageView ivPublicAlbumSel,
        StkLinearLayout llPublicAlbumSel, StkRecycleView rvPublicAlbumList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivPublicAlbumAdd = ivPublicAlbumAdd;
        this.ivPublicAlbumAllSel = ivPublicAlbumAllSel;
        this.ivPublicAlbumBack = ivPublicAlbumBack;
        this.ivPublicAlbumDelete = ivPublicAlbumDelete;
        this.ivPublicAlbumNoData = ivPublicAlbumNoData;
        this.ivPublicAlbumSel = ivPublicAlbumSel;
        this.llPublicAlbumSel = llPublicAlbumSel;
        this.rvPublicAlbumList = rvPublicAlbumList;
    }

}
