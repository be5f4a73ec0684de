/*
 * Delayed task that casts the list entry at the captured pager position through the listener's
 * activity.
 */
package flc.ast.activity;

public class PageSelectRunnable implements Runnable {

    public final PageChangeListener pageChangeListener;

    public final int position;

    public PageSelectRunnable(PageChangeListener pageChangeListener, int position) {
        this.pageChangeListener = pageChangeListener;
        this.position = position;
    }

    @Override
    public void run() {
        // The list is untyped, so the entry is cast to String before proPicture gets it.
        pageChangeListener.activity.proPicture((String) pageChangeListener.list.get(position));
    }
}
