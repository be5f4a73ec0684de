package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: start the app, open the screens it starts, wait, read toasts. */
final class Screens {

    static Activity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Opens the screen that from starts, waiting up to ms for work done in the background. */
    static ActivityController<? extends Activity> next(Activity from, long ms) throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(ms, () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(intent[0]);
    }

    /** Clicks the view and opens the screen it starts. */
    static Activity open(Activity from, int id, long ms) throws Exception {
        from.findViewById(id).performClick();
        return next(from, ms).get();
    }

    /** Idles the main looper until done, failing after ms of waiting. */
    static void waitFor(long ms, BooleanSupplier done) {
        for (long waited = 0; !done.getAsBoolean(); waited += 20) {
            assertTrue(waited < ms);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks a save button and waits for its toast. */
    static void save(Activity result, int button, String message, long ms) {
        result.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(ms, () -> message.equals(toast()));
    }

    static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
