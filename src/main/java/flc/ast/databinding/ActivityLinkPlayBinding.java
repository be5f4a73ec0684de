/*
 * Holds final references to four views of a layout: a container, a text input, a back image and a
 * play image, each set once by the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityLinkPlayBinding extends ViewDataBinding {

    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView playView;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking
     * from it; the views follow in the order container, input, back, play.
     */
    public ActivityLinkPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        StkRelativeLayout container, EditText inputView, ImageView backView, ImageView playView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.inputView = inputView;
        this.backView = backView;
        this.playView = playView;
    }

}
