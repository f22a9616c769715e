package com.syneno.libstickercollage.stickervertical.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syneno.libs.util.PreferenceUtil;
import com.syneno.libstickercollage.R;
import com.syneno.libstickercollage.stickervertical.store.StickerDownloader;
import com.syneno.libstickercollage.stickervertical.store.StickerManager;
import com.syneno.libstickercollage.stickervertical.store.StickerStoreEntity;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1000dp")
public class StickerStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StickerStoreServer server;

    /** Two groups on the stand-in server: "Love" with the Hearts pack (zip of three images), "Sky" with Stars (zip missing). */
    @Before
    public void startServer() throws Exception {
        File dir = folder.getRoot();
        server = new StickerStoreServer(dir);
        String url = server.getUrl();
        for (String name : new String[]{"hearts_icon", "hearts_banner", "hearts_cover", "hearts_1", "stars_icon", "stars_cover"}) {
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                out.write(png(Color.RED));
            }
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "hearts.zip")))) {
            for (String name : new String[]{"1.png", "2.png", "3.png"}) {
                zip.putNextEntry(new ZipEntry("hearts/" + name));
                zip.write(png(Color.MAGENTA));
            }
        }
        String hearts = "{\"name\":\"Hearts\",\"storeName\":\"hearts\",\"iconUrl\":\"" + url + "hearts_icon.png\",\"bannerUrl\":\""
                + url + "hearts_banner.png\",\"coverUrl\":\"" + url + "hearts_cover.png\",\"zipUrl\":\"" + url
                + "hearts.zip\",\"imagePrefix\":\"" + url + "hearts_\",\"imageCount\":1,\"stickers\":[\"1.png\",\"2.png\",\"3.png\"]}";
        String stars = "{\"name\":\"Stars\",\"storeName\":\"stars\",\"iconUrl\":\"" + url + "stars_icon.png\",\"coverUrl\":\""
                + url + "stars_cover.png\",\"zipUrl\":\"" + url + "stars.zip\",\"imagePrefix\":\"" + url + "stars_\",\"imageCount\":0}";
        String catalogue = "{\"defaultStickers\":[" + hearts + "],\"groups\":[{\"name\":\"Love\",\"priority\":1,\"stickers\":["
                + hearts + "]},{\"name\":\"Sky\",\"priority\":2,\"stickers\":[" + stars + "]}]}";
        Files.write(new File(dir, "catalogue.json").toPath(), catalogue.getBytes(StandardCharsets.UTF_8));
        StickerManager.storeUrl = url;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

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
        waitFor(() -> store.findViewById(R.id.fm_rv) != null
                && ((RecyclerView) store.findViewById(R.id.fm_rv)).getChildCount() == 5);
        return store;
    }

    private StickerMaterialDetailActivity openDetail(MaterialLibraryActivity store, int position, ShadowActivity.IntentForResult[] started) {
        RecyclerView list = (RecyclerView) store.findViewById(R.id.fm_rv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        started[0] = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(StickerMaterialDetailActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void storeShowsGroupsDownloadsAndAppliesPackThatReachesThePanel() throws Exception {
        MaterialLibraryActivity store = openStore();
        List<String> shown = texts(store.findViewById(R.id.fm_rv), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Love", "Hearts", "Sky", "Stars", "Free")));

        // rows: carousel, "Love", Hearts, "Sky", Stars
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        final StickerMaterialDetailActivity detail = openDetail(store, 2, started);
        final TextView hint = (TextView) detail.findViewById(R.id.tv_hint);
        ProgressBar progress = (ProgressBar) detail.findViewById(R.id.material_progress);
        assertEquals("Hearts", ((TextView) detail.findViewById(R.id.tv_sticker_g_name)).getText().toString());
        assertEquals("Free", hint.getText().toString());

        hint.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> "Apply".contentEquals(hint.getText()));
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());

        hint.performClick();
        ShadowActivity detailShadow = shadowOf(detail);
        assertEquals(1640, detailShadow.getResultCode());
        assertEquals("hearts", PreferenceUtil.getString(detail, "sp_smd", "key_smd_apply"));
        shadowOf(store).receiveResult(started[0].intent, 1640, detailShadow.getResultIntent());
        assertEquals(1638, shadowOf(store).getResultCode());
        assertTrue(store.isFinishing());

        // what the sticker panel loads: the downloaded pack with its unzipped stickers
        final List<StickerStoreEntity> loaded = new ArrayList<>();
        new StickerDownloader(RuntimeEnvironment.getApplication()).loadStickers(new StickerDownloader.StickerLoadCallback() {
            @Override
            public void onLoaded(List<StickerStoreEntity> stickers) {
                loaded.addAll(stickers);
            }

            @Override
            public void onLoadFailed() {
            }
        });
        waitFor(() -> !loaded.isEmpty());
        StickerStoreEntity pack = loaded.get(0);
        assertEquals("hearts", pack.getName());
        assertArrayEquals(new String[]{"1.png", "2.png", "3.png"}, pack.getStickers());
        for (String name : pack.getStickers()) {
            assertTrue(name, new File(pack.getPath() + pack.getMaterial() + "/" + name).isFile());
        }
    }

    @Test
    public void serverErrorShowsDownloadError() throws Exception {
        MaterialLibraryActivity store = openStore();
        StickerMaterialDetailActivity detail = openDetail(store, 4, new ShadowActivity.IntentForResult[1]);
        final TextView hint = (TextView) detail.findViewById(R.id.tv_hint);
        hint.performClick();
        waitFor(() -> "download error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download failed", hint.getText().toString());
    }
}
