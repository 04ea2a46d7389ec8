/*
 * Drives the wallpaper apply activity under Robolectric: each test starts it with an image address
 * in the "shareArr" extra, waits until its bitmap is decoded, then clicks buttons and checks the
 * applied wallpaper, the saved media row, the share intent or the toast. Three shadows stand in
 * for platform pieces. Media is a content provider under the media-store authority that records
 * inserted values and sends the row's output stream to a real file, Wallpaper captures the bitmap
 * given to setBitmap, and UriSpy records every file-provider URI built. reset clears the static
 * state these and the app's ad fields share, so it must run before any activity starts; await
 * pumps the main looper while background loading finishes.
 */
package com.cylalix.skull.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import androidx.core.content.FileProvider;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.*;

/** The apply screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Set_Wallpaper_ApplyTest.UriSpy.class, Set_Wallpaper_ApplyTest.Wallpaper.class})
public class Set_Wallpaper_ApplyTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    // The single media row that every insert returns; tests compare broadcast intents and share
    // extras against this exact URI.
    private static final Uri ROW = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
    // Prefix of the app's file-provider URIs; UriSpy records only URIs that start with it.
    private static final String SHARE = "content://com.cylalix.skull.lockscreen.provider/";

    /** The host's media store, which Robolectric lacks. */
    public static class Media extends ContentProvider {
        /**
         * Last values passed to insert; reset sets it to null, so it stays null when nothing was
         * saved, as the failed-load test checks.
         */
        static ContentValues values;
        /**
         * Built by insert from relative_path and _display_name under external storage; the output
         * stream registered in reset writes here, and query reports this path unless data is set.
         */
        static File file;
        /**
         * Set by the share-URI test to place the reported file under another root or outside every
         * root; reset clears it.
         */
        static String data; // _data, when a test picks it

        @Override public boolean onCreate() { return true; }
        /**
         * The parent directories are created here so the FileOutputStream opened later for ROW can
         * succeed; every insert returns the same ROW, so only the most recent saved file is
         * tracked.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            values = v;
            file = new File(Environment.getExternalStorageDirectory(), v.getAsString("relative_path") + "/" + v.getAsString("_display_name"));
            file.getParentFile().mkdirs();
            return ROW;
        }
        /**
         * Projection, selection and order are ignored: the cursor always holds one row with only
         * _data, so any lookup of the saved row's path resolves to data or file.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {data != null ? data : file.getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Robolectric 4.18.1's wallpaper shadow fails to load on SDK 35 (it names WallpaperDescription). */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Last bitmap the app applied, or null if nothing was applied; tests check it with
         * assertSame against the activity's own bitmap.
         */
        static Bitmap bitmap;
        /**
         * Stores the bitmap and reports success with 1 without touching the system wallpaper;
         * crop, backup and which are ignored.
         */
        @Implementation protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) { bitmap = b; return 1; }
    }

    /** Records the file-provider URIs built (from API 29 the share intent keeps the media URI instead). */
    @Implements(Uri.Builder.class)
    public static class UriSpy {
        /**
         * Static, so it is cleared in reset; entries stay in build order.
         */
        static final List<String> built = new ArrayList<>();
        @RealObject Uri.Builder real;

        /**
         * Calls the real build through the reflector so this shadow does not call itself, then
         * keeps only file-provider URIs, leaving media-store and file URIs out of the list.
         */
        @Implementation protected Uri build() {
            Uri u = Reflector.reflector(Real.class, real).build();
            if (u.toString().startsWith(SHARE)) built.add(u.toString());
            return u;
        }

        @ForType(Uri.Builder.class)
        interface Real { @Direct Uri build(); }
    }

    // Runs before every test; the order matters because the provider and stream supplier must be
    // in place before an activity starts saving.
    @Before
    public void reset() {
        idle(); // the app start's ad loads land first
        // Cleared after the idle so a late ad callback cannot fill them again; tests that need an
        // ad load one themselves.
        MyApp.rewardedInterstitialAd = null;
        MyApp.appOpenAd = null;
        MyApp.isLoadingRewardedInterstitial = MyApp.isLoadingAppOpen = false;
        Set_Wallpaper_Apply.isApplyRequested = false;
        Media.values = null; Media.data = null; Wallpaper.bitmap = null;
        UriSpy.built.clear();
        // FileProvider keeps its roots for the process; each test has its own external storage
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Registering under MediaStore.AUTHORITY routes the app's media inserts and queries to
        // Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // Writes to ROW go to whatever Media.file the latest insert chose; the checked IOException
        // is wrapped because the supplier cannot throw it.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(ROW, () -> {
            try { return new FileOutputStream(Media.file); } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }

    // Runs every main-looper task that is due now without moving the clock forward.
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // Polls up to 500 times with a 10 ms sleep between tries, about five seconds in all. The main
    // looper is idled before each check so results that background work posts back are delivered.
    // The sleep sits in the update clause, so the first check happens at once.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    // A 40 by 30 RGB image with one pixel set at (3, 4), as PNG bytes; that pixel and the width of
    // 40 are checked after decoding and after the JPEG save.
    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 4, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    // setup takes the activity through create, start and resume before returning it.
    private Set_Wallpaper_Apply start(String url) {
        return Robolectric.buildActivity(Set_Wallpaper_Apply.class, new Intent(app, Set_Wallpaper_Apply.class).putExtra("shareArr", url)).setup().get();
    }

    // Writes the PNG to a temporary file and starts the activity with its file URI, returning once
    // the bitmap is decoded. newFile fails on a repeated name, so each test calls this only once.
    private Set_Wallpaper_Apply loaded() throws Exception {
        File f = tmp.newFile("w.png");
        Files.write(f.toPath(), png());
        Set_Wallpaper_Apply a = start(Uri.fromFile(f).toString());
        await(() -> a.bitmap != null);
        return a;
    }

    // Appending "" turns the button's CharSequence text into a String for assertEquals.
    private static String label(Activity a) { return ((Button) a.findViewById(R.id.button_set)).getText() + ""; }

    // Sends a down then an up event, as a real key press would.
    private static void pressBack(Activity a) {
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) a.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void setWithoutAdAppliesTheLoadedImage() throws Exception {
        Set_Wallpaper_Apply a = loaded();
        // TYPE_INT_RGB has no alpha, so the decoded pixel reads back with 0xff alpha added.
        assertEquals(0xffff0000, a.bitmap.getPixel(3, 4));
        // The thumbnail shows the same Bitmap object the activity holds.
        assertSame(a.bitmap, ((BitmapDrawable) a.thumbnailView.getDrawable()).getBitmap());
        // With no rewarded ad loaded, the button shows the retrytitle string.
        assertEquals(a.getString(R.string.retrytitle), label(a));
        a.findViewById(R.id.button_set).performClick();
        pressBack(a); // ignored while the wallpaper is being applied
        assertFalse(a.isFinishing());
        // The activity finishes only after the background apply ends, and then the wallpaper holds
        // the activity's bitmap.
        await(a::isFinishing);
        assertSame(a.bitmap, Wallpaper.bitmap);
        assertEquals(a.getString(R.string.success_apply_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdArmsTheButtonThenApplies() throws Exception {
        // The ad is loaded before the activity starts so the button first offers the video.
        MyApp.loadRewardedInterstitialAd(MyApp.instance);
        await(() -> MyApp.rewardedInterstitialAd != null);
        Set_Wallpaper_Apply a = loaded();
        assertEquals(a.getString(R.string.watchVideotitle), label(a));
        a.findViewById(R.id.button_set).performClick(); // the ad is watched and earns the reward
        // After the reward, flag is set and the button switches to the apply label.
        assertTrue(a.flag);
        assertEquals(a.getString(R.string.apply_wallapper), label(a));
        await(() -> MyApp.rewardedInterstitialAd != null); // reloaded, yet the armed button applies
        // Watching the ad applies nothing by itself; only the second click does.
        assertNull(Wallpaper.bitmap);
        a.findViewById(R.id.button_set).performClick();
        await(a::isFinishing);
        assertSame(a.bitmap, Wallpaper.bitmap);
    }

    @Test
    public void failedLoadIsRetriedThreeTimes() throws Exception {
        byte[] png = png();
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, bound to loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> { // /bad always fails; /ok fails twice, then serves
            // hits counts requests on both paths: the first two requests always get 404, and later
            // ones succeed only for /ok. It is reset before /ok so its count starts again.
            boolean ok = hits.incrementAndGet() > 2 && ex.getRequestURI().getPath().equals("/ok");
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(ok ? 200 : 404, ok ? png.length : -1);
            if (ok) ex.getResponseBody().write(png);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Set_Wallpaper_Apply bad = start(base + "/bad");
            // Waits for state 3 and exactly four requests from the /bad activity.
            await(() -> bad.state == 3 && hits.get() == 4);
            // About 200 ms more of pumping gives a fifth request time to arrive if one were sent.
            for (int i = 0; i < 20; i++) { Thread.sleep(10); idle(); }
            assertEquals(4, hits.get()); // the first load and three retries, no more
            // Each of the three buttons answers with the same toast while no bitmap exists; the
            // toast list is reset first so the latest toast comes from this click.
            for (int id : new int[] {R.id.button_set, R.id.preview_btn, R.id.Scale_Btn}) {
                ShadowToast.reset();
                bad.findViewById(id).performClick();
                idle();
                assertEquals("Image not loaded yet", ShadowToast.getTextOfLatestToast());
            }
            assertNull(Media.values);

            hits.set(0);
            Set_Wallpaper_Apply ok = start(base + "/ok");
            await(() -> ok.bitmap != null);
            // /ok fails twice and then succeeds, so three requests decode the image and state goes
            // back to 0.
            assertEquals(3, hits.get());
            assertEquals(0, ok.state);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void previewSavesAJpegUnderPicturesDoor() throws Exception {
        Set_Wallpaper_Apply a = loaded();
        a.findViewById(R.id.preview_btn).performClick();
        // The save ends with the media scanner broadcast, so its arrival marks the file as
        // written.
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals("Pictures/Door", Media.values.getAsString("relative_path"));
        assertEquals("image/jpeg", Media.values.getAsString("mime_type"));
        // Intent has no value equality, so both intents are compared as URI strings.
        assertEquals(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ROW).toUri(0), shadowOf(app).getBroadcastIntents().get(0).toUri(0));
        // The saved file is JPEG even though a PNG was loaded, and its width of 40 is kept.
        assertEquals("jpeg", ImageIO.getImageReaders(ImageIO.createImageInputStream(Media.file)).next().getFormatName().toLowerCase());
        assertEquals(40, ImageIO.read(Media.file).getWidth());
        assertNull(shadowOf(app).getNextStartedActivity()); // Preview does not share
        pressBack(a);
        // Once no apply is running, back finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void scaleSavesAndOffersTheImageToShare() throws Exception {
        loaded().findViewById(R.id.Scale_Btn).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is captured in the same call
        // that checks it; the one-element array lets the lambda store it.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // On this SDK the shared stream is the media row itself.
        assertEquals(ROW, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing leaves the apply request flag unset.
        assertFalse(Set_Wallpaper_Apply.isApplyRequested);
        // the file is under both roots: the longest (door_pictures) wins
        assertEquals(Arrays.asList(SHARE + "door_pictures/" + Media.file.getName()), UriSpy.built);
    }

    @Test
    public void belowApi29TheSavedFileIsSharedThroughTheProvider() throws Exception {
        Set_Wallpaper_Apply a = loaded();
        // The permission and the public directory mapped onto external storage let the pre-29 save
        // path write a real file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // as on a device
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 28 so the app takes its older save and share path; finally restores
        // it even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            a.findViewById(R.id.Scale_Btn).performClick();
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            Uri shared = ((Intent) next[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared URI comes from the provider under external_files/DCIM/Door/ rather than
            // from the media row.
            assertTrue(shared.toString(), shared.toString().startsWith(SHARE + "external_files/DCIM/Door/"));
            // Exactly one provider URI was built, and it is the one shared.
            assertEquals(Arrays.asList(shared.toString()), UriSpy.built);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void shareUriEncodesThePathAndNeedsAConfiguredRoot() throws Exception {
        Set_Wallpaper_Apply a = loaded();
        // A path with a space and a '#' checks encoding: they come out as %20 and %23 in the
        // provider URI.
        Media.data = Environment.getExternalStorageDirectory() + "/Download/x y/z#1.jpeg";
        a.findViewById(R.id.Scale_Btn).performClick();
        await(() -> shadowOf(app).getNextStartedActivity() != null);
        assertEquals(Arrays.asList(SHARE + "external_files/Download/x%20y/z%231.jpeg"), UriSpy.built);

        // This path lies under no configured root, so FileProvider throws an
        // IllegalArgumentException.
        Media.data = tmp.getRoot() + "/elsewhere.jpeg";
        a.findViewById(R.id.Scale_Btn).performClick();
        // The exception is raised on the main looper during idling, so it surfaces from await, and
        // assertThrows catches it there.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> await(() -> false)).getMessage().startsWith("Failed to find configured root"));
    }

    @Test
    public void backButtonShowsTheAppOpenAdThenFinishes() throws Exception {
        // The app-open ad is loaded first so the back button has an ad to show.
        MyApp.loadAppOpenAd(MyApp.instance);
        await(() -> MyApp.appOpenAd != null);
        Object ad = MyApp.appOpenAd;
        Set_Wallpaper_Apply a = loaded();
        // The Back_Btn click shows the ad and finishes the activity in the same call.
        a.findViewById(R.id.Back_Btn).performClick();
        assertTrue(a.isFinishing());
        assertNotSame(ad, MyApp.appOpenAd); // the shown ad is used up
    }
}
