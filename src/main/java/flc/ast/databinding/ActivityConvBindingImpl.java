/*
 * Binds a video layout with a root StkLinearLayout and twelve id-tagged views: back and start
 * images, a VideoView, a play image, a SeekBar with two side labels, and four format entries. The
 * views go to ActivityConvBinding, and one dirty flag tracks whether a rebind is pending. With no
 * variables declared, executeBindings only clears that flag.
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

public class ActivityConvBindingImpl extends ActivityConvBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the
        // twelve ids take slots 1 to 12.
        sViewsWithIds.put(R.id.ivConvBack, 1);
        sViewsWithIds.put(R.id.ivConvStart, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.ivConvPlay, 5);
        sViewsWithIds.put(R.id.sbConv, 6);
        sViewsWithIds.put(R.id.tvConvSBLeft, 7);
        sViewsWithIds.put(R.id.tvConvSBRight, 8);
        // The four format ids ivConvMp4, ivConvAvi, ivConvMkv and ivConvMov are cast to TextView
        // in the constructor, not ImageView, despite their prefix.
        sViewsWithIds.put(R.id.ivConvMp4, 9);
        sViewsWithIds.put(R.id.ivConvAvi, 10);
        sViewsWithIds.put(R.id.ivConvMkv, 11);
        sViewsWithIds.put(R.id.ivConvMov, 12);
    }

    public ActivityConvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the root slot plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityConvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order sorted by id name, not slot order: after container
        // (3) comes ivConvAvi from slot 10, and videoView from slot 4 comes last. A cast that does
        // not match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[3]
            , (TextView) bindings[10]
            , (ImageView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (SeekBar) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (VideoView) bindings[4]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, overwriting the all-ones starting value.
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
            // Any id and value are ignored and true is returned, since no variables exist.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind just resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
