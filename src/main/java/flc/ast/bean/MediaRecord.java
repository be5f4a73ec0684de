package flc.ast.bean;

/**
 * A cast record: type "0" picture, "1" video, "2" audio. Kept as a JSON list.
 */
public class MediaRecord {
    public String path;
    public long duration;
    public String name;
    public String type;
    public boolean selected;

    public MediaRecord(String path, long duration, String name, String type, boolean selected) {
        this.path = path;
        this.duration = duration;
        this.name = name;
        this.type = type;
        this.selected = selected;
    }
}
