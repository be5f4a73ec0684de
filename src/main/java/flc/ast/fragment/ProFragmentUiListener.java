package flc.ast.fragment;

import com.valtaza.cast.screen.CastManager;

/**
 * The cast page's listener: CastManager and BindListener reach the page through it.
 */
public class ProFragmentUiListener extends CastManager.CastListener {
    public final ProFragment fragment;

    public ProFragmentUiListener(ProFragment fragment) {
        this.fragment = fragment;
    }
}
