/*
 * Robolectric tests for the cast page hosted in MainActivity and for the picture, video and music
 * screens it opens. A cast is checked through the last message logged under the LelinkSourceSDK
 * tag, of the form "startPlayMedia type N: path". In these tests, 101 marks audio, 102 video and
 * 103 pictures. Casts are stored as a MediaRecord list through SPUtil, which the tests seed and
 * read back. setUp sets two receivers in the property, clears the static CastManager instance,
 * installs the fake media store and grants the media read permissions.
 */
package flc.ast;

import static flc.ast.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.valtaza.cast.screen.CastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import flc.ast.activity.ProMusicActivity;
import flc.ast.activity.ProPictureActivity;
import flc.ast.activity.ProVideoActivity;
import flc.ast.activity.SelProPicActivity;
import flc.ast.adapter.MusicAdapter;
import flc.ast.adapter.SelProPicAdapter;
import flc.ast.bean.MediaRecord;
import flc.ast.fragment.ProFragment;
import stark.common.basic.utils.SPUtil;
import wech.yise.bvxz.R;

/** The cast page in MainActivity and its casting screens; receivers come from "cast.receivers". */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * The record list's type, shared by every write and read through SPUtil.
     */
    private static final Type RECORDS = new TypeToken<List<MediaRecord>>() {}.getType();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ProFragment page;

    @Before
    public void setUp() {
        // Set again before each test, because one test changes the property to an empty list.
        System.setProperty("cast.receivers", "TV1,TV2");
        CastManager.instance = null;
        FakeMediaStore.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * Builds MainActivity, finds the cast page in its flMainPro container, and waits until the
     * page reports its screen set up.
     */
    private void openPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (ProFragment) main.getSupportFragmentManager().findFragmentById(R.id.flMainPro);
        waitFor(() -> page.isScreenInit);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls the condition for up to 2 seconds.
        Screens.waitFor(2_000, done);
    }

    private static void sleep(long ms) {
        try {
            // Sleeps in real time, not looper time; an interrupt fails the test as an
            // AssertionError.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080×1920 so its rows are bound. A position outside
        // the laid-out area has no holder, so itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String lastCast() {
        // The newest message under the tag; with nothing logged, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LelinkSourceSDK");
        return logs.get(logs.size() - 1).msg;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(View button, Activity from) throws Exception {
        // Clicks the button, takes the intent the click started from the given screen, and starts
        // it through Screens.start. The unchecked cast fails only where the caller assigns a
        // different screen type.
        button.performClick();
        return (T) Screens.start(shadowOf(from).getNextStartedActivity()).get();
    }

    private void search() {
        // Waits until the dialog's result view shows.
        page.mDataBinding.ivProSearch.performClick();
        waitFor(() -> page.dialogResult.getVisibility() == View.VISIBLE);
    }

    private RecyclerView deviceList() {
        // The device list in the most recently shown dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.rvDialogDeviceList);
    }

    private void connect(int position) {
        // Searches, taps the row and presses connect, then waits until the page's connected name
        // equals that row's device name.
        search();
        row(deviceList(), position).performClick();
        page.dialogConn.performClick();
        waitFor(() -> page.connectName.equals(page.deviceAdapter.getItem(position).getName()));
    }

    private File file(String name, boolean picture) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Picture files get an 8×8 PNG; other files are left empty.
            if (picture) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pageBindsTheSdk() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (ProFragment) main.getSupportFragmentManager().findFragmentById(R.id.flMainPro);
        waitFor(() -> page.isScreenInit);
        // The first dialog shown is a ProgressDialog, already dismissed once the screen is set up.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        openPage(); // a second start in the same process finds the SDK bound
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchSelectsAndConnects() {
        openPage();
        search();
        // The two receivers come from the property.
        assertEquals(2, deviceList().getAdapter().getItemCount());
        row(deviceList(), 1).performClick();
        // A second tap on the same row deselects it, so connect refuses with a toast.
        row(deviceList(), 1).performClick();
        assertFalse(page.deviceAdapter.getItem(1).isConnect());
        page.dialogConn.performClick();
        assertEquals("请选择要连接的设备", toast());
        row(deviceList(), 1).performClick();
        page.dialogConn.performClick();
        // Until the receiver answers, nothing is cast
        page.mDataBinding.ivProPicture.performClick();
        assertEquals("请先连接设备", toast());
        // Row 1 is TV2, the second name in the property. The label switches once the connection is
        // made.
        waitFor(() -> page.mDataBinding.tvProDeviceName.getText().toString().equals("TV2"));
        assertTrue(page.isConnect);
    }

    @Test
    public void searchDialogCancelRetryAndClose() {
        openPage();
        page.mDataBinding.ivProSearch.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog. After half a second of real time and running posted work, no
        // device has been added.
        dialog.findViewById(R.id.ivDialogSearchCancel).performClick();
        assertFalse(dialog.isShowing());
        sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.deviceAdapter.getData().size());
        // close with the connected receiver tapped off disconnects it
        connect(0);
        search();
        row(deviceList(), 0).performClick();
        dialog.findViewById(R.id.ivDialogSearchClose).performClick();
        assertFalse(page.isConnect);
        // The page's flag drops at once, while the manager's connected service is polled until it
        // is cleared.
        waitFor(() -> CastManager.instance.connectedService == null);
        // an empty list: the connect button searches again
        System.setProperty("cast.receivers", "");
        search();
        page.dialogConn.performClick();
        // With no receivers found, connect brings back the search view, and searching runs again
        // until the result view shows.
        assertEquals(View.VISIBLE, page.dialogSearch.getVisibility());
        waitFor(() -> page.dialogResult.getVisibility() == View.VISIBLE);
    }

    @Test
    public void networkLabel() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Reports an active, connected Wi-Fi network whose connection info carries the SSID
        // HomeNet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        openPage();
        TextView label = page.mDataBinding.tvProNet;
        // Each tap reads the network state into the label again.
        label.performClick();
        assertEquals("HomeNet", label.getText().toString());
        shadowOf(wifi).setSSID("<unknown ssid>");
        // The placeholder SSID shows the unknown-network label, and no active network shows the
        // not-connected label.
        label.performClick();
        assertEquals("未知网络", label.getText().toString());
        shadowOf(cm).setActiveNetworkInfo(null);
        label.performClick();
        assertEquals("未连接wifi", label.getText().toString());
    }

    @Test
    public void networkLabelDenied() {
        openPage();
        page.mDataBinding.tvProNet.performClick();
        // Location is not granted here, so the tap requests it. -1 is
        // PackageManager.PERMISSION_DENIED, and the label then asks to be tapped for the
        // permission.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals("点我获取权限", page.mDataBinding.tvProNet.getText().toString());
    }

    @Test
    public void recordsListNewestFirstAndCast() throws Exception {
        File pic = file("a.png", true), song = file("b.mp3", false);
        // Three records are stored in this order. /gone.mp4 has no file, so only two rows show,
        // and the last one stored, the song, comes first.
        SPUtil.putObject(app, Arrays.asList(new MediaRecord(pic.getPath(), 0, "", "0", false),
                new MediaRecord("/gone.mp4", 0, "", "1", false), new MediaRecord(song.getPath(), 0, "b", "2", false)), RECORDS);
        openPage();
        RecyclerView list = page.mDataBinding.rvProRecord;
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // Before a connection, a row tap only shows a toast.
        assertEquals("请先连接投屏设备", toast());
        connect(0);
        row(list, 0).performClick();
        // Row 0, the song, casts as type 101, and row 1, the picture, casts as 103.
        assertEquals("startPlayMedia type 101: " + song, lastCast());
        row(list, 1).performClick();
        assertEquals("startPlayMedia type 103: " + pic, lastCast());
    }

    @Test
    public void pictureCast() throws Exception {
        for (String name : new String[]{"p1.png", "p2.png", "p3.png"}) {
            FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file(name, true), 0);
        }
        openPage();
        page.mDataBinding.ivProPicture.performClick();
        // Without a connection, the picture button only shows a toast.
        assertEquals("请先连接设备", toast());
        connect(0);
        SelProPicActivity sel = open(page.mDataBinding.ivProPicture, main);
        RecyclerView list = sel.mDataBinding.rvSelProList;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        sel.mDataBinding.ivSelProStart.performClick();
        assertEquals("请选择要投屏的图片", toast());
        // Picks the first and third pictures.
        row(list, 0).performClick();
        row(list, 2).performClick();
        SelProPicAdapter adapter = (SelProPicAdapter) list.getAdapter();
        ProPictureActivity pro = open(sel.mDataBinding.ivSelProStart, sel);
        ViewPager pager = pro.mDataBinding.banner.getViewPager();
        int start = pager.getCurrentItem();
        // Opening the cast screen stores one record per picked picture.
        assertEquals(2, SPUtil.<List<MediaRecord>>getObject(app, RECORDS).size());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The first pick is cast after half a second.
        assertEquals("startPlayMedia type 103: " + adapter.getItem(0).path, lastCast());
        pro.mDataBinding.ivProPicNext.performClick();
        // Next moves the banner one page from wherever it started.
        assertEquals(start + 1, pager.getCurrentItem());
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        pro.mDataBinding.banner.getViewPager().computeScroll(); // the frame the host never draws
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Once the scroll settles, the second pick, the store's third picture, is cast.
        assertEquals("startPlayMedia type 103: " + adapter.getItem(2).path, lastCast());
        pro.mDataBinding.ivProPicLast.performClick();
        // Last returns to the starting page.
        assertEquals(start, pager.getCurrentItem());
    }

    @Test
    public void videoCast() throws Exception {
        File video = file("v.mp4", false);
        FakeMediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, 3000);
        openPage();
        connect(0);
        ProVideoActivity pro = open(page.mDataBinding.ivProVideo, main);
        RecyclerView list = pro.mDataBinding.rvVideoList;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        pro.mDataBinding.ivProVideoStart.performClick();
        assertEquals("请选择要投屏的视频", toast());
        row(list, 0).performClick();
        pro.mDataBinding.ivProVideoStart.performClick();
        // The picked video casts as type 102, and its 3000 ms duration is stored in the first
        // record.
        assertEquals("startPlayMedia type 102: " + video, lastCast());
        assertEquals(3000, SPUtil.<List<MediaRecord>>getObject(app, RECORDS).get(0).duration);
    }

    @Test
    public void musicCast() throws Exception {
        File song = file("s.mp3", false), bad = file("t.mp3", false);
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, 3000);
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, bad, 3000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song.getPath())),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(bad.getPath())), new IOException("unsupported"));
        openPage();
        connect(0);
        ProMusicActivity pro = open(page.mDataBinding.ivProMusic, main);
        RecyclerView list = pro.mDataBinding.rvMusicList;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        MusicAdapter adapter = (MusicAdapter) list.getAdapter();
        // The test does not rely on row order, so the song's row is found by its path.
        int good = adapter.getItem(0).path.equals(song.getPath()) ? 0 : 1;
        pro.mDataBinding.ivProMusicStart.performClick();
        assertEquals("请选择要投屏的音频", toast());
        row(list, good).findViewById(R.id.ivMusicItemPlay).performClick();
        // The play icon toggles preview playback on and off.
        assertTrue(adapter.getItem(good).playing);
        row(list, good).findViewById(R.id.ivMusicItemPlay).performClick();
        assertFalse(adapter.getItem(good).playing);
        // A file the player cannot open: nothing plays
        row(list, 1 - good).findViewById(R.id.ivMusicItemPlay).performClick();
        assertFalse(adapter.getItem(1 - good).playing);
        // Tapping the row body picks the song for casting. The cast is logged as type 101, and the
        // song is stored as a record of type "2".
        row(list, good).findViewById(R.id.llMusicItem).performClick();
        pro.mDataBinding.ivProMusicStart.performClick();
        assertEquals("startPlayMedia type 101: " + song, lastCast());
        assertEquals("2", SPUtil.<List<MediaRecord>>getObject(app, RECORDS).get(0).type);
    }
}
