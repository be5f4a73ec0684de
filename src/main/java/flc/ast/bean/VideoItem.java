/*
 * Video entry: file path, duration that AlbumAdapter formats as mm:ss, uri and selection flag.
 */
package flc.ast.bean;

public class VideoItem {
    public String path;
    public long duration;
    public String uri;
    public boolean selected;

    public VideoItem(String path, long duration, String uri, boolean selected) {
        this.path = path;
        this.duration = duration;
        this.uri = uri;
        this.selected = selected;
    }
}
