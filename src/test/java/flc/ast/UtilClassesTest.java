/*
 * Calls the public methods of NativeUtils, VideoUtils, RulerView and ImgEditUtils directly and
 * compares results with values worked out by hand. Log output is read through ShadowLog, a small
 * provider answers device id queries, a Canvas subclass records the ruler's lines and texts, and
 * temporary files hold a plain zip and one with an extra signing block inserted. The tests share
 * no state beyond Robolectric's environment.
 */
package flc.ast;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.selranor.bottomtrackviewlib.utils.VideoUtils;
import com.unity3d.services.ads.webplayer.WebPlayerEntry;
import com.unity3d.services.store.StoreError;
import com.unity3d.services.store.StoreEvent;
import com.unity3d.services.store.core.StoreErrorReport;
import com.valtaza.imgedit.utils.ImgEditUtils;
import com.zalvolio.ruler.RulerView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.SocketFactory;

import Jni.NativeUtils;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Protocol;
import okhttp3.Route;

/** The four utility classes that no screen uses: each public call's job. */
@RunWith(RobolectricTestRunner.class)
public class UtilClassesTest {

    @Test
    public void nativeUtils() throws Exception {
        // 4001 characters, so the long line must be split into one chunk of 4000 and one of 1.
        char[] x = new char[4001];
        Arrays.fill(x, 'x');
        // Priority 5 is logged as WARN, since Log.WARN is 5; the text splits at newlines into "a",
        // an empty line and the long line, which is cut into chunks of at most 4000, giving four
        // entries under the OkHttp tag.
        NativeUtils.logLong(5, "a\n\n" + new String(x), null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OkHttp");
        assertEquals(4, logs.size());
        assertEquals(Arrays.asList("a", "", 4000, 1), Arrays.asList(logs.get(0).msg, logs.get(1).msg,
                logs.get(2).msg.length(), logs.get(3).msg.length()));
        assertEquals(Log.WARN, logs.get(0).type);
        NativeUtils.logLong(3, "b", null);
        // The fifth entry is "b", logged at priority 3, which is Log.DEBUG.
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("OkHttp").get(4).type);

        // The buffer holds three floats, so putting three moves its position to 3.
        assertEquals(3, NativeUtils.allocFloatBuffer(3).put(new float[]{1, 2, 3}).position());
        // Expected pairs: -1 stays -1, 2 becomes 3, 12 becomes 17, and 0x40000000 is capped at
        // Integer.MAX_VALUE.
        assertEquals(Arrays.asList(-1, 3, 17, Integer.MAX_VALUE), Arrays.asList(NativeUtils.newCapacity(-1),
                NativeUtils.newCapacity(2), NativeUtils.newCapacity(12), NativeUtils.newCapacity(0x40000000)));

        // A zip, then the same zip with an APK Signing Block holding the channel before its central directory.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // A zip with a single one-byte entry.
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("a"));
            z.write(1);
        }
        byte[] zip = bo.toByteArray();
        File plain = File.createTempFile("plain", ".apk");
        Files.write(plain.toPath(), zip);
        // Without a signing block there is no channel to read.
        assertNull(NativeUtils.readChannel(plain));

        byte[] v = "channel".getBytes();
        // Block layout: 8-byte size excluding this first field, then a pair of 8-byte length,
        // 4-byte id and value, the size again and the 16-byte magic; for "channel" (7 bytes) that
        // is 51 bytes, size 43 and pair length 11.
        ByteBuffer blk = ByteBuffer.allocate(44 + v.length).order(ByteOrder.LITTLE_ENDIAN);
        blk.putLong(36 + v.length).putLong(4 + v.length).putInt(1903654775).put(v)
                .putLong(36 + v.length).put("APK Sig Block 42".getBytes());
        ByteBuffer zb = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // With no zip comment, the end-of-central-directory record is the last 22 bytes and its
        // central directory offset field sits 6 bytes before the end.
        int cd = zb.getInt(zip.length - 6);
        // The central directory moves back by the inserted block's 51 bytes, so its recorded
        // offset must grow by the same amount.
        zb.putInt(zip.length - 6, cd + blk.capacity());
        File signed = File.createTempFile("signed", ".apk");
        try (FileOutputStream out = new FileOutputStream(signed)) {
            // Entries first, then the block, then the central directory and end record, so the
            // block sits directly before the central directory.
            out.write(zip, 0, cd);
            out.write(blk.array());
            out.write(zip, cd, zip.length - cd);
        }
        assertEquals("channel", NativeUtils.readChannel(signed));
    }

    @Test
    public void videoUtils() {
        // Milliseconds become mm:ss, or hh:mm:ss from one hour on: negatives show 00:00, 59999 is
        // cut to 00:59, and 3725000 is 1 h 2 min 5 s.
        assertEquals(Arrays.asList("00:00", "00:00", "00:59", "59:59", "01:02:05"), Arrays.asList(
                VideoUtils.formatTime(-5), VideoUtils.formatTime(0), VideoUtils.formatTime(59999),
                VideoUtils.formatTime(3599000), VideoUtils.formatTime(3725000)));

        Application app = RuntimeEnvironment.getApplication();
        // While external storage is not mounted, the cache folder sits under the app's internal
        // cache.
        assertEquals(new File(app.getCacheDir(), "video-cache"), VideoUtils.getVideoCacheDir(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache");
        // Once storage is mounted, the external app cache is used, and the call must also create
        // it.
        assertEquals(new File(cache, "video-cache"), VideoUtils.getVideoCacheDir(app));
        assertTrue(cache.isDirectory());

        // Kotlin classes of primitives map to their boxed Java classes, void to Void; other
        // classes stay as they are.
        assertEquals(Integer.class, VideoUtils.toBoxedClass(JvmClassMappingKt.getKotlinClass(int.class)));
        assertEquals(Void.class, VideoUtils.toBoxedClass(JvmClassMappingKt.getKotlinClass(void.class)));
        assertEquals(String.class, VideoUtils.toBoxedClass(JvmClassMappingKt.getKotlinClass(String.class)));
    }

    @Test
    public void rulerView() {
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication());
        // Pixels per millimetre from the ruler's horizontal density: 25.4 mm per inch.
        float pxPerMm = ruler.dm.xdpi / 25.4f;
        // The first pass lays the ruler out wider than tall and the second taller than wide, so
        // both orientations draw the same ticks.
        for (int across = 0; across < 2; across++) {
            List<float[]> lines = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            // Captures drawn lines and texts instead of painting them.
            Canvas canvas = new Canvas() {
                @Override
                public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                    lines.add(new float[]{x0, y0, x1, y1});
                }

                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                }
            };
            // 100.5 mm long, 20 mm thick: ticks 0 to 100 mm, labels 0 to 10 cm, then the unit.
            int len = Math.round(100.5f * pxPerMm), thick = Math.round(20 * pxPerMm);
            // 100.5 mm lets the 100 mm tick fit, giving ticks 0 to 100, that is 101 lines.
            if (across == 0) ruler.layout(0, 0, len, thick);
            else ruler.layout(0, 0, thick, len);
            ruler.draw(canvas);
            assertEquals(101, lines.size());
            assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "单位：cm"), texts);
            float[] cm1 = lines.get(10), mm13 = lines.get(13);
            // Index 0 holds x along a horizontal ruler; index 1 holds y along a vertical one.
            int pos = across == 0 ? 0 : 1;
            assertEquals(10 * pxPerMm, cm1[pos], 1);
            // Start and end share the position along the ruler, so each tick runs straight across
            // it.
            assertEquals(cm1[pos], cm1[pos + 2], 0);
            assertEquals(Arrays.asList(30f, 15f, 22f), Arrays.asList(cm1[3 - pos], mm13[3 - pos], lines.get(5)[3 - pos]));
        }
    }

    @Test
    public void imgEditUtils() throws Exception {
        // The default instance keeps entries in a map that getEntry and removeEntry use.
        ImgEditUtils cache = ImgEditUtils.getDefaultInstance();
        WebPlayerEntry entry = new WebPlayerEntry();
        ((Map<String, WebPlayerEntry>) cache.data).put("p", entry);
        assertSame(entry, cache.getEntry("p"));
        cache.removeEntry("p");
        assertNull(cache.getEntry("p"));

        // This instance keeps routes in a set; removing a different but equal Route object must
        // still empty it.
        ImgEditUtils routes = new ImgEditUtils(4);
        Address address = new Address("localhost", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, null, Arrays.asList(Protocol.HTTP_1_1), Arrays.asList(ConnectionSpec.CLEARTEXT),
                ProxySelector.getDefault());
        Route route = new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("localhost", 80));
        ((Set<Route>) routes.data).add(route);
        routes.removeRoute(new Route(address, Proxy.NO_PROXY, InetSocketAddress.createUnresolved("localhost", 80)));
        assertTrue(((Set<?>) routes.data).isEmpty());

        // Each exception type maps to its own StoreError, and an unmatched type falls back to
        // UNKNOWN_ERROR.
        Exception[] errors = {new NoSuchMethodException(), new IllegalAccessException(), new JSONException(""),
                new InvocationTargetException(null), new ClassNotFoundException(), new RuntimeException()};
        List<StoreError> codes = new ArrayList<>();
        for (Exception e : errors) codes.add(cache.toErrorCode(e));
        assertEquals(Arrays.asList(StoreError.NO_SUCH_METHOD, StoreError.ILLEGAL_ACCESS, StoreError.JSON_ERROR,
                StoreError.INVOCATION_TARGET, StoreError.CLASS_NOT_FOUND, StoreError.UNKNOWN_ERROR), codes);

        // Answers the device id queries ImgEditUtils makes under this authority.
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        ImgEditUtils ids = new ImgEditUtils(RuntimeEnvironment.getApplication());
        // Type 1 asks for "IdentifierId/VAID_" plus the package, type 3 for "IdentifierId/UDID",
        // and the unknown type 9 gives null.
        assertEquals("IdentifierId/VAID_pkg", ids.queryDeviceId(1, "pkg"));
        assertEquals("IdentifierId/UDID", ids.queryDeviceId(3, "pkg"));
        assertNull(ids.queryDeviceId(9, "pkg"));

        StoreErrorReport[] got = new StoreErrorReport[1];
        // The listener gets a report carrying the exception's message, the code and the error.
        new ImgEditUtils(error -> got[0] = error).reportError(new StoreEvent(), StoreError.JSON_ERROR, 7, new Exception("m"));
        assertEquals(Arrays.asList("m", 7, StoreError.JSON_ERROR), Arrays.asList(got[0].message, got[0].code, got[0].error));

        // A row-major 3x3 matrix scaling by 2 and 5 and moving by 4 and 10; its inverse scales by
        // 0.5 and 0.2 and moves by -4/2 = -2 and -10/5 = -2.
        float[] inverse = (float[]) new ImgEditUtils(new float[]{2, 0, 4, 0, 5, 10, 0, 0, 1}).invert().data;
        assertArrayEquals(new float[]{0.5f, 0, -2, 0, 0.2f, -2, 0, 0, 1}, inverse, 1e-6f);
    }

    /** Stands in for the phone's id provider: each row's value is the asked path. */
    public static class IdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"value"});
            // One row whose value is the URI path without its leading slash; for example
            // .../IdentifierId/UDID gives "IdentifierId/UDID".
            c.addRow(new Object[]{uri.getPath().substring(1)});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
