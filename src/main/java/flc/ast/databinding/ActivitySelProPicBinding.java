package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the picture selection screen. Each field is set once in the constructor and
 * is never null.
 */
public abstract class ActivitySelProPicBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final ImageView startButton;
    @NonNull
    public final StkRecycleView picList;
    /**
     * The subclass passes views in this parameter order, so reordering the parameters breaks its
     * casts.
     */
    public ActivitySelProPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StkRelativeLayout container, ImageView backButton, ImageView noDataImage
        , ImageView startButton, StkRecycleView picList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.noDataImage = noDataImage;
        this.startButton = startButton;
        this.picList = picList;
    }
}
