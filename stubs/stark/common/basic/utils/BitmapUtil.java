package stark.common.basic.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Stand-in for the stark framework (not served): bitmap helpers.
 */
public class BitmapUtil {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    /**
     * Clamps rect into the bitmap's bounds.
     */
    public static void adjustCropRect(Bitmap bitmap, RectF rect) {
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) rect.setEmpty();
    }
}
