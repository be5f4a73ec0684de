/*
 * Creates the cast page's binding from its inflated root. mapBindings uses the id table to fill
 * twelve slots, and the private constructor casts slots 1 to 11 in order into FragmentProBinding's
 * fields. It then clears the root's tag, stores this binding there instead and marks everything
 * dirty. The layout has no variables or observed fields, so the later methods only manage
 * mDirtyFlags: set to 0x1 on invalidation, tested for pending work and reset to 0 on execution,
 * always under this object's lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

/**
 * Variable-free binding for the cast page layout.
 */
public class FragmentProBindingImpl extends FragmentProBinding {

    /**
     * Ids are numbered 1 to 11 in the same order as the base constructor's parameters, so slot n
     * is simply passed as argument n. R.id.rvProRecord, for example, is slot 9 and the only
     * StkRecycleView among them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivProDraw, 2);
        sViewsWithIds.put(R.id.ivProGraffiti, 3);
        sViewsWithIds.put(R.id.ivProMusic, 4);
        sViewsWithIds.put(R.id.ivProPicture, 5);
        sViewsWithIds.put(R.id.ivProSearch, 6);
        sViewsWithIds.put(R.id.ivProVideo, 7);
        sViewsWithIds.put(R.id.ivProNoRecord, 8);
        sViewsWithIds.put(R.id.rvProRecord, 9);
        sViewsWithIds.put(R.id.tvProNet, 10);
        sViewsWithIds.put(R.id.tvProDeviceName, 11);
    }

    public FragmentProBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentProBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view found under an id is not of the expected
        // class. Changing a view's class in the layout therefore means changing its cast here and
        // its field type in FragmentProBinding.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (StkRecycleView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
