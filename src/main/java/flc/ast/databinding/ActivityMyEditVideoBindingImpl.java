/*
 * Creates the my edits binding: ids get slots 1 to 9, mapBindings fills a ten-slot array, and the
 * private constructor reorders those slots into the base constructor's alphabetical argument list.
 * The root is cast to StkLinearLayout and untagged. The binding then registers itself on the root
 * and marks itself dirty, so the runtime schedules a pass that only clears the flag.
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
 * Binding without variables for the my edits layout; a binding pass only resets the dirty flags.
 */
public class ActivityMyEditVideoBindingImpl extends ActivityMyEditVideoBinding {

    /**
     * View id to slot, with slot 0 as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivMyEditBack, 1);
        sViewsWithIds.put(R.id.ivMyEditSel, 2);
        // The view with id container lands in slot 3 and is passed as the base's statView field,
        // so its field name differs from its id.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.rvMyEditList, 4);
        sViewsWithIds.put(R.id.llMyEditEmpty, 5);
        sViewsWithIds.put(R.id.llMyEditBottom, 6);
        sViewsWithIds.put(R.id.ivMyEditAll, 7);
        sViewsWithIds.put(R.id.ivMyEditSave, 8);
        sViewsWithIds.put(R.id.ivMyEditDelete, 9);
    }

    public ActivityMyEditVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityMyEditVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not read in order: ivMyEditAll is slot 7, ivMyEditBack is slot 1, and so on,
        // each index matching the id's entry in sViewsWithIds. Renumbering a slot means changing
        // the cast here too.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (StkLinearLayout) bindings[6]
            , (StkLinearLayout) bindings[5]
            , (StkRecycleView) bindings[4]
            , (StkRelativeLayout) bindings[3]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and requests the first pass.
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
            // Any id is reported as set; the value is dropped.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock shared with hasPendingBindings; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
