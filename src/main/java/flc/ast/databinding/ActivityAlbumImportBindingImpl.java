/*
 * Binds a layout made of a root StkLinearLayout and five id-tagged views, giving them to
 * ActivityAlbumImportBinding and keeping one dirty flag. No variables are declared, so a rebind
 * only clears the flag. The constructor ends with invalidateAll, so hasPendingBindings reports
 * true until executeBindings first runs.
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

public class ActivityAlbumImportBindingImpl extends ActivityAlbumImportBinding {

    /**
     * Maps each view id to a slot in the array mapBindings fills, starting at 1 because slot 0
     * holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivAlbumImportBack, 1);
        sViewsWithIds.put(R.id.ivAlbumImportStart, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.rvAlbumImportList, 4);
        sViewsWithIds.put(R.id.ivAlbumImportNoData, 5);
    }

    public ActivityAlbumImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root slot plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityAlbumImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass order, not slot order: 3 (container), 1 (back), 5 (no
        // data), 2 (start), 4 (list), matching the id names sorted.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (StkRecycleView) bindings[4]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 1, overwriting the all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock on this keeps this read from overlapping the write in invalidateAll or the
            // clear in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, as no observable fields were registered with a local
        // field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here, so clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
