/*
 * Declares the privacy album layout's nine views as final fields that a concrete binding assigns
 * once in its constructor. Besides the add, select, select-all, delete and back buttons, it
 * exposes the list, an empty-state container and a StkRelativeLayout named statView.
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
 * Base binding for the privacy album layout; llPrivacyAlbumEditBar is the bar shown in selection mode.
 */
public abstract class ActivityPrivacyAlbumBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPrivacyAlbumAdd;
    @NonNull
    public final ImageView ivPrivacyAlbumAllSel;
    @NonNull
    public final ImageView ivPrivacyAlbumBack;
    @NonNull
    public final ImageView ivPrivacyAlbumDelete;
    @NonNull
    public final ImageView ivPrivacyAlbumSel;
    @NonNull
    public final StkLinearLayout llPrivacyAlbumEditBar;
    @NonNull
    public final StkLinearLayout llPrivacyAlbumEmpty;
    @NonNull
    public final StkRecycleView rvPrivacyAlbumList;
    @NonNull
    public final StkRelativeLayout statView;

    /**
     * Arguments follow alphabetical field order, not slot order, so a concrete binding must pick
     * each slot by id. Five ImageView and two StkLinearLayout parameters share types, so swapping
     * two of them still compiles.
     */
    public ActivityPrivacyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPrivacyAlbumAdd, ImageView ivPrivacyAlbumAllSel, ImageView ivPrivacyAlbumBack, ImageView ivPrivacyAlbumDelete, ImageView ivPrivacyAlbumSel, StkLinearLayout llPrivacyAlbumEditBar, StkLinearLayout llPrivacyAlbumEmpty, StkRecycleView rvPrivacyAlbumList, StkRelativeLayout statView) {
        // Sizes the superclass's observed-field table; the concrete binding passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPrivacyAlbumAdd = ivPrivacyAlbumAdd;
        this.ivPrivacyAlbumAllSel = ivPrivacyAlbumAllSel;
        this.ivPrivacyAlbumBack = ivPrivacyAlbumBack;
        this.ivPrivacyAlbumDelete = ivPrivacyAlbumDelete;
        this.ivPrivacyAlbumSel = ivPrivacyAlbumSel;
        this.llPrivacyAlbumEditBar = llPrivacyAlbumEditBar;
        this.llPrivacyAlbumEmpty = llPrivacyAlbumEmpty;
        this.rvPrivacyAlbumList = rvPrivacyAlbumList;
        this.statView = statView;
    }

}
