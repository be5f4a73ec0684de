/*
 * Keeps the cast page's eleven views as public final fields, filled once by a subclass's
 * constructor call. Nine are TextViews, including those whose names begin with iv; the others are
 * the StkRelativeLayout container and the StkRecycleView record list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the cast page: container is the ad container, ivProDraw to ivProVideo the cast
 * and search buttons, ivProNoRecord the no-record view, rvProRecord the record list, tvProNet the
 * network label.
 */
public abstract class FragmentProBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final TextView ivProDraw;
    @NonNull
    public final TextView ivProGraffiti;
    @NonNull
    public final TextView ivProMusic;
    @NonNull
    public final TextView ivProPicture;
    @NonNull
    public final TextView ivProSearch;
    @NonNull
    public final TextView ivProVideo;
    @NonNull
    public final TextView ivProNoRecord;
    @NonNull
    public final StkRecycleView rvProRecord;
    @NonNull
    public final TextView tvProNet;
    @NonNull
    public final TextView tvProDeviceName;

    /**
     * With nine TextView parameters, the compiler cannot catch a swapped pair.
     * FragmentProBindingImpl passes slots 1 to 11 strictly in order, which keeps each view in its
     * named field. _localFieldCount is forwarded unchanged.
     */
    public FragmentProBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, TextView ivProDraw, TextView ivProGraffiti, TextView ivProMusic,
        TextView ivProPicture, TextView ivProSearch, TextView ivProVideo, TextView ivProNoRecord,
        StkRecycleView rvProRecord, TextView tvProNet, TextView tvProDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivProDraw = ivProDraw;
        this.ivProGraffiti = ivProGraffiti;
        this.ivProMusic = ivProMusic;
        this.ivProPicture = ivProPicture;
        this.ivProSearch = ivProSearch;
        this.ivProVideo = ivProVideo;
        this.ivProNoRecord = ivProNoRecord;
        this.rvProRecord = rvProRecord;
        this.tvProNet = tvProNet;
        this.tvProDeviceName = tvProDeviceName;
    }
}
