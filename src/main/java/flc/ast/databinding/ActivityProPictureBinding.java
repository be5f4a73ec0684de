/*
 * Holds the picture cast screen's five views as public final fields, assigned once when a subclass
 * passes them to the constructor. The banner field is an MZBannerView, so the subclass's cast only
 * succeeds if the layout uses that class under the banner id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhouwei.mzbanner.MZBannerView;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Base binding for the picture cast screen.
 */
public abstract class ActivityProPictureBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView ivProPicLast;
    @NonNull
    public final TextView ivProPicNext;
    @NonNull
    public final MZBannerView banner;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
     * no fields.
     */
    public ActivityProPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, ImageView ivBack, TextView ivProPicLast, TextView ivProPicNext, MZBannerView banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivBack = ivBack;
        this.ivProPicLast = ivProPicLast;
        this.ivProPicNext = ivProPicNext;
        this.banner = banner;
    }
}
