/*
 * A custom View that draws a millimetre ruler along its top edge or its left edge. onSizeChanged
 * stores the view size in pixels, turns it into millimetres using the display's xdpi and ydpi, and
 * picks the orientation from the aspect ratio. onDraw then reads those shared fields, draws one
 * tick per millimetre, and labels every tenth tick in centimetres.
 */
package com.zalvolio.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

//尺子控件，按屏幕dpi换算绘制毫米刻度
public class RulerView extends View {

    /**
     * Base tick length in pixels. Every 5th millimetre is 15 * tickLength / 10 and every 10th is 2
     * * tickLength, so 15 gives ticks of 15, 22 (integer division) and 30.
     */
    public int tickLength;//刻度长度
    public Paint scalePaint;//画刻度笔
    public int orientation;//方向，0为横向，1为纵向
    public DisplayMetrics dm ;
    /**
     * Loop bound in onDraw. Set to 1 until onSizeChanged runs, so only the zero tick is drawn
     * before layout.
     */
    public double WIDTH_MM;//宽度（毫米）
    public double HEIGHT_MM;//高度（毫米）
    public int HEIGHT_PX;//高度（像素）
    public int WIDTH_PX;//宽度（像素）

    public RulerView(Context context) {
        super(context, null);
        tickLength = 15;
        orientation = 0;
        dm = getResources().getDisplayMetrics();
        WIDTH_MM = 1;
        HEIGHT_MM = 1;
        HEIGHT_PX = 1;
        WIDTH_PX = 1;

        scalePaint = new Paint();
        scalePaint.setColor(Color.parseColor("#000000"));
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setStrokeWidth(1);
        // Scales a 12-unit text size by xdpi / 160. For example, an xdpi of 320 gives 24 px.
        scalePaint.setTextSize(dm.xdpi * 12 / 160);
        scalePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startPointX, startPointY;
        if(orientation==0)
        {
            // A fractional length still runs whole steps: 68.6 mm draws ticks 0 through 68.
            for (int i = 0; i < WIDTH_MM; i++) {
                int tickHeight = tickLength;
                if (i % 5 == 0) {
                    tickHeight = 15 * tickLength / 10;

                    if (i % 10 == 0) {
                        tickHeight = 2 * tickLength;
                        if (i == 0) {
                            // The label is i / 10, which is centimetres. The zero label sits at x
                            // = 1 instead of being shifted left, and its baseline is half a long
                            // tick below the tick end.
                            canvas.drawText("" + i / 10, 1, tickHeight + 15 * tickLength / 10, scalePaint);
                        } else {
                            // Shifts the label left by tickLength / 4 pixels, which is 3 for 15 by
                            // integer division.
                            canvas.drawText("" + i / 10, (float) (WIDTH_PX * i / WIDTH_MM - tickLength / 4), tickHeight + 15 * tickLength / 10, scalePaint);
                        }
                    }
                }
                // Each millimetre is WIDTH_PX / WIDTH_MM pixels apart; the int product WIDTH_PX * i
                // is formed before the double division.
                startPointX = (float) (WIDTH_PX * i / WIDTH_MM);
                canvas.drawLine(startPointX, 0, startPointX, tickHeight, scalePaint);
            }
            // The unit caption sits 100 px in from the right edge, with its baseline at 4 *
            // tickLength plus the text size.
            canvas.drawText("单位：cm",
                    WIDTH_PX - scalePaint.measureText("单位：cm") - 100,
                    4 * tickLength + scalePaint.getTextSize(), scalePaint);

        }else{
            for (int i = 0; i < HEIGHT_MM; i++) {
                int tickHeight = tickLength;
                if (i % 5 == 0) {
                    tickHeight = 15 * tickLength / 10;

                    if (i % 10 == 0) {
                        tickHeight = 2 * tickLength;
                        if (i == 0) {
                            // Vertical labels sit to the right of the ticks at x = tickHeight +
                            // tickLength, which is 45 for 15. The zero label's baseline is one
                            // text height down, so its glyphs stay inside the view.
                            canvas.drawText("" + i / 10, tickHeight + tickLength, scalePaint.getTextSize(), scalePaint);
                        } else {
                            // Same pixel-per-millimetre step as horizontally, moved down by
                            // tickLength / 2 pixels. HEIGHT_PX * i is an int product formed before
                            // the double division.
                            canvas.drawText("" + i / 10, tickHeight + tickLength, (float) (HEIGHT_PX * i / HEIGHT_MM + tickLength / 2), scalePaint);
                        }
                    }
                }
                startPointY = (float) (HEIGHT_PX * i / HEIGHT_MM);
                canvas.drawLine(0, startPointY, tickHeight, startPointY, scalePaint);
            }
            canvas.drawText("单位：cm", tickLength + scalePaint.getTextSize(), scalePaint.getTextSize()*3, scalePaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        HEIGHT_PX = h;
        WIDTH_PX = w;
        // The float division gives inches. For example, 1080 px at an xdpi of 420 is about 2.571
        // in, or about 65.3 mm after the next line.
        double xd = w / dm.xdpi;
        double yd = h / dm.ydpi;
        WIDTH_MM = xd * 2.54 * 10;//英寸换算成毫米
        HEIGHT_MM = yd * 2.54 * 10;//英寸换算成毫米
        // A taller-than-wide view draws vertically. A square view counts as horizontal.
        if (h > w) {
            orientation=1;//设置纵向排列
        } else {
            orientation = 0;//设置横向排列
        }



    }

    /**
     * 设置刻度颜色
     */
    public void setScaleColor(int color) {
        // Recolours both ticks and text. There is no invalidate here, so the change shows on the
        // next redraw.
        scalePaint.setColor(color);
    }

}
