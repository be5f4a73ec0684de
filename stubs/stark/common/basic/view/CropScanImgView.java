package stark.common.basic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the stark framework (not served): a crop frame over the picture shown centred
 * below it; its corners are dragged, and a line runs down it while scanning.
 */
public class CropScanImgView extends View {

    private final RectF img = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touch = 24 * getResources().getDisplayMetrics().density;
    /** The dragged corner: -1 left / top, 1 right / bottom, 0 none. */
    private int dragX, dragY;
    private ValueAnimator scan;
    private float scanPos;

    public CropScanImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fits the frame to the picture shown at w x h in the middle of this view.
     */
    public void adjustForImg(int w, int h) {
        float left = (getWidth() - w) / 2f, top = (getHeight() - h) / 2f;
        img.set(left, top, left + w, top + h);
        frame.set(img);
        invalidate();
    }

    /**
     * The frame in the shown picture's coordinates.
     */
    public RectF getCropRectForImg() {
        RectF rect = new RectF(frame);
        rect.offset(-img.left, -img.top);
        return rect;
    }

    public void startScan() {
        stopScan();
        scan = ValueAnimator.ofFloat(0, 1).setDuration(1500);
        scan.setRepeatCount(ValueAnimator.INFINITE);
        scan.addUpdateListener(animation -> {
            scanPos = (float) animation.getAnimatedValue();
            invalidate();
        });
        scan.start();
    }

    public void stopScan() {
        if (scan != null) scan.cancel();
        scan = null;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScan();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragX = Math.abs(x - frame.left) < touch ? -1 : Math.abs(x - frame.right) < touch ? 1 : 0;
                dragY = Math.abs(y - frame.top) < touch ? -1 : Math.abs(y - frame.bottom) < touch ? 1 : 0;
                if (dragX == 0 || dragY == 0) dragX = dragY = 0;
                return dragX != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragX < 0) frame.left = Math.max(img.left, Math.min(x, frame.right - touch));
                if (dragX > 0) frame.right = Math.min(img.right, Math.max(x, frame.left + touch));
                if (dragY < 0) frame.top = Math.max(img.top, Math.min(y, frame.bottom - touch));
                if (dragY > 0) frame.bottom = Math.min(img.bottom, Math.max(y, frame.top + touch));
                invalidate();
                return true;
            default:
                dragX = dragY = 0;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawRect(img.left, img.top, img.right, frame.top, paint);
        canvas.drawRect(img.left, frame.bottom, img.right, img.bottom, paint);
        canvas.drawRect(img.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, img.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        float r = touch / 4;
        for (float cx : new float[]{frame.left, frame.right}) {
            for (float cy : new float[]{frame.top, frame.bottom}) {
                canvas.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
            }
        }
        if (scan != null) {
            float lineY = frame.top + frame.height() * scanPos;
            canvas.drawRect(frame.left, lineY - 2, frame.right, lineY + 2, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawRect(frame, paint);
    }
}
