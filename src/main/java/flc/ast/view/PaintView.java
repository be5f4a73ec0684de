package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.PenBrush;

/**
 * Transparent drawing view laid over the graffiti picture, drawing with a pen of its own.
 */
public class PaintView extends DrawingView {
    private final PenBrush penBrush = PenBrush.defaultBrush();

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBrush(penBrush);
    }

    public void setColor(int color) {
        penBrush.setColor(color);
    }

    public void setEraser(boolean isEraser) {
        penBrush.setIsEraser(isEraser);
    }

    public void setWidth(int width) {
        penBrush.setSize(width);
    }
}
