// Stand-in for the drawing library's pen brush (not served): the colour, size and eraser flag DrawingView draws with.
package com.vilyever.drawingview.brush.drawing;

import android.graphics.Color;

public class PenBrush {
    public int color = Color.BLACK;
    public float size = 5;
    public boolean isEraser;

    public static PenBrush defaultBrush() {
        return new PenBrush();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setIsEraser(boolean isEraser) {
        this.isEraser = isEraser;
    }
}
