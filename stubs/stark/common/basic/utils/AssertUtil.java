package stark.common.basic.utils;

/**
 * Stand-in for the stark framework (not served): argument checks.
 */
public class AssertUtil {

    public static void assertForNull(Object object, String message) {
        if (object == null) throw new IllegalStateException(message);
    }
}
