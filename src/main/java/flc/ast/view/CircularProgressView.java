/*
 * Draws a recording progress ring: a light grey full circle under a red arc that starts at twelve
 * o'clock and grows clockwise by one tenth of the circle per progress step.
 */
package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制进度圆环：每秒一格，10格填满一圈
 */
public class CircularProgressView extends View {

    private static final int MAX = 10;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    public void setProgress(int progress) {
        // Values above MAX are clamped, so 12 draws the same full ring as 10.
        mProgress = Math.min(progress, MAX);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half of the 8-pixel stroke so the stroke stays inside the view's bounds.
        mRect.set(4, 4, getWidth() - 4, getHeight() - 4);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.RED);
        // -90 degrees is the top of the ring; progress 3 sweeps 360 × 3 / 10 = 108 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
