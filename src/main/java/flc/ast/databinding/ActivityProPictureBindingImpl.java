/*
 * Looks up the picture cast screen's views by id and hands them to ActivityProPictureBinding,
 * which keeps them as typed fields. mapBindings fills a six-slot array from sViewsWithIds. The
 * private constructor casts slots 1 to 5 in table order, clears the root's tag, stores this
 * binding as the new tag and calls invalidateAll. The binding declares no variables, so rebinding
 * writes nothing to the views and only clears mDirtyFlags, which the flag methods read or write
 * while holding this object's lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zhouwei.mzbanner.MZBannerView;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

import wech.yise.bvxz.R;

/**
 * Variable-free binding for the picture cast screen layout.
 */
public class ActivityProPictureBindingImpl extends ActivityProPictureBinding {

    /**
     * Slot 5 holds R.id.banner and is cast to MZBannerView. If a slot number changes here, the
     * matching index in the private constructor's cast list must change too.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivProPicLast, 3);
        sViewsWithIds.put(R.id.ivProPicNext, 4);
        sViewsWithIds.put(R.id.banner, 5);
    }

    public ActivityProPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root and 5 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityProPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StkRelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (MZBannerView) bindings[5]
            );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be fetched from the
        // root.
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
