/*
 * Declares the drawing screen's eight views as final fields, assigned once by a concrete binding's
 * constructor and fixed afterwards.
 */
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
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivProDrawBack;
    @NonNull
    public final ImageView ivProDrawEraser;
    /**
     * Despite the iv prefix, the save and start entries are typed TextView, so callers get
     * TextView methods on them.
     */
    @NonNull
    public final TextView ivProDrawSave;
    @NonNull
    public final TextView ivProDrawStart;
    /**
     * The DrawingView comes from the com.vilyever library and is cast from slot 6.
     */
    @NonNull
    public final DrawingView dvProDraw;
    @NonNull
    public final StkRecycleView rvProDrawColor;
    @NonNull
    public final SeekBar sbProDrawWidth;

    /**
     * A subclass must pass views in this order; the concrete binding supplies them from slots 1 to
     * 8 in sequence.
     */
    public ActivityProDrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView ivProDrawBack, ImageView ivProDrawEraser, TextView ivProDrawSave, TextView ivProDrawStart
        , DrawingView dvProDraw, StkRecycleView rvProDrawColor, SeekBar sbProDrawWidth
    ) {
        // The concrete binding passes 0, leaving the superclass no fields to observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivProDrawBack = ivProDrawBack;
        this.ivProDrawEraser = ivProDrawEraser;
        this.ivProDrawSave = ivProDrawSave;
        this.ivProDrawStart = ivProDrawStart;
        this.dvProDraw = dvProDraw;
        this.rvProDrawColor = rvProDrawColor;
        this.sbProDrawWidth = sbProDrawWidth;
    }
}
