/*
 * Fills the launcher binding from an inflated layout. sViewsWithIds gives each of thirteen ids a
 * slot, mapBindings walks the tree into a fourteen-slot array, and the private constructor casts
 * slots 1 to 13 into the base fields in order. The root, slot 0, is cast to LinearLayout and has
 * its tag cleared. invalidateAll sets the dirty flag and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import wech.yise.bvxz.R;

/**
 * Binding with no variables; it only exposes the views found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Here slot order matches constructor argument order, so slot n feeds the nth view
        // argument; for example, tvMainMyEdit at slot 13 is the last argument.
        sViewsWithIds.put(R.id.flMainPro, 1);
        sViewsWithIds.put(R.id.tvMainConv, 2);
        sViewsWithIds.put(R.id.tvMainCut, 3);
        sViewsWithIds.put(R.id.tvMainSplice, 4);
        sViewsWithIds.put(R.id.tvMainPicClear, 5);
        sViewsWithIds.put(R.id.tvMainVideoClear, 6);
        sViewsWithIds.put(R.id.tvMainLinkPlay, 7);
        sViewsWithIds.put(R.id.tvMainAlbumPlay, 8);
        sViewsWithIds.put(R.id.tvMainLiteracy, 9);
        sViewsWithIds.put(R.id.tvMainShot, 10);
        sViewsWithIds.put(R.id.tvMainPrivacy, 11);
        sViewsWithIds.put(R.id.tvMainPublic, 12);
        sViewsWithIds.put(R.id.tvMainMyEdit, 13);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 14 covers the root slot plus slots 1 to 13; null means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Executes after the field initializer, so the flag drops from all ones to 1 and a first
        // pass is scheduled.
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
            // Returns true for any id without storing the value.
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
