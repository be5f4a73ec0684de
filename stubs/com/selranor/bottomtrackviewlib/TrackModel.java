// Stand-in for the track view library's modes: only the clip mode that the cut screen uses.
package com.selranor.bottomtrackviewlib;

public class TrackModel {

    public enum ClipVideoMode {
        OPERATION
    }

    public enum ClipMode {
        CLIP
    }
}
