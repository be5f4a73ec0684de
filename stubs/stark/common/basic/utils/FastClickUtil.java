package stark.common.basic.utils;

import android.os.SystemClock;

/**
 * Stand-in for the stark framework (not served): drops repeated taps.
 */
public class FastClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long sLastTime = -MIN_INTERVAL;

    /**
     * True when less than MIN_INTERVAL ms passed since the last accepted call.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastTime < MIN_INTERVAL) return true;
        sLastTime = now;
        return false;
    }
}
