/*
 * Robolectric tests for the camera-based screens: text recognition on a picture picked from the
 * fake media store, and video shooting followed by saving the result. Native graphics are used so
 * that the drawn and compressed bitmap has real pixels. Recording is driven by firing the
 * CameraView's own engine callbacks through reflection. The taken video is a sample file whose
 * header duration is rewritten before the result screen reads it.
 */
package flc.ast;

import static flc.ast.Screens.main;
import static flc.ast.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.engine.CameraEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.activity.ShotResultActivity;
import wech.yise.bvxz.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeMediaStore.install();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void textRecognition() throws Exception {
        // An 800×300 white picture with "HELLO OCR" drawn at text size 80 on baseline 180. It is
        // saved as a PNG and added as the only image in the store.
        Bitmap picture = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(80);
        new Canvas(picture).drawText("HELLO OCR", 40, 180, paint);
        File file = new File(app.getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, 0);

        Activity shot = open(main(), R.id.tvMainLiteracy);
        Activity sel = open(shot, R.id.ivShotLiteracySelPic);
        RecyclerView list = sel.findViewById(R.id.rvSelPictureList);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Picking the row opens the shot result screen. The looper run lets that screen finish
        // loading before recognition is started from it.
        Activity result = next(sel);
        shadowOf(Looper.getMainLooper()).idle();
        Activity literacy = open(result, R.id.ivDistinguish);
        TextView text = literacy.findViewById(R.id.tvLiteracyResult);
        // The recognized text matches the drawn words exactly.
        assertEquals("HELLO OCR", text.getText().toString());
        // Copy puts the text on the system clipboard and shows a toast.
        literacy.findViewById(R.id.ivLiteracyCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HELLO OCR", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // the same frame again: the last text, no new recognition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        result.findViewById(R.id.ivDistinguish).performClick();
        assertNotNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void shootVideo() throws Exception {
        Activity shot = open(main(), R.id.tvMainShot);
        CameraView cameraView = shot.findViewById(R.id.cameraView);
        // Reads CameraView's private callback field, so the test can fire the recording start,
        // recording end and video-taken events itself.
        Field field = CameraView.class.getDeclaredField("mCameraCallbacks");
        field.setAccessible(true);
        CameraEngine.Callback camera = (CameraEngine.Callback) field.get(cameraView);
        shot.findViewById(R.id.ivShotImportStart).performClick();
        camera.dispatchOnVideoRecordingStart();
        // After 10.5 s of looper time, the counter reads "10s" and the start button is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals(View.GONE, shot.findViewById(R.id.ivShotImportStart).getVisibility());
        assertEquals("10s", ((TextView) shot.findViewById(R.id.tvShotImportNumber)).getText().toString());
        // Ending the recording hides the stop layout.
        camera.dispatchOnVideoRecordingEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shot.findViewById(R.id.rlShotImportStop).getVisibility());

        File video = new File(app.getCacheDir(), "shot.mp4");
        Files.copy(getClass().getResourceAsStream("/sample.mp4"), video.toPath());
        // Made 75 s long in its movie header (after "mvhd": version and flags, two dates, time
        // scale, duration), so the seek bar spans more than a minute
        byte[] bytes = Files.readAllBytes(video.toPath());
        // ISO-8859-1 maps each byte to one char, so the string index is also the byte offset;
        // adding 4 steps past the tag.
        int header = new String(bytes, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 4;
        // Writes duration = time scale × 75 at offset 16; for example, a time scale of 1000 gives
        // 75000, which is 75 s.
        ByteBuffer.wrap(bytes).putInt(header + 16, ByteBuffer.wrap(bytes).getInt(header + 12) * 75);
        Files.write(video.toPath(), bytes);
        // The stub's constructor is not public, so it is opened to build a result that points at
        // the prepared file.
        Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        VideoResult.Stub taken = stub.newInstance();
        taken.file = video;
        camera.dispatchOnVideoTaken(taken);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(shot).getNextStartedActivity();
        // The intent that the shot screen started is built into a ShotResultActivity here, keeping
        // the controller so the screen can be destroyed at the end.
        ActivityController<ShotResultActivity> screen = Robolectric.buildActivity(ShotResultActivity.class, intent).setup();
        Activity result = screen.get();
        // 75 seconds shows as "01:15" and sets the seek bar's max to 75.
        assertEquals("01:15", ((TextView) result.findViewById(R.id.tvShotResultSBRight)).getText().toString());
        assertEquals(75, ((SeekBar) result.findViewById(R.id.sbShotResult)).getMax());
        save(result, R.id.ivShotResultToPhone, "已保存到手机相册");
        // Saving to the phone adds one video to the store.
        assertEquals(1, FakeMediaStore.files(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        save(result, R.id.ivShotResultToPublic, "已保存到公开相册");
        save(result, R.id.ivShotResultToPrivacy, "已保存到私密相册");
        // The public and private saves each leave one file in their own folder.
        for (String album : new String[]{"/appPublicVideo", "/appPrivacyVideo"}) {
            assertEquals(1, new File(PathUtils.getInternalAppFilesPath() + album).list().length);
        }
        screen.pause().stop().destroy();
        // Destroying the result screen deletes the recorded file.
        assertFalse(video.exists());
    }

    private static void save(Activity result, int button, String message) {
        // Waits up to 30 seconds for the given message after the click.
        Screens.save(result, button, message, 30_000);
    }

    /** Clicks the view and opens the screen it starts, waiting for work done in the background. */
    private static Activity open(Activity from, int id) throws Exception {
        return Screens.open(from, id, 30_000);
    }

    private static Activity next(Activity from) throws Exception {
        return Screens.next(from, 30_000).get();
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls the condition for up to 30 seconds.
        Screens.waitFor(30_000, done);
    }
}
