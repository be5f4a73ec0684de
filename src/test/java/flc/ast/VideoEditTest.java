/*
 * Drives the cut, splice and conversion screens end to end under Robolectric. Each test starts
 * from the main screen, goes through the shared video picker, and then checks toasts, the saved
 * edit list, the fake media store and files on disk. setUp gives each test two copies of one
 * sample video, so the picker shows two rows and lengths can be checked against 3000. The private
 * helpers wrap Screens with one 10_000 limit and send touches. Each test ends by closing its
 * editing screen and checking that its time label stops updating.
 */
package flc.ast;

import static flc.ast.Screens.main;
import static flc.ast.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.activity.ConvResultActivity;
import flc.ast.activity.VideoCutActivity;
import flc.ast.activity.VideoSplitActivity;
import flc.ast.bean.MyEditItem;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.SPUtil;
import wech.yise.bvxz.R;

@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /**
     * The Robolectric application of the current test; the sample copies go into its cache
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.install();
        // Both media read permissions are granted up front, so the screens under test run with
        // them already held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Two copies of one sample are each registered under the external video URI with 3000. The
        // cut test expects half of that, 1500, and the splice test two of them, 6000.
        // REPLACE_EXISTING lets the copy succeed when the cache file already exists.
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            File file = new File(app.getCacheDir(), name);
            Files.copy(getClass().getResourceAsStream("/sample.mp4"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            FakeMediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, 3000);
        }
    }

    @Test
    public void cut() throws Exception {
        // The cut editor is reached from the main screen's cut entry through the picker, tapping
        // row 0; next gives the controller of the screen the picker opened.
        ActivityController<? extends Activity> screen = next(pick(main(), R.id.tvMainCut, 0));
        Activity cut = screen.get();
        cut.findViewById(R.id.ivVideoCutSave).performClick();
        assertEquals("请先拖动底部裁剪条，对视频先进行裁剪", toast());
        // The left handle dragged to the middle: 1.5 s to 3 s
        View track = cut.findViewById(R.id.bottomTrackView);
        // A press at x 0 takes the nearer handle of the track view, the left one. The release at
        // half the width moves it to half the length: with 3000, (width/2)*3000/width is 1500,
        // which the saved clip's duration then shows.
        touch(track, MotionEvent.ACTION_DOWN, 0);
        touch(track, MotionEvent.ACTION_UP, track.getWidth() / 2f);
        cut.findViewById(R.id.ivVideoCutSave).performClick();
        // The saved toast is waited for rather than asserted at once, as with every save in these
        // tests.
        waitFor(() -> "已保存到相册".equals(toast()));
        MyEditItem edit = edits().get(0);
        assertEquals("视频剪辑", edit.source);
        assertEquals(1500, MediaUtil.getDuration(edit.path));
        // Three videos in the store: the two from setUp plus the saved clip.
        assertEquals(3, FakeMediaStore.files(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        // The source emptied: the editor fails
        Files.write(new File(VideoCutActivity.videoPath).toPath(), new byte[0]);
        cut.findViewById(R.id.ivVideoCutSave).performClick();
        waitFor(() -> "保存失败".equals(toast()));
        stopsTicking(screen, R.id.tvVideoCutSBLeft);
    }

    @Test
    public void splice() throws Exception {
        ActivityController<? extends Activity> screen = next(pick(main(), R.id.tvMainSplice, 0));
        Activity split = screen.get();
        split.findViewById(R.id.ivVideoSplitSave).performClick();
        // With only the first slot filled, save and exchange each refuse with their own toast.
        assertEquals("请选择两个视频", toast());
        split.findViewById(R.id.ivVideoSplitExchange).performClick();
        assertEquals("请添加视频", toast());
        // The second slot is filled through the picker again, with row 1, so the two paths differ.
        Activity again = pick(split, R.id.ivVideoSplitV2, 1);
        // Robolectric does not hand a finished activity's result back to its caller. The picker's
        // result code and intent are therefore passed to the splice screen by hand, with the
        // picker's own intent as the request.
        shadowOf(split).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        String first = VideoSplitActivity.pathV1;
        // Exchange swaps the two static paths: the old V1 must now be V2, and V1 must have
        // changed.
        split.findViewById(R.id.ivVideoSplitExchange).performClick();
        assertEquals(first, VideoSplitActivity.pathV2);
        assertFalse(first.equals(VideoSplitActivity.pathV1));
        split.findViewById(R.id.ivVideoSplitSave).performClick();
        waitFor(() -> "已保存到相册".equals(toast()));
        MyEditItem edit = edits().get(0);
        assertEquals("视频拼接", edit.source);
        // Two inputs of 3000 joined give 6000.
        assertEquals(6000, MediaUtil.getDuration(edit.path));
        assertEquals(3, FakeMediaStore.files(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        // Turned: the screen comes back with both videos, and the preview goes on from V1 to V2
        split = screen.recreate().get();
        // Robolectric's VideoView does not play, so the completion listener is called directly,
        // with null for the player.
        shadowOf((VideoView) split.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertEquals(VideoSplitActivity.pathV2, shadowOf((VideoView) split.findViewById(R.id.videoView)).getVideoPath());
        stopsTicking(screen, R.id.tvVideoSplitSBLeft);
    }

    @Test
    public void conv() throws Exception {
        ActivityController<? extends Activity> screen = next(pick(main(), R.id.tvMainConv, 0));
        Activity conv = screen.get();
        // The mkv format is chosen before starting; the result screen that follows holds the
        // converted file in its static videoPath.
        conv.findViewById(R.id.ivConvMkv).performClick();
        conv.findViewById(R.id.ivConvStart).performClick();
        ActivityController<? extends Activity> result = next(conv);
        File video = new File(ConvResultActivity.videoPath);
        assertEquals(new File(PathUtils.getInternalAppFilesPath(), "myConv"), video.getParentFile());
        assertTrue(video.getName().endsWith(".mkv") && video.length() > 0);
        save(result.get(), R.id.ivConvResultToPhone, "已保存到手机相册");
        // The save to phone adds the third entry to the media store, after the two from setUp.
        assertEquals(3, FakeMediaStore.files(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        save(result.get(), R.id.ivConvResultToPrivacy, "已保存到私密相册");
        save(result.get(), R.id.ivConvResultToPublic, "已保存到公开相册");
        for (String album : new String[]{"/appPublicVideo", "/appPrivacyVideo"}) {
            assertEquals(1, new File(PathUtils.getInternalAppFilesPath() + album).list().length);
        }
        // The converted file gone: nothing is saved, and the user is told so
        File aside = new File(video.getPath() + ".aside");
        // The file is moved aside rather than deleted, so it can be put back for the destroy check
        // below.
        assertTrue(video.renameTo(aside));
        for (int button : new int[]{R.id.ivConvResultToPhone, R.id.ivConvResultToPrivacy, R.id.ivConvResultToPublic}) {
            // All three buttons expect the same failure text, so the previous toast is cleared
            // first and each button must raise its own.
            ShadowToast.reset();
            save(result.get(), button, "保存失败");
        }
        assertTrue(aside.renameTo(video));
        // With the file back in place, destroying the result screen must delete it, so its absence
        // shows removal rather than the rename.
        result.pause().stop().destroy();
        assertFalse(video.exists());
        stopsTicking(screen, R.id.tvConvSBLeft);
    }

    /** Closes the screen: its 500 ms ticker stops writing the time label. */
    private static void stopsTicking(ActivityController<? extends Activity> screen, int label) {
        screen.pause().stop().destroy();
        TextView time = screen.get().findViewById(label);
        // A marker text that any tick still posted after destroy would overwrite; one second of
        // main-looper time covers two 500 ms periods.
        time.setText("gone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("gone", time.getText().toString());
    }

    private static List<MyEditItem> edits() {
        // The edit list as stored through SPUtil. The anonymous TypeToken subclass keeps the
        // List<MyEditItem> element type for Gson, which a plain class literal would lose.
        return SPUtil.getObject(RuntimeEnvironment.getApplication(), new TypeToken<List<MyEditItem>>() {
        }.getType());
    }

    private static void touch(View view, int action, float x) {
        // Down time 0 and the current uptime; y is fixed at 10 since the cut bar takes its time
        // from x alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    private static void save(Activity result, int button, String message) {
        Screens.save(result, button, message, 10_000);
    }

    /** Opens the video picker with the entry's click and taps the video at position. */
    private static Activity pick(Activity from, int entry, int position) throws Exception {
        from.findViewById(entry).performClick();
        // The picker is the screen opened by the entry's click.
        Activity sel = next(from).get();
        RecyclerView list = sel.findViewById(R.id.rvSelVideoList);
        // The rows are waited for until both videos from setUp are shown; only then is the row at
        // position tapped.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(position).performClick();
        return sel;
    }

    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // Every helper passes the same 10_000 limit to Screens.
        return Screens.next(from, 10_000);
    }

    private static void waitFor(BooleanSupplier done) {
        Screens.waitFor(10_000, done);
    }
}
