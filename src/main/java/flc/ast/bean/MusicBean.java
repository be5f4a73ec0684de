/*
 * Track entry: display name, file path, length, and separate flags for the selection state and the
 * playback state.
 */
package flc.ast.bean;

public class MusicBean {
    public String name;
    public String path;
    public long duration;
    public boolean selected;
    public boolean playing;

    public MusicBean(String name, String path, long duration, boolean selected, boolean playing) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.selected = selected;
        this.playing = playing;
    }
}
