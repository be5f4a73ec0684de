/*
 * Robolectric tests that walk the album screens from the main screen: link playback, album
 * playback with the media permission first denied and then granted, importing into the private
 * album, the public and private albums, picture and video clean-up, and the list of saved edits. A
 * fake media store is installed before each test. Tests seed it or the app's internal folders with
 * copies of the sample.mp4 test resource, click through screens with the Screens helpers, and
 * check toasts, rows, selection marks, the player's path and the files left on disk. Lists fill
 * only after background work, so rows are awaited by polling and by advancing the main looper.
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
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.bean.MyEditItem;
import stark.common.basic.utils.SPUtil;
import wech.yise.bvxz.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The external video collection: tests add videos to the fake store under this key and count
     * the videos saved there.
     */
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so the add, files and approveDelete calls in the tests have a
        // store to act on.
        FakeMediaStore.install();
    }

    private void grant() {
        // Grants the read permissions on the application shadow. A test that skips this call, such
        // as the first album-play pass, gets the screen's permission request instead.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void linkPlay() throws Exception {
        Activity link = open(main(), R.id.tvMainLinkPlay);
        // With the link field still empty, start only shows the enter-a-link toast.
        link.findViewById(R.id.ivLinkPlayStart).performClick();
        assertEquals("请输入视频播放链接", toast());
        ((EditText) link.findViewById(R.id.etLinkPlayInput)).setText("https://example.com/a.mp4");
        // Once text is typed, start opens the player, and the player gets that exact string as its
        // video path.
        Activity play = open(link, R.id.ivLinkPlayStart);
        assertEquals("https://example.com/a.mp4", videoPath(play));
        play.findViewById(R.id.ivPlayBack).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void albumPlay() throws Exception {
        // grant has not run yet, so opening the album makes the screen request its permissions.
        Activity denied = open(main(), R.id.tvMainAlbumPlay);
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        // One denial per requested permission, so the result array matches the length of the
        // request.
        int[] no = new int[asked.requestedPermissions.length];
        Arrays.fill(no, PackageManager.PERMISSION_DENIED);
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, no);
        assertEquals("未给予相关权限!", toast());
        // After the denial, the no-data image stays shown.
        assertEquals(View.VISIBLE, denied.findViewById(R.id.ivAlbumPlayNoData).getVisibility());
        grant();
        File video = video(app.getCacheDir(), "a.mp4");
        // The duration is in milliseconds: 3000 shows as "00:03" on the row.
        FakeMediaStore.add(VIDEOS, video, 3000);
        Activity album = open(main(), R.id.tvMainAlbumPlay);
        RecyclerView list = album.findViewById(R.id.rvAlbumPlayList);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("00:03", ((TextView) list.getChildAt(0).findViewById(R.id.tvAlbumItemLength)).getText().toString());
        // In the play album, the selection mark is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ivAlbumItemSel).getVisibility());
        list.getChildAt(0).performClick();
        // Tapping the row opens the player on that file's path.
        assertEquals(video.getPath(), videoPath(next(album)));
    }

    @Test
    public void albumImport() throws Exception {
        grant();
        FakeMediaStore.add(VIDEOS, video(app.getCacheDir(), "a.mp4"), 3000);
        FakeMediaStore.add(VIDEOS, video(app.getCacheDir(), "b.mp4"), 3000);
        // The import screen is reached from the public album's add button, not from the main
        // screen.
        Activity album = open(open(main(), R.id.tvMainPublic), R.id.ivPublicAlbumAdd);
        RecyclerView list = album.findViewById(R.id.rvAlbumImportList);
        waitFor(() -> list.getChildCount() == 2);
        // Start with nothing picked only shows a toast.
        album.findViewById(R.id.ivAlbumImportStart).performClick();
        assertEquals("请选择要导入的视频", toast());
        list.getChildAt(0).performClick();
        // Each pick is followed by a short looper run, so the adapter's change is drawn before the
        // next tap or check.
        idle();
        list.getChildAt(1).performClick();
        idle();
        assertEquals(R.drawable.iv_select_on, mark(list, 1));
        album.findViewById(R.id.ivAlbumImportStart).performClick();
        // Start with picks shows the destination dialog. Choosing the private album begins the
        // copy, which is awaited through its completion toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivDialogImportToPrivacy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "导入完成".equals(toast()));
        // Both picked videos end up in the private album's folder.
        assertEquals(2, new File(PathUtils.getInternalAppFilesPath() + "/appPrivacyVideo").list().length);
        // Picks are cleared after the import, and pressing start again leaves the earlier dialog
        // closed.
        assertEquals(R.drawable.iv_select_off, mark(list, 1));
        album.findViewById(R.id.ivAlbumImportStart).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void publicAlbum() throws Exception {
        album(R.id.tvMainPublic, "/appPublicVideo", R.id.ivPublicAlbumNoData, R.id.rvPublicAlbumList,
                R.id.ivPublicAlbumSel, R.id.ivPublicAlbumAllSel, R.id.ivPublicAlbumDelete);
    }

    @Test
    public void privacyAlbum() throws Exception {
        album(R.id.tvMainPrivacy, "/appPrivacyVideo", R.id.llPrivacyAlbumEmpty, R.id.rvPrivacyAlbumList,
                R.id.ivPrivacyAlbumSel, R.id.ivPrivacyAlbumAllSel, R.id.ivPrivacyAlbumDelete);
    }

    /**
     * Shared by the public and private album tests, which differ only in the main button, the
     * folder and the view ids. The first visit sees an empty folder. Two videos are then written,
     * and the album is opened again from the same main screen.
     */
    private void album(int entry, String folder, int empty, int listId, int sel, int all, int delete) throws Exception {
        Activity main = main();
        assertEquals(View.VISIBLE, open(main, entry).findViewById(empty).getVisibility());
        File dir = new File(PathUtils.getInternalAppFilesPath() + folder);
        video(dir, "a.mp4");
        video(dir, "b.mp4");
        main.findViewById(entry).performClick();
        // Screens.next is called directly to keep the controller, which is used below to take the
        // screen through stop and restart.
        ActivityController<? extends Activity> screen = Screens.next(main, 10_000);
        Activity album = screen.get();
        RecyclerView list = album.findViewById(listId);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Tapping a row plays a file that exists on disk.
        assertTrue(new File(videoPath(next(album))).exists());
        // Enters selection mode; delete with nothing picked only shows a toast.
        album.findViewById(sel).performClick();
        album.findViewById(delete).performClick();
        assertEquals("请选择要删除的视频", toast());
        // Select-all toggles: the first tap marks every row and the second clears them.
        album.findViewById(all).performClick();
        idle();
        assertEquals(R.drawable.iv_select_on, mark(list, 1));
        album.findViewById(all).performClick();
        idle();
        assertEquals(R.drawable.iv_select_off, mark(list, 1));
        list.getChildAt(0).performClick();
        // Left and back: the reloaded grid shows nothing picked, so nothing is deleted
        screen.pause().stop().restart().start().resume();
        idle();
        // Clears earlier toasts, so the identical message asserted next must come from this delete
        // tap.
        ShadowToast.reset();
        album.findViewById(delete).performClick();
        assertEquals("请选择要删除的视频", toast());
        // Picks the first row and deletes it. A second of looper time plus polling lets the
        // background delete and reload finish, leaving one row and one file.
        list.getChildAt(0).performClick();
        album.findViewById(delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, dir.list().length);
    }

    @Test
    public void clearUp() throws Exception {
        grant();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Both pictures carry the sample video's bytes under .png names; only the name and the
        // collection matter here.
        FakeMediaStore.add(images, video(app.getCacheDir(), "a.png"), 0);
        FakeMediaStore.add(images, video(app.getCacheDir(), "b.png"), 0);
        // The video is marked as another app's, so deleting it goes through a system consent
        // request.
        FakeMediaStore.ofAnotherApp(FakeMediaStore.add(VIDEOS, video(app.getCacheDir(), "c.mp4"), 3000));
        Activity pictures = open(main(), R.id.tvMainPicClear);
        RecyclerView list = pictures.findViewById(R.id.rvAlbumClearPicList);
        waitFor(() -> list.getChildCount() == 2);
        pictures.findViewById(R.id.ivAlbumClearDelete).performClick();
        assertEquals("请选择删除项", toast());
        // Picks the first row, a.png, so b.png is the only picture left after the delete.
        list.getChildAt(0).performClick();
        pictures.findViewById(R.id.ivAlbumClearDelete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("b.png", FakeMediaStore.files(images).get(0).getName());
        Activity videos = open(main(), R.id.tvMainVideoClear);
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.rvAlbumClearVideoList)).getChildCount() == 1);
        videos.findViewById(R.id.ivAlbumClearAllSel).performClick();
        videos.findViewById(R.id.ivAlbumClearDelete).performClick();
        // Made by another app: the system asks the user, who agrees
        ShadowActivity.IntentSenderRequest asked = shadowOf(videos).getLastIntentSenderRequest();
        FakeMediaStore.approveDelete();
        // The approved delete is reported back as RESULT_OK with the request code the screen used.
        // After that, the no-data view shows and the video collection is empty.
        shadowOf(videos).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        waitFor(() -> videos.findViewById(R.id.ivAlbumClearNoData).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", toast());
        assertTrue(FakeMediaStore.files(VIDEOS).isEmpty());
    }

    @Test
    public void myEdits() throws Exception {
        Activity main = main();
        // With no saved records, the empty view shows.
        assertEquals(View.VISIBLE, open(main, R.id.tvMainMyEdit).findViewById(R.id.llMyEditEmpty).getVisibility());
        File dir = new File(PathUtils.getInternalAppFilesPath() + "/myEdit");
        List<MyEditItem> items = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            // Each record holds a name, the path of a real file in the myEdit folder, a 3000 ms
            // duration, a type label and a false flag.
            items.add(new MyEditItem(name, video(dir, name).getPath(), 3000, "视频剪辑", false));
        }
        // Stored under the List<MyEditItem> type, the same token that is used to read the records
        // back below.
        SPUtil.putObject(app, items, new TypeToken<List<MyEditItem>>() {
        }.getType());
        Activity edit = open(main, R.id.tvMainMyEdit);
        RecyclerView list = edit.findViewById(R.id.rvMyEditList);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Tapping a row plays that record's path.
        assertEquals(items.get(0).path, videoPath(next(edit)));
        list.getChildAt(0).findViewById(R.id.ivMyEditItemEdit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etDialogRenameText);
        // The rename dialog starts with the current name minus its extension.
        assertEquals("a", name.getText().toString());
        name.setText("");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        // An empty name is refused, and the dialog stays open.
        assertTrue(rename.isShowing());
        name.setText("c");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        assertEquals("修改名称成功", toast());
        // The new name keeps the old extension: "c" renames the file to c.mp4, and the row label
        // follows.
        assertTrue(new File(dir, "c.mp4").exists());
        waitFor(() -> "c".equals(((TextView) list.getChildAt(0).findViewById(R.id.ivMyEditItemName)).getText().toString()));
        // Renamed again, to the other video's name: the file keeps its name and so does the record
        list.getChildAt(0).findViewById(R.id.ivMyEditItemEdit).performClick();
        assertEquals("c", name.getText().toString());
        name.setText("b");
        rename.findViewById(R.id.ivDialogRenameRight).performClick();
        assertEquals("修改名称失败", toast());
        // The stored record still points at c.mp4 after the failed rename.
        assertEquals(new File(dir, "c.mp4").getPath(), SPUtil.<List<MyEditItem>>getObject(app,
                new TypeToken<List<MyEditItem>>() {}.getType()).get(0).path);
        edit.findViewById(R.id.ivMyEditSel).performClick();
        edit.findViewById(R.id.ivMyEditAll).performClick();
        // Saving every selected edit adds both videos to the media store.
        edit.findViewById(R.id.ivMyEditSave).performClick();
        waitFor(() -> "已保存到相册".equals(toast()));
        assertEquals(2, FakeMediaStore.files(VIDEOS).size());
        edit.findViewById(R.id.ivMyEditSel).performClick();
        edit.findViewById(R.id.ivMyEditAll).performClick();
        // Deleting every selected edit removes their files and brings back the empty view.
        edit.findViewById(R.id.ivMyEditDelete).performClick();
        waitFor(() -> edit.findViewById(R.id.llMyEditEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, dir.list().length);
    }

    private File video(File dir, String name) throws Exception {
        // Creates the folder if it is missing. Files.copy throws if the target already exists, so
        // each name can be written only once per folder.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.copy(getClass().getResourceAsStream("/sample.mp4"), file.toPath());
        return file;
    }

    private static int mark(RecyclerView list, int i) {
        // Reads the resource id that the row's selection icon drawable was created from, for
        // comparison with iv_select_on and iv_select_off.
        return shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.ivAlbumItemSel)).getDrawable()).getCreatedFromResId();
    }

    private static String videoPath(Activity play) {
        // The path handed to the player's VideoView, as recorded by its shadow.
        return shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoPath();
    }

    private static Activity open(Activity from, int id) throws Exception {
        // Waits up to 10 seconds for the screen that the click starts.
        return Screens.open(from, id, 10_000);
    }

    private static Activity next(Activity from) throws Exception {
        return Screens.next(from, 10_000).get();
    }

    private static void idle() {
        // Advances the main looper by 100 ms so that posted UI updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls the condition for up to 10 seconds.
        Screens.waitFor(10_000, done);
    }
}
