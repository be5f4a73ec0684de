// Stand-in for the track view library's clip bar: a bar over the video's length with a left and a right handle to drag.
package com.selranor.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selranor.bottomtrackviewlib.TrackModel;
import com.selranor.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.selranor.bottomtrackviewlib.utils.VideoUtils;

public class ScrollClipVideoTrackView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleWidth = 12 * getResources().getDisplayMetrics().density;
    private TrackModel.ClipVideoMode clipVideoMode;
    private TrackModel.ClipMode mode;
    private ClipVideoListener listener;
    private long length;
    private long startTime;
    private long endTime;
    private boolean dragLeft;

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
        this.clipVideoMode = clipVideoMode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        this.mode = mode;
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The bar covers 0 to length and the handles start at start and end (all in ms); flag and type
     * are not used by the clip bar.
     */
    public void initVideo(String path, long length, boolean flag, long start, long end, int type) {
        this.length = length;
        startTime = start;
        endTime = end;
        invalidate();
    }

    private float xOf(long time) {
        return length <= 0 ? 0 : getWidth() * time / (float) length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = xOf(startTime), right = xOf(endTime), middle = getHeight() / 2f;
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(255, 200, 0));
        canvas.drawRect(left, 0, right, getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, left + handleWidth, getHeight(), paint);
        canvas.drawRect(right - handleWidth, 0, right, getHeight(), paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(VideoUtils.formatTime(startTime), left + handleWidth + 4, middle, paint);
        String end = VideoUtils.formatTime(endTime);
        canvas.drawText(end, right - handleWidth - 4 - paint.measureText(end), middle, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != TrackModel.ClipMode.CLIP || clipVideoMode != TrackModel.ClipVideoMode.OPERATION
                || length <= 0 || getWidth() == 0) {
            return false;
        }
        long time = Math.max(0, Math.min(length, (long) (event.getX() * length / getWidth())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle follows the finger
                dragLeft = Math.abs(event.getX() - xOf(startTime)) <= Math.abs(event.getX() - xOf(endTime));
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragLeft) {
                    startTime = Math.min(time, endTime);
                } else {
                    endTime = Math.max(time, startTime);
                }
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (dragLeft) {
                        listener.clipLeftSliderChange(startTime, startTime, endTime, 0, length);
                    } else {
                        listener.clipRightSliderChange(length - endTime, startTime, endTime, 0, length);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
