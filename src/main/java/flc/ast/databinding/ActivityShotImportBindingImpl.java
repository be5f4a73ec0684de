/*
 * Resolves the ShotImport views into a nine-slot array and passes them to
 * ActivityShotImportBinding, keeping a single dirty flag because the layout binds no variables.
 * The public constructor calls mapBindings with the id table. The private one casts each slot,
 * clears the root tag, records the binding on the root and requests the first rebind. Every later
 * rebind only clears mDirtyFlags under the instance lock.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wech.yise.bvxz.R;

public class ActivityShotImportBindingImpl extends ActivityShotImportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 6 is the stop layout and slot 7 the progress view; the constructor passes slot 7
        // before slot 6 because the superclass takes the progress view first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.ivShotImportBack, 3);
        sViewsWithIds.put(R.id.ivShotImportReversal, 4);
        sViewsWithIds.put(R.id.ivShotImportStart, 5);
        sViewsWithIds.put(R.id.rlShotImportStop, 6);
        sViewsWithIds.put(R.id.myProgress, 7);
        sViewsWithIds.put(R.id.tvShotImportNumber, 8);
    }

    public ActivityShotImportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShotImportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[1]
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (flc.ast.view.CircularProgressView) bindings[7]
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        ((stark.common.basic.view.container.StkRelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call lowers it
        // to 1 and schedules executeBindings.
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
            // Any nonzero value counts as pending, whether the initial all-ones or the 1 set by
            // invalidateAll.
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
        // No observable fields exist, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
