/*
 * Binds a layout made of a root StkLinearLayout and eight id-tagged views, handing the found views
 * to ActivityAlbumClearBinding and tracking one dirty flag. The layout declares no variables, so a
 * rebind only clears that flag. invalidateAll marks the binding dirty and asks for a rebind, and
 * hasPendingBindings reports true until executeBindings resets the flag to 0.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

public class ActivityAlbumClearBindingImpl extends ActivityAlbumClearBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the root,
     * so the eight ids take slots 1 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivAlbumClearBack, 1);
        sViewsWithIds.put(R.id.tvAlbumClearTitle, 2);
        sViewsWithIds.put(R.id.ivAlbumClearAllSel, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.rvAlbumClearPicList, 5);
        sViewsWithIds.put(R.id.rvAlbumClearVideoList, 6);
        sViewsWithIds.put(R.id.ivAlbumClearNoData, 7);
        sViewsWithIds.put(R.id.ivAlbumClearDelete, 8);
    }

    public ActivityAlbumClearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityAlbumClearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which sorts by id name rather than
        // slot: slot 4 (container) comes first and slot 2 (tvAlbumClearTitle) last. The local
        // field count 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (StkRecycleView) bindings[5]
            , (StkRecycleView) bindings[6]
            , (TextView) bindings[2]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so the binding can later be found from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the field starts with by the single bit 1, the only
                // flag this layout uses.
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
            // Any id and value are accepted and ignored, and true is returned, since the layout
            // has no variables to set.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables or expressions, executing the bindings only marks them clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
