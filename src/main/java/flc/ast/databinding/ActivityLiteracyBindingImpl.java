/*
 * Builds the literacy screen's binding by finding four views by id and storing them in the base
 * class's fields. The constructor maps the inflated tree into a five-slot array, hands slots 1 to
 * 4 to the superclass, tags the root and marks itself dirty. The data binding runtime later calls
 * executeBindings, which only clears the flag, while hasPendingBindings reports whether that pass
 * is still owed.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

/**
 * Binding without variables for the literacy layout; a binding pass only resets the dirty flags.
 */
public class ActivityLiteracyBindingImpl extends ActivityLiteracyBinding {

    /**
     * View id to slot, with slot 0 as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must agree with the indices the private constructor reads; for example,
        // tvLiteracyResult at slot 4 becomes the base class's TextView argument.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivLiteracyBack, 2);
        sViewsWithIds.put(R.id.ivLiteracyCopy, 3);
        sViewsWithIds.put(R.id.tvLiteracyResult, 4);
    }

    public ActivityLiteracyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is one root slot plus the four mapped ids, so it must stay above the
        // highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityLiteracyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        ((StkRelativeLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from that view afterwards.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones default of mDirtyFlags is replaced by
        // 1 and a first binding pass is requested.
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
            // Reports success for every id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view values are set; clearing the flag under the same lock that hasPendingBindings
        // uses makes it return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
