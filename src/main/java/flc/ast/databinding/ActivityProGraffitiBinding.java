package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flc.ast.view.PaintView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the graffiti screen: a container, the picture, back, eraser, save and cast
 * buttons, the paint view over the picture, the frame holding both, the colour list and the width
 * slider.
 */
public abstract class ActivityProGraffitiBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final PaintView g;
    @NonNull
    public final FrameLayout h;
    @NonNull
    public final StkRecycleView i;
    @NonNull
    public final SeekBar j;

    public ActivityProGraffitiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout a, ImageView b, ImageView c, ImageView d, TextView e, TextView f
        , PaintView g, FrameLayout h, StkRecycleView i, SeekBar j
    ) {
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
    }
}
