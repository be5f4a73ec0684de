/*
 * Drives two drawing screens end to end under Robolectric. castPage connects a receiver named "TV"
 * through the main screen's search dialog and returns the intent of a drawing entry. penAndStrokes
 * sets pen colour and width, draws one horizontal stroke and erases one vertical stroke.
 * saveAndCast first saves with FakeMediaStore.full set, expecting a failure toast and no stored
 * records, then saves with space and casts, comparing the cast file with the saved album picture.
 * The saved pixels then show pen colour on the stroke, and white (drawing) or the underlying blue
 * picture (graffiti) where the eraser passed.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;
import com.valtaza.cast.screen.CastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.bean.MediaRecord;
import stark.common.basic.utils.SPUtil;

import wech.yise.bvxz.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawCastTest {
    /**
     * Exact ARGB value that saved pixels must equal after penAndStrokes picks its colour; samples
     * are taken well inside the stroke, so edge blending does not affect the comparison.
     */
    private static final int PEN = Color.parseColor("#61C254");

    @Before
    public void setUp() {
        // Resets the static rows, the pending delete request and the full flag, so nothing carries
        // over from an earlier test, and registers the provider for media queries.
        FakeMediaStore.install();
        // castPage waits for exactly one device in the search list and for the connected name
        // "TV", which matches this property value.
        System.setProperty("cast.receivers", "TV");
        CastManager.instance = null; // a fresh start: the page binds the SDK again
        // Lets the picture picker read FakeMediaStore without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void drawingCast() throws Exception {
        // castPage must run first: the entry click is made only after the "TV" connection shows on
        // the main screen.
        ActivityController<?> draw = open(castPage(R.id.ivProDraw));
        Activity a = (Activity) draw.get();
        View canvas = a.findViewById(R.id.dvProDraw);
        penAndStrokes(a, canvas, R.id.rvProDrawColor, R.id.sbProDrawWidth, R.id.ivProDrawEraser);
        Bitmap saved = saveAndCast(a, R.id.ivProDrawSave, R.id.ivProDrawStart);
        // Same row that penAndStrokes used for its horizontal stroke.
        int y = canvas.getHeight() / 2;
        // x=40 lies on the horizontal stroke and left of the erased column at x=100; y+20 is still
        // inside a 45-pixel-wide stroke, whose half-width is 22.5.
        assertEquals(PEN, saved.getPixel(40, y));
        assertEquals(PEN, saved.getPixel(40, y + 20));
        // The eraser stroke ran down x=100, so the pen colour is gone there and the white
        // background shows.
        assertEquals(Color.WHITE, saved.getPixel(100, y));
        // Tearing the page down through destroy is what the next assertion checks: afterwards no
        // myDraw folder may remain under internal files.
        draw.pause().stop().destroy();
        assertFalse(new File(PathUtils.getInternalAppFilesPath() + "/myDraw").exists());
    }

    @Test
    public void graffitiCast() throws Exception {
        // A 100x100 solid blue picture; its colour shows wherever the pen did not draw or was
        // erased.
        Bitmap blue = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered as the only image, so the picker grid is expected to hold exactly one item.
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, 0);
        // The graffiti entry first opens a picture picker, not the editor.
        Activity sel = open(castPage(R.id.ivProGraffiti)).get();
        ViewGroup grid = sel.findViewById(R.id.rvSelPictureList);
        // The grid fills in the background, so the test idles until the single item appears.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // Clicking the item starts the graffiti editor with the chosen picture.
        Activity a = open(shadowOf(sel).getNextStartedActivity()).get();
        View canvas = a.findViewById(R.id.pvProGraffiti);
        // Strokes must not start before the picture is loaded; otherwise the blue checks below
        // would read an empty canvas.
        waitFor(() -> ((ImageView) a.findViewById(R.id.ivProGraffitiPic)).getDrawable() != null);
        penAndStrokes(a, canvas, R.id.rvProGraffitiColor, R.id.sbProGraffitiWidth, R.id.ivProGraffitiEraser);
        Bitmap saved = saveAndCast(a, R.id.ivProGraffitiSave, R.id.ivProGraffitiStart);
        // Centre point of the canvas, which lies on the horizontal stroke.
        int y = canvas.getHeight() / 2, x = canvas.getWidth() / 2;
        assertEquals(PEN, saved.getPixel(x, y));
        // 30 pixels above the stroke's centre is beyond its 22.5-pixel half-width, so the
        // picture's blue shows.
        assertEquals(Color.BLUE, saved.getPixel(x, y - 30));
        // At x=100 the eraser removed the pen, leaving the picture's blue rather than white.
        assertEquals(Color.BLUE, saved.getPixel(100, y));
    }

    /** Opens MainActivity, connects "TV" through the cast page's search dialog and taps the entry. */
    private static Intent castPage(int entry) throws Exception {
        Activity main = Screens.main();
        main.findViewById(R.id.ivProSearch).performClick();
        // The search click is expected to show a dialog, taken here as the most recent one.
        Dialog search = ShadowDialog.getLatestDialog();
        ViewGroup devices = search.findViewById(R.id.rvDialogDeviceList);
        // The device list fills asynchronously; one child is expected, matching the single
        // receiver set in setUp.
        waitFor(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        // Selecting the device and then pressing connect are both needed before the main screen
        // shows a device name.
        search.findViewById(R.id.ivDialogSearchConn).performClick();
        TextView name = main.findViewById(R.id.tvProDeviceName);
        // The label showing "TV" marks the connection as done.
        waitFor(() -> name.getText().toString().equals("TV"));
        main.findViewById(entry).performClick();
        // Robolectric only records the started intent; the caller launches it with open.
        return shadowOf(main).getNextStartedActivity();
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        return Screens.start(intent);
    }

    /** Picks the sixth colour and width 45, draws across the middle and over it, then erases x=100. */
    private static void penAndStrokes(Activity a, View canvas, int colours, int width, int eraser) {
        ((ViewGroup) a.findViewById(colours)).getChildAt(5).performClick();
        ((SeekBar) a.findViewById(width)).setProgress(20);
        // Middle row of the canvas; the callers' pixel checks use the same value.
        int y = canvas.getHeight() / 2;
        // Full-width stroke through the middle, drawn with the colour and width just chosen.
        stroke(canvas, 0, y, canvas.getWidth(), y);
        // Switches from pen to eraser, so the next stroke removes drawing instead of adding it.
        a.findViewById(eraser).performClick();
        // Full-height vertical stroke at x=100 that crosses the horizontal stroke.
        stroke(canvas, 100, 0, 100, canvas.getHeight());
    }

    /**
     * Sends a down, one move at the midpoint and an up, all with the same timestamp; the single
     * move makes the path a straight line between the two points.
     */
    private static void stroke(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Saves to the album (returns the saved picture) and casts, checking record and cast file; a
     * full storage first, where the save fails and adds no record.
     */
    private static Bitmap saveAndCast(Activity a, int save, int start) throws Exception {
        // Makes FakeMediaStore.insert return null, so the first save cannot store anything.
        FakeMediaStore.full = true;
        a.findViewById(save).performClick();
        // Waits until the save button is enabled again, which the test treats as the end of the
        // save.
        waitFor(() -> a.findViewById(save).isEnabled());
        assertEquals("保存失败", Screens.toast());
        // No MediaRecord list may have been stored after the failed save.
        assertNull(SPUtil.getObject(a, new TypeToken<List<MediaRecord>>() {
        }.getType()));
        FakeMediaStore.full = false;
        // Counts the images already present: 0 for the drawing page, 1 (the blue picture) for
        // graffiti, so index before is the newly saved file.
        int before = FakeMediaStore.files(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size();
        a.findViewById(save).performClick();
        waitFor(() -> a.findViewById(save).isEnabled());
        // Relies on FakeMediaStore.files returning rows in insertion order.
        File saved = FakeMediaStore.files(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).get(before);
        List<MediaRecord> records = SPUtil.getObject(a, new TypeToken<List<MediaRecord>>() {
        }.getType());
        // The newest record must point at the file just saved.
        assertEquals(saved.getPath(), records.get(records.size() - 1).path);
        a.findViewById(start).performClick();
        String[] cast = new String[1];
        // Scans every item logged under the cast SDK's tag and keeps the latest message; the wait
        // ends once any such message exists.
        waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LelinkSourceSDK")) {
                cast[0] = item.msg;
            }
            return cast[0] != null;
        });
        // The cast path is the text after the "103: " marker, whose length is 5.
        String path = cast[0].substring(cast[0].indexOf("103: ") + 5);
        // The cast copy must sit in a myDraw folder and match the saved album picture pixel for
        // pixel.
        assertTrue(path.contains("/myDraw/"));
        assertTrue(BitmapFactory.decodeFile(path).sameAs(BitmapFactory.decodeFile(saved.getPath())));
        // Decodes the album file again so the callers can check pixels of what was actually saved.
        return BitmapFactory.decodeFile(saved.getPath());
    }

    private static void waitFor(BooleanSupplier done) {
        // Each wait may last up to 10 seconds before the assertion fails.
        Screens.waitFor(10_000, done);
    }
}
