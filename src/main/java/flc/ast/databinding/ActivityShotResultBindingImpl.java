/*
 * Resolves the ShotResult views into an eleven-slot array and passes them to
 * ActivityShotResultBinding. Those views are a container, five images, a SeekBar, two TextViews
 * and a VideoView. The public constructor calls mapBindings with the id table, and the private one
 * casts the slots in the superclass parameter order, which differs from slot order. With no
 * variables, the binding keeps only mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings set, read and clear under the instance lock.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import wech.yise.bvxz.R;

public class ActivityShotResultBindingImpl extends ActivityShotResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8, 9 and 10 hold the phone, public and privacy images, but the constructor passes
        // them as 8, 10, 9, and the video view in slot 3 is passed last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivShotResultBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivShotResultPlay, 4);
        sViewsWithIds.put(R.id.sbShotResult, 5);
        sViewsWithIds.put(R.id.tvShotResultSBLeft, 6);
        sViewsWithIds.put(R.id.tvShotResultSBRight, 7);
        sViewsWithIds.put(R.id.ivShotResultToPhone, 8);
        sViewsWithIds.put(R.id.ivShotResultToPublic, 9);
        sViewsWithIds.put(R.id.ivShotResultToPrivacy, 10);
    }

    public ActivityShotResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShotResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.VideoView) bindings[3]
            );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 1 and schedules executeBindings.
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
        // No variables exist, so every id is accepted and the value ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since nothing is bound into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
