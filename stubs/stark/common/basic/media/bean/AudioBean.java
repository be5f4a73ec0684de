package stark.common.basic.media.bean;

/**
 * Stand-in for the stark framework (not served): one entry of the phone's audio collection.
 */
public class AudioBean {

    private final String name;
    private final String path;
    private final long duration;

    public AudioBean(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
