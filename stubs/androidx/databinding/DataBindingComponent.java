package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (not served): the component handed to the binding classes.
 */
public interface DataBindingComponent {
}
