/*
 * Builds the privacy album binding: nine ids get slots 1 to 9, mapBindings fills a ten-slot array,
 * and the private constructor picks slots out of order to match the base class's argument list.
 * The root, slot 0, is cast to StkLinearLayout and untagged before the binding registers itself on
 * it. The dirty flag is set to 1 by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

/**
 * Binding without variables for the privacy album layout; a binding pass only resets the dirty flags.
 */
public class ActivityPrivacyAlbumBindingImpl extends ActivityPrivacyAlbumBinding {

    /**
     * View id to slot, with slot 0 as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPrivacyAlbumBack, 1);
        sViewsWithIds.put(R.id.ivPrivacyAlbumSel, 2);
        sViewsWithIds.put(R.id.ivPrivacyAlbumAdd, 3);
        // The view with id container takes slot 4 and becomes the base's statView field.
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.rvPrivacyAlbumList, 5);
        sViewsWithIds.put(R.id.llPrivacyAlbumEmpty, 6);
        sViewsWithIds.put(R.id.llPrivacyAlbumEditBar, 7);
        sViewsWithIds.put(R.id.ivPrivacyAlbumAllSel, 8);
        sViewsWithIds.put(R.id.ivPrivacyAlbumDelete, 9);
    }

    public ActivityPrivacyAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityPrivacyAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered; for example, the first argument, ivPrivacyAlbumAdd, comes from
        // slot 3, and the second, ivPrivacyAlbumAllSel, from slot 8, matching their entries in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (StkLinearLayout) bindings[7]
            , (StkLinearLayout) bindings[6]
            , (StkRecycleView) bindings[5]
            , (StkRelativeLayout) bindings[4]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1, so the binding reports pending work until its
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any id reports success; the value is dropped.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock shared with hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
