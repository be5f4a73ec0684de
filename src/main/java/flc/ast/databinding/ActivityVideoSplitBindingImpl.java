/*
 * Collects the video splice layout's views into ActivityVideoSplitBinding's fields. mapBindings
 * fills twelve slots, one for the root and one per id in the table. The table's slot numbers
 * differ from the order of the base constructor's parameters, so the private constructor picks
 * slots out of order when it casts them. After that it replaces the root tag with this binding and
 * queues one rebind. No variables exist, so the rebind only resets mDirtyFlags under this object's
 * lock.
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

/**
 * Variable-free binding for the video splice layout; executeBindings only clears the flags.
 */
public class ActivityVideoSplitBindingImpl extends ActivityVideoSplitBinding {

    /**
     * Slot index per view id, with slot 0 as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here do not follow the base constructor's parameter order. A change here
        // needs the matching index changed in the private constructor's cast list.
        sViewsWithIds.put(R.id.ivVideoSplitBack, 1);
        sViewsWithIds.put(R.id.ivVideoSplitSave, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivVideoSplitPlay, 5);
        sViewsWithIds.put(R.id.sbVideoSplit, 6);
        sViewsWithIds.put(R.id.tvVideoSplitSBLeft, 7);
        sViewsWithIds.put(R.id.tvVideoSplitSBRight, 8);
        sViewsWithIds.put(R.id.ivVideoSplitV1, 9);
        sViewsWithIds.put(R.id.ivVideoSplitV2, 10);
        sViewsWithIds.put(R.id.ivVideoSplitExchange, 11);
    }

    public ActivityVideoSplitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityVideoSplitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base constructor's order. For example, slot 3 becomes container,
        // slot 1 backButton, slot 5 playButton, and slot 4, the last argument, videoView.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (SeekBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (VideoView) bindings[4]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules one rebind, which executeBindings answers by
        // setting the flags to 0.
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
