package flc.ast.bean;

import java.util.Objects;

/**
 * An edited video in "my edits". Two items with the same path are the same edit.
 */
public class MyEditItem {
    public String name;
    public String path;
    public long duration;
    public String source;
    public boolean selected;

    public MyEditItem(String name, String path, long duration, String source, boolean selected) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.source = source;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyEditItem && Objects.equals(path, ((MyEditItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
