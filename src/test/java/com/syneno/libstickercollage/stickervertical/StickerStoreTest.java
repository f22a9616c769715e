/*
 * Exercises the vertical sticker store against a local HTTP server that serves files from a
 * temporary folder. Setup writes small PNGs, a zip of three images and a catalogue JSON, then
 * points StickerManager.storeUrl at the server. The first test goes from the store list to a
 * pack's detail page, downloads and applies it, passes the result back to the store, and checks
 * that an editor's sticker panel opens on that pack with its unzipped images. The second checks a
 * failed download, and the third drives StickerDownloader directly for retries and config reads;
 * the helpers poll the main looper with a timeout because downloads complete asynchronously.
 */
package com.syneno.libstickercollage.stickervertical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.Sticker;
import com.syneno.libstickercollage.stickervertical.store.StickerCache;
import com.syneno.libstickercollage.stickervertical.store.StickerDownloader;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.syneno.libstickercollage.stickervertical.ui.MaterialLibraryActivity;
import com.syneno.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1000dp")
public class StickerStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Serves files from the temporary folder; started per test in startServer and stopped in
     * stopServer.
     */
    private StickerStoreServer server;

    /** Two groups on the stand-in server: "Love" with the Bubbles pack (zip of three images), "Sky" with Stars (zip missing). */
    @Before
    public void startServer() throws Exception {
        File dir = folder.getRoot();
        // The server's root is the folder the files below are written into, so each file name
        // becomes a path under url.
        server = new StickerStoreServer(dir);
        String url = server.getUrl();
        // Every served image is an 8x8 red PNG; red only matters for telling these apart from the
        // magenta images inside the zip.
        for (String name : new String[]{"bubbles_icon", "bubbles_banner", "bubbles_cover", "bubbles_1", "stars_icon", "stars_cover"}) {
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                out.write(png(Color.RED));
            }
        }
        // Only bubbles.zip is written, so downloads of the Stars pack fail until a test copies a
        // zip into place as stars.zip.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "bubbles.zip")))) {
            for (String name : new String[]{"1.png", "2.png", "3.png"}) {
                // Entries sit under a bubbles/ folder and are magenta, so a pixel read later
                // proves a sticker came from the unpacked zip rather than a served PNG.
                zip.putNextEntry(new ZipEntry("bubbles/" + name));
                zip.write(png(Color.MAGENTA));
            }
        }
        // The pack lists three sticker names matching the zip entries, while imageCount is 1 and
        // only bubbles_1.png exists under imagePrefix.
        String bubbles = "{\"name\":\"Bubbles\",\"storeName\":\"bubbles\",\"iconUrl\":\"" + url + "bubbles_icon.png\",\"bannerUrl\":\""
                + url + "bubbles_banner.png\",\"coverUrl\":\"" + url + "bubbles_cover.png\",\"zipUrl\":\"" + url
                + "bubbles.zip\",\"imagePrefix\":\"" + url + "bubbles_\",\"imageCount\":1,\"stickers\":[\"1.png\",\"2.png\",\"3.png\"]}";
        String stars = "{\"name\":\"Stars\",\"storeName\":\"stars\",\"iconUrl\":\"" + url + "stars_icon.png\",\"coverUrl\":\""
                + url + "stars_cover.png\",\"zipUrl\":\"" + url + "stars.zip\",\"imagePrefix\":\"" + url + "stars_\",\"imageCount\":0}";
        // Bubbles appears both as a default sticker and in the Love group; the store renders this
        // catalogue as the five list rows openStore waits for.
        String catalogue = "{\"defaultStickers\":[" + bubbles + "],\"groups\":[{\"name\":\"Love\",\"priority\":1,\"stickers\":["
                + bubbles + "]},{\"name\":\"Sky\",\"priority\":2,\"stickers\":[" + stars + "]}]}";
        Files.write(new File(dir, "catalogue.json").toPath(), catalogue.getBytes(StandardCharsets.UTF_8));
        // A static field, so it must be set before any store activity or downloader is built; each
        // test's setup overwrites it with the new server's URL.
        StickerManager.storeUrl = url;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static byte[] png(int color) {
        // Builds the image in memory and encodes it as PNG; the quality value 100 has no effect
        // for PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 15 seconds, sleeping 20 ms between checks; each round idles the main
        // looper so callbacks posted by asynchronous work are delivered, otherwise the condition
        // could never become true. The assertion fails the test once the deadline passes.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Walks the view tree depth first in child order and collects the text of every TextView,
     * including its subclasses; other leaf views are skipped. It returns the list it was given so
     * a call can be used inline.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
        return into;
    }

    /** Opens the store from the panel's "add more" (for result) and waits for its list. */
    private MaterialLibraryActivity openStore() throws Exception {
        final MaterialLibraryActivity store = Robolectric.buildActivity(MaterialLibraryActivity.class,
                new Intent().putExtra("for_result", true)).setup().get();
        // Waits until the RecyclerView exists and has exactly five bound children; a catalogue
        // rendering any other row count makes this time out.
        waitFor(() -> store.findViewById(R.id.fm_rv) != null
                && ((RecyclerView) store.findViewById(R.id.fm_rv)).getChildCount() == 5);
        return store;
    }

    private StickerMaterialDetailActivity openDetail(MaterialLibraryActivity store, int position, ShadowActivity.IntentForResult[] started) {
        RecyclerView list = (RecyclerView) store.findViewById(R.id.fm_rv);
        // The position is an adapter position; findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, so callers pick one of the five bound rows.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click starts the detail for a result; the request is kept in started[0] so the
        // caller can later feed a result back to the store with receiveResult.
        started[0] = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // Builds the detail from the very intent the store sent, so any extras naming the pack
        // reach it.
        return Robolectric.buildActivity(StickerMaterialDetailActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void storeShowsGroupsDownloadsAndAppliesPackThatReachesThePanel() throws Exception {
        MaterialLibraryActivity store = openStore();
        // Only membership is checked, not order: group names, pack names and the Free label must
        // all appear somewhere in the rows.
        List<String> shown = texts(store.findViewById(R.id.fm_rv), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Love", "Bubbles", "Sky", "Stars", "Free")));

        // rows: carousel, "Love", Bubbles, "Sky", Stars
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Adapter position 2 is the Bubbles row.
        final StickerMaterialDetailActivity detail = openDetail(store, 2, started);
        final TextView hint = (TextView) detail.findViewById(R.id.tv_hint);
        ProgressBar progress = (ProgressBar) detail.findViewById(R.id.material_progress);
        assertEquals("Bubbles", ((TextView) detail.findViewById(R.id.tv_sticker_g_name)).getText().toString());
        assertEquals("Free", hint.getText().toString());

        // The first tap on the hint starts the download, and the progress bar is visible at once,
        // before any polling.
        hint.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The hint reads Apply only once the download has finished, at which point the bar reads
        // 100 and is hidden.
        waitFor(() -> "Apply".contentEquals(hint.getText()));
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());

        // A second tap on the same hint now applies the pack: the detail sets result 1640 and
        // saves the pack's storeName under key_smd_apply in the sp_smd preferences.
        hint.performClick();
        ShadowActivity detailShadow = shadowOf(detail);
        assertEquals(1640, detailShadow.getResultCode());
        assertEquals("bubbles", PreferenceUtil.getString(detail, "sp_smd", "key_smd_apply"));
        // Delivers the detail's result to the store together with the original request intent; the
        // store in turn sets 1638 and finishes.
        shadowOf(store).receiveResult(started[0].intent, 1640, detailShadow.getResultIntent());
        assertEquals(1638, shadowOf(store).getResultCode());
        assertTrue(store.isFinishing());

        // the editor reloads its sticker panel, which jumps to the applied group: the downloaded
        // pack, whose page shows the unzipped stickers
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        final VerStickerView panel = new VerStickerView(editor, false);
        editor.setContentView(panel);
        // Three groups are expected, and the applied pack sits at index 2.
        waitFor(() -> panel.dataSource.getCount() == 3);
        // Lays the panel out at 480x400 so the pager creates page views, then runs 300 ms of
        // posted main-looper work so the scroll to the applied group has happened before the pager
        // is checked.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 400);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        StickerGroup pack = panel.dataSource.getSticker(2);
        assertEquals("bubbles", pack.getGroupName());
        assertArrayEquals(new String[]{"1.png", "2.png", "3.png"}, pack.getStickerNames());
        ViewPager pager = (ViewPager) panel.findViewById(R.id.view_pager);
        // The pager's current item equals the pack's first page, so the panel jumped to it.
        assertEquals(pack.getPageOffset(), pager.getCurrentItem());
        StickerGroup first = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            StickerGridAdapter grid = (StickerGridAdapter) ((GridView) pager.getChildAt(i)).getAdapter();
            // Finds, among the pager's laid-out pages, the grid holding three stickers that starts
            // with 1.png.
            if (grid.getCount() == 3 && grid.getSticker(0).getName().equals("1.png")) {
                first = grid.getSticker(0);
            }
        }
        final Bitmap[] loaded = new Bitmap[1];
        // No looper run happens between this call and the read of loaded[0], so the callback is
        // expected to fire synchronously.
        first.loadBitmap(editor, new PurchasableItem.LoadCallback() {
            public void onLoaded(Bitmap bitmap) {
                loaded[0] = bitmap;
            }

            public void onFailed() {
            }
        });
        // Magenta at the centre proves the bitmap was read from the unpacked zip and not from a
        // red served image.
        assertEquals(Color.MAGENTA, loaded[0].getPixel(4, 4));
    }

    @Test
    public void serverErrorShowsDownloadError() throws Exception {
        MaterialLibraryActivity store = openStore();
        // Position 4 is the Stars row, whose zip the server does not have.
        StickerMaterialDetailActivity detail = openDetail(store, 4, new ShadowActivity.IntentForResult[1]);
        final TextView hint = (TextView) detail.findViewById(R.id.tv_hint);
        hint.performClick();
        // The failure shows twice: a toast reading "download error" and the hint text changing to
        // "Download failed".
        waitFor(() -> "download error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download failed", hint.getText().toString());
    }

    /**
     * Builds a Sticker with only names, icon and zip URL; SupportNonPublicField lets fastjson fill
     * non-public fields that have no setters.
     */
    private static Sticker pack(String storeName, String icon, String zip) {
        return JSON.parseObject("{\"name\":\"" + storeName + "\",\"storeName\":\"" + storeName + "\",\"iconUrl\":\""
                + icon + "\",\"zipUrl\":\"" + zip + "\"}", Sticker.class, Feature.SupportNonPublicField);
    }

    /** Starts a download and returns its callback counts: completed, failed. */
    private static int[] download(StickerDownloader downloader, Sticker sticker) {
        // Filled in later by the callback, so callers must poll or settle before reading the
        // counts.
        final int[] seen = new int[2];
        downloader.downloadSticker(RuntimeEnvironment.getApplication(), sticker, new StickerDownloader.DownloadCallback() {
            public void onDownloadComplete() {
                seen[0]++;
            }

            public void onDownloadProgress(int progress, int total) {
            }

            public void onDownloadFailed() {
                seen[1]++;
            }
        });
        return seen;
    }

    private static void settle() throws Exception {
        // Gives asynchronous work 300 ms to post anything late, then delivers it, so a stray extra
        // callback would show up in the counters before the next check.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void retryStartsAfreshAndConfigIsReadWhole() throws Exception {
        final StickerDownloader downloader = new StickerDownloader(RuntimeEnvironment.getApplication());
        String url = server.getUrl();
        // Directory where the downloader keeps icons, named by the MD5 of their URL, and unpacked
        // packs as storeName plus _material; the paths below are built by plain concatenation onto
        // it.
        String dir = StickerDownloader.getStickerDir(RuntimeEnvironment.getApplication());

        // a retry starts afresh: the icon of a try whose zip failed does not stand in for the
        // icon of a later try whose zip is in
        final int[] first = download(downloader, pack("stars", url + "stars_icon.png", url + "stars.zip"));
        // The first try fails on the missing zip but still caches the icon, seen as a non-empty
        // file named by the MD5 of the icon URL.
        waitFor(() -> first[1] == 1 && new File(dir + StickerCache.md5(url + "stars_icon.png")).length() > 0);
        settle();
        // Copying bubbles.zip gives stars.zip three entries, and deleting the icon makes any new
        // fetch of it fail.
        Files.copy(new File(folder.getRoot(), "bubbles.zip").toPath(), new File(folder.getRoot(), "stars.zip").toPath());
        new File(folder.getRoot(), "stars_icon.png").delete();
        final int[] retry = download(downloader, pack("stars", url + "stars_icon.png", url + "stars.zip"));
        final File material = new File(dir + "stars_material");
        // The retry's zip is unpacked once stars_material holds three files.
        waitFor(() -> material.list() != null && material.list().length == 3);
        settle();
        // No completion even though the zip was unpacked, because this try's own icon fetch fails.
        assertEquals(0, retry[0]);

        // the config is decoded whole, so a character split across two 4096-byte chunks
        // survives, and each read closes the file
        StringBuilder text = new StringBuilder("{\"sticker\":[{\"name\":\"");
        // With the ASCII prefix padded to 4095 bytes, the first é's two UTF-8 bytes land at
        // offsets 4095 and 4096, on both sides of the 4096-byte chunk boundary.
        while (text.length() < 4095) {
            text.append('a');
        }
        text.append("\u00e9\u00e9\"}]}");
        Files.write(new File(dir, "sticker.config").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(text.toString(), downloader.readConfig());
        // Counts this process's open file descriptors through /proc/self/fd, which exists on
        // Linux. The 50 reads may raise the count by fewer than 20, so a read that left its file
        // open every time would fail the check.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            downloader.readConfig();
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
    }
}
