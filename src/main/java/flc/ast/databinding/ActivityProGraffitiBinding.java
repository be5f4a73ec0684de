/*
 * Declares the graffiti screen's ten views as final fields, assigned once by a concrete binding
 * and never reassigned.
 */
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
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivProGraffitiPic;
    @NonNull
    public final ImageView ivProGraffitiBack;
    @NonNull
    public final ImageView ivProGraffitiEraser;
    /**
     * Typed TextView despite the iv prefix, as is ivProGraffitiStart.
     */
    @NonNull
    public final TextView ivProGraffitiSave;
    @NonNull
    public final TextView ivProGraffitiStart;
    /**
     * PaintView comes from the flc.ast.view package; the concrete binding casts it from slot 7.
     */
    @NonNull
    public final PaintView pvProGraffiti;
    /**
     * Cast from slot 8 by the concrete binding.
     */
    @NonNull
    public final FrameLayout flProGraffiti;
    @NonNull
    public final StkRecycleView rvProGraffitiColor;
    @NonNull
    public final SeekBar sbProGraffitiWidth;

    /**
     * Parameter order is the contract with subclasses; the shown one passes slots 1 to 10 in
     * sequence, so inserting a field here means renumbering both sViewsWithIds and the casts. Two
     * TextView and three ImageView parameters share types, so a swap compiles unnoticed.
     */
    public ActivityProGraffitiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView ivProGraffitiPic, ImageView ivProGraffitiBack, ImageView ivProGraffitiEraser, TextView ivProGraffitiSave, TextView ivProGraffitiStart
        , PaintView pvProGraffiti, FrameLayout flProGraffiti, StkRecycleView rvProGraffitiColor, SeekBar sbProGraffitiWidth
    ) {
        // Receives 0 from the concrete binding, so no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivProGraffitiPic = ivProGraffitiPic;
        this.ivProGraffitiBack = ivProGraffitiBack;
        this.ivProGraffitiEraser = ivProGraffitiEraser;
        this.ivProGraffitiSave = ivProGraffitiSave;
        this.ivProGraffitiStart = ivProGraffitiStart;
        this.pvProGraffiti = pvProGraffiti;
        this.flProGraffiti = flProGraffiti;
        this.rvProGraffitiColor = rvProGraffitiColor;
        this.sbProGraffitiWidth = sbProGraffitiWidth;
    }
}
