package stark.common.basic.utils;

import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the stark framework (not served): sizes of shown pictures.
 */
public class ViewUtil {

    /**
     * The size the view's picture is shown at.
     */
    public static Point getImgSize(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) return new Point();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        return new Point(Math.round(rect.width()), Math.round(rect.height()));
    }

    /**
     * rect, given in a picture shown at shownW x shownH, in the bitmap's pixels.
     */
    public static RectF getRealRect(int shownW, int shownH, int bitmapW, int bitmapH, RectF rect) {
        float sx = (float) bitmapW / shownW;
        float sy = (float) bitmapH / shownH;
        return new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
    }
}
