/*
 * Declares the launcher layout's views as final fields that a concrete binding fills once in its
 * constructor, so each field points to the same view for the binding's lifetime. flMainPro is a
 * FrameLayout, while every other field is a TextView entry.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the launcher: the casting page's frame and one entry per tool.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flMainPro;
    @NonNull
    public final TextView tvMainConv;
    @NonNull
    public final TextView tvMainCut;
    @NonNull
    public final TextView tvMainSplice;
    @NonNull
    public final TextView tvMainPicClear;
    @NonNull
    public final TextView tvMainVideoClear;
    @NonNull
    public final TextView tvMainLinkPlay;
    @NonNull
    public final TextView tvMainAlbumPlay;
    @NonNull
    public final TextView tvMainLiteracy;
    @NonNull
    public final TextView tvMainShot;
    @NonNull
    public final TextView tvMainPrivacy;
    @NonNull
    public final TextView tvMainPublic;
    @NonNull
    public final TextView tvMainMyEdit;

    /**
     * Arguments are positional: a subclass must pass the views in exactly this order, because
     * twelve of them share the TextView type and a swap would compile but wire the wrong view.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flMainPro,
        TextView tvMainConv,
        TextView tvMainCut,
        TextView tvMainSplice,
        TextView tvMainPicClear,
        TextView tvMainVideoClear,
        TextView tvMainLinkPlay,
        TextView tvMainAlbumPlay,
        TextView tvMainLiteracy,
        TextView tvMainShot,
        TextView tvMainPrivacy,
        TextView tvMainPublic,
        TextView tvMainMyEdit) {
        // _localFieldCount sizes the superclass's table of observed fields; the concrete binding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flMainPro = flMainPro;
        this.tvMainConv = tvMainConv;
        this.tvMainCut = tvMainCut;
        this.tvMainSplice = tvMainSplice;
        this.tvMainPicClear = tvMainPicClear;
        this.tvMainVideoClear = tvMainVideoClear;
        this.tvMainLinkPlay = tvMainLinkPlay;
        this.tvMainAlbumPlay = tvMainAlbumPlay;
        this.tvMainLiteracy = tvMainLiteracy;
        this.tvMainShot = tvMainShot;
        this.tvMainPrivacy = tvMainPrivacy;
        this.tvMainPublic = tvMainPublic;
        this.tvMainMyEdit = tvMainMyEdit;
    }

}
