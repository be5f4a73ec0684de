/*
 * Connects the views of the public-album layout to the fields of ActivityPublicAlbumBinding and
 * tracks whether a rebind is pending. The public constructor has mapBindings walk the root into a
 * ten-slot array. The private constructor then casts those slots into the superclass fields. The
 * layout binds no variables, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wech.yise.bvxz.R;

public class ActivityPublicAlbumBindingImpl extends ActivityPublicAlbumBinding {

    /**
     * Left null because the layout has no included layouts, so mapBindings finds views only
     * through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. For example,
        // ivPublicAlbumAdd lands in slot 6, which becomes the first ImageView handed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPublicAlbumBack, 1);
        sViewsWithIds.put(R.id.ivPublicAlbumSel, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.rvPublicAlbumList, 4);
        sViewsWithIds.put(R.id.ivPublicAlbumNoData, 5);
        sViewsWithIds.put(R.id.ivPublicAlbumAdd, 6);
        sViewsWithIds.put(R.id.llPublicAlbumBottom, 7);
        sViewsWithIds.put(R.id.ivPublicAlbumAllSel, 8);
        sViewsWithIds.put(R.id.ivPublicAlbumDelete, 9);
    }

    public ActivityPublicAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 covers slot 0 for the root plus the nine mapped ids, so any id added above
        // needs a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order: slot 3 goes first as the
     * container, then slots 6, 8, 1, 9, 5 and 2 as images.
     */
    private ActivityPublicAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (stark.common.basic.view.container.StkLinearLayout) bindings[7]
            , (stark.common.basic.view.container.StkRecycleView) bindings[4]
            );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Java runs the field initializer that sets mDirtyFlags to all ones before this body, so
        // this call leaves every new binding with the flags at 1 and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the scheduled executeBindings can take the same lock without
        // waiting on this method.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted and the value ignored; callers get
     * true for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to write into the views, a rebind only resets the flag to 0, which makes
     * hasPendingBindings return false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
