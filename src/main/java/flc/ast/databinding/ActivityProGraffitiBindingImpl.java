/*
 * Creates the graffiti screen's binding: ten ids get slots 1 to 10, mapBindings fills an
 * eleven-slot array with no included layouts, and the private constructor casts the slots in order
 * into the base fields. The root, slot 0, is a StkLinearLayout whose tag is cleared before this
 * binding registers itself as the root tag. The runtime then runs a pass that only clears the
 * dirty flag, which hasPendingBindings reads.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wech.yise.bvxz.R;

/**
 * Binds the graffiti layout. It has no variables, so rebinding only clears the dirty flag.
 */
public class ActivityProGraffitiBindingImpl extends ActivityProGraffitiBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivProGraffitiPic, 2);
        sViewsWithIds.put(R.id.ivProGraffitiBack, 3);
        sViewsWithIds.put(R.id.ivProGraffitiEraser, 4);
        sViewsWithIds.put(R.id.ivProGraffitiSave, 5);
        sViewsWithIds.put(R.id.ivProGraffitiStart, 6);
        // pvProGraffiti at slot 7 and flProGraffiti at slot 8 must stay in step with the PaintView
        // and FrameLayout casts in the constructor.
        sViewsWithIds.put(R.id.pvProGraffiti, 7);
        sViewsWithIds.put(R.id.flProGraffiti, 8);
        sViewsWithIds.put(R.id.rvProGraffitiColor, 9);
        sViewsWithIds.put(R.id.sbProGraffitiWidth, 10);
    }

    public ActivityProGraffitiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten ids, the highest being 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProGraffitiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (flc.ast.view.PaintView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (stark.common.basic.view.container.StkRecycleView) bindings[9]
            , (android.widget.SeekBar) bindings[10]
            );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and requests the first pass.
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
            // Sets no view values; it only clears the flag under the shared lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
