/*
 * Finds the video picker's four views by id once, at construction, and hands them to
 * ActivitySelVideoBinding. It then tags the root with this binding and marks it dirty. With no
 * variables or observed fields, the dirty flag is the only state a rebind touches.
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
 * Variable-free binding for the video picker layout. setVariable ignores its input and
 * executeBindings only clears the flags.
 */
public class ActivitySelVideoBindingImpl extends ActivitySelVideoBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is not listed here
     * because the constructor reads it as the root layout, so the ids use slots 1 to 4 and the
     * array size is 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivSelVideoBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.rvSelVideoList, 3);
        sViewsWithIds.put(R.id.ivSelVideoNoData, 4);
    }

    public ActivitySelVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivitySelVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Each cast assumes the id names a view
        // of that class in the layout.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (StkRecycleView) bindings[3]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Lowers mDirtyFlags from its all-ones start to 1, so exactly one pending rebind is
        // requested.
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
            // Pending while mDirtyFlags is non-zero: from the initial value or invalidateAll until
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports success for any id although nothing is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
