// Stand-in for the track view library's listener: times are in ms.
package com.selranor.bottomtrackviewlib.interfaces;

public interface ClipVideoListener {

    void cropFirstLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void cropFirstRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void clipLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void clipRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void cropSecondLeftSliderChange(long leftLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void cropSecondRightSliderChange(long rightLength, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void splitFirstSliderChange(long duration, long startTime, long endTime, long videoStartTime, long videoEndTime);

    void splitSecondSliderChange(long duration, long startTime, long endTime, long videoStartTime, long videoEndTime);
}
