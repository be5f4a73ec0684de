/*
 * Two checks of the main screen under Robolectric. start walks the visible view tree into an
 * indented outline of class names, resource entry names and texts, prints it and expects two known
 * ids in it. entriesOpenTheirScreens clicks each entry in turn, checks the started activity class
 * and its "Flag" extra, then launches that activity with the same intent to see that it sets up.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flc.ast.activity.AlbumClearActivity;
import flc.ast.activity.AlbumPlayActivity;
import flc.ast.activity.LinkPlayActivity;
import flc.ast.activity.MyEditVideoActivity;
import flc.ast.activity.PrivacyAlbumActivity;
import flc.ast.activity.PublicAlbumActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.ShotImportActivity;
import flc.ast.activity.ShotLiteracyActivity;
import wech.yise.bvxz.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app's start: prints what MainActivity shows (README's start command runs this). */
    @Test
    public void start() {
        // setup moves the activity through create, start and resume, so the layout is in place
        // before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", screen);
        System.out.println(screen);
        // Both ids must be visible, since print skips views that are not VISIBLE.
        assertTrue(screen.toString().contains("ivProSearch"));
        assertTrue(screen.toString().contains("tvMainMyEdit"));
    }

    /**
     * Views that are not visible are skipped together with their children; a view gets a line only
     * if it has an app id or shows text, and only then are its children indented one step further.
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids with package byte 0x7f belong to the app's own resources and have entry names;
        // NO_ID, framework ids and generated ids print no name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (!id.isEmpty() || view instanceof TextView) {
            out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id);
            if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
            out.append('\n');
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        // Each row holds the entry's view id, the activity it must start and the expected "Flag"
        // extra, null where none is sent.
        Object[][] entries = {
                {R.id.tvMainConv, SelVideoActivity.class, "Conv"},
                {R.id.tvMainCut, SelVideoActivity.class, "VideoCut"},
                {R.id.tvMainSplice, SelVideoActivity.class, "VideoSplit"},
                {R.id.tvMainPicClear, AlbumClearActivity.class, null},
                {R.id.tvMainVideoClear, AlbumClearActivity.class, null},
                {R.id.tvMainLinkPlay, LinkPlayActivity.class, null},
                {R.id.tvMainAlbumPlay, AlbumPlayActivity.class, null},
                {R.id.tvMainLiteracy, ShotLiteracyActivity.class, null},
                {R.id.tvMainShot, ShotImportActivity.class, null},
                {R.id.tvMainPrivacy, PrivacyAlbumActivity.class, null},
                {R.id.tvMainPublic, PublicAlbumActivity.class, null},
                {R.id.tvMainMyEdit, MyEditVideoActivity.class, null},
        };
        // Granted up front so the opened screens do not stop at permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            // Each click's intent is taken off Robolectric's queue, so every row checks only its
            // own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // For null rows this asserts that no "Flag" extra is present.
            assertEquals(entry[2], intent.getStringExtra("Flag"));
            // The picture cleaning entry must set the static isPic flag before its screen opens.
            if (entry[0].equals(R.id.tvMainPicClear)) assertTrue(AlbumClearActivity.isPic);
            // Launching with the recorded intent shows the target screen can set up with what the
            // entry sends.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) entry[1], intent).setup();
        }
    }
}
