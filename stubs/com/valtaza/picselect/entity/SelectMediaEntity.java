// Stand-in for the picselect library's media item: one picture or video of the phone's media collection.
package com.valtaza.picselect.entity;

public class SelectMediaEntity {
    private final String path;
    private final long duration;
    private final String uri;

    public SelectMediaEntity(String path, long duration, String uri) {
        this.path = path;
        this.duration = duration;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    /**
     * Length in ms, 0 for pictures.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * The item's content uri as a string.
     */
    public String getUri() {
        return uri;
    }
}
