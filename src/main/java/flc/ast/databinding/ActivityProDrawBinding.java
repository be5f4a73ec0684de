package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vilyever.drawingview.DrawingView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the drawing screen: a container, back, eraser, save and cast buttons, the
 * drawing view, the colour list and the width slider.
 */
public abstract class ActivityProDrawBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final DrawingView f;
    @NonNull
    public final StkRecycleView g;
    @NonNull
    public final SeekBar h;

    public ActivityProDrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout a, ImageView b, ImageView c, TextView d, TextView e
        , DrawingView f, StkRecycleView g, SeekBar h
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
    }
}
