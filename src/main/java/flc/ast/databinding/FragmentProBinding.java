package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the cast page: a is the ad container, b to g the draw, graffiti, music,
 * picture, search and video buttons, h the no-record view, i the record list, j the network label.
 */
public abstract class FragmentProBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout a;
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final StkRecycleView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView tvDeviceName;

    public FragmentProBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout a, TextView b, TextView c, TextView d, TextView e, TextView f, TextView g,
        TextView h, StkRecycleView i, TextView j, TextView tvDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.tvDeviceName = tvDeviceName;
    }
}
