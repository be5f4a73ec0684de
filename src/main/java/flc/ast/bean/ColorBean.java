/*
 * A colour string for Color.parseColor and a selected flag that ColorAdapter reads.
 */
package flc.ast.bean;

public class ColorBean {
    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
