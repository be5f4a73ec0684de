/*
 * Binds a video result layout with a root StkLinearLayout and ten id-tagged views: a back image, a
 * VideoView with a play image, a SeekBar with two side labels, and three images for phone, public
 * and privacy targets. It passes them to ActivityConvResultBinding and keeps one dirty flag, which
 * invalidateAll sets and executeBindings clears, as no variables are bound.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

public class ActivityConvResultBindingImpl extends ActivityConvResultBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ten ids
        // take slots 1 to 10.
        sViewsWithIds.put(R.id.ivConvResultBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivConvResultPlay, 4);
        sViewsWithIds.put(R.id.sbConvResult, 5);
        sViewsWithIds.put(R.id.tvConvResultSBLeft, 6);
        sViewsWithIds.put(R.id.tvConvResultSBRight, 7);
        sViewsWithIds.put(R.id.ivConvResultToPhone, 8);
        sViewsWithIds.put(R.id.ivConvResultToPublic, 9);
        sViewsWithIds.put(R.id.ivConvResultToPrivacy, 10);
    }

    public ActivityConvResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the root slot plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityConvResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass order sorted by id name, not slot: after container (2) and back
        // (1) come play (4), ToPhone (8), ToPrivacy (10), ToPublic (9), then the SeekBar (5),
        // labels (6, 7) and videoView (3).
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (SeekBar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (VideoView) bindings[3]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit 1 replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock on this keeps this check from overlapping the write in invalidateAll or the
            // clear in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any id and value are ignored and true is returned, as the layout has no variables.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields were registered, so no field change asks for a
        // rebind.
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
