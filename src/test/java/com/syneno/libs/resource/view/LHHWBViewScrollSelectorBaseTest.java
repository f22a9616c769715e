/*
 * Robolectric tests of the scrolling resource selector and its adapters. A local HttpServer
 * answers /material with the file URL when the query ends in name=Warm and with 404 otherwise, and
 * it serves five bytes at /files/warm.bin. The selector gets two colour items and one online item
 * through a ResourceProvider, and every change callback is recorded. Tapping the online item makes
 * the selector query the material URL, download the file and then report a change; a failure shows
 * a toast instead. The last two tests exercise SelectItemAdapter row reuse and ImageItemAdapter
 * text on their own.
 */
package com.syneno.libs.resource.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syneno.libs.R;
import com.syneno.libs.resource.ColorResource;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.adapter.ImageItemAdapter;
import com.syneno.libs.resource.widget.SelectItemAdapter;
import com.syneno.libs.resource.provider.ResourceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class LHHWBViewScrollSelectorBaseTest {
    /**
     * Body of the downloaded file, compared byte for byte with the local copy.
     */
    private static final byte[] FILE = {1, 2, 3, 4, 5};
    private HttpServer server;
    private String base;
    /**
     * Query strings seen by /material, in order of arrival.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Each listener call stored as {resource, group, count, index}.
     */
    private final List<Object[]> changes = new ArrayList<>();
    private final Resource[] items = new Resource[3];
    private LHHWBViewScrollSelectorBase selector;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound, so
        // every URL reaches this server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The material address answers with the file's URL; unknown names get a 404.
        server.createContext("/material", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            // The selector adds &name= plus the item name to the interface's URL, as the later
            // "id=1&name=Warm" assertion shows; only Warm is known.
            boolean known = ex.getRequestURI().getQuery().endsWith("name=Warm");
            // On 404 the body is still the file URL; only the status marks the failure.
            reply(ex, known ? 200 : 404, (base + "/files/warm.bin").getBytes());
        });
        server.createContext("/files/warm.bin", ex -> reply(ex, 200, FILE));
        server.start();

        items[0] = color("red", Color.RED);
        items[1] = color("blue", Color.BLUE);
        PurchasableItem online = new PurchasableItem();
        online.setName("Warm");
        online.setSourceType(Resource.SourceType.ONLINE);
        items[2] = online;

        selector = new LHHWBViewScrollSelectorBase(RuntimeEnvironment.getApplication(), null);
        selector.setWBOnResourceChangedListener((resource, group, count, index) ->
                changes.add(new Object[]{resource, group, count, index}));
        selector.setWBMaterialUrlInterface(() -> base + "/material?id=1");
        // The provider hands out the array's objects themselves, so renaming items[2] in a test
        // changes the name the selector sends.
        selector.setDataAdapter(new ResourceProvider() {
            public Resource getResource(int index) { return items[index]; }
            public int getCount() { return items.length; }
        });
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once so each test gets its own.
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        // The content length is declared before the body is written; closing the stream completes
        // the exchange.
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static ColorResource color(String name, int color) {
        ColorResource c = new ColorResource();
        c.setName(name);
        c.setColor(color);
        return c;
    }

    private View cell(int i, int id) {
        return selector.listView.getItemView(i).findViewById(id);
    }

    private int iconPixel(int i, int x, int y) {
        // Measure and layout give the icon a non-zero size first; Bitmap.createBitmap throws on a
        // zero width or height.
        selector.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        selector.layout(0, 0, 400, 80);
        View icon = cell(i, R.id.item_icon);
        Bitmap b = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private void waitFor(int changeCount) throws InterruptedException {
        // Stops on the expected number of changes, on any toast (the failure path), or after about
        // 5 s.
        for (int i = 0; i < 250 && changes.size() < changeCount && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void listsSelectsAndDownloadsOnlineResource() throws Exception {
        // Three rows; the blue item's icon background is its colour, and the online item shows the
        // download badge.
        assertEquals(3, selector.listView.getAdapter().getCount());
        assertEquals(Color.BLUE, ((ColorDrawable) cell(1, R.id.item_icon).getBackground()).getColor());
        assertEquals(View.VISIBLE, cell(2, R.id.imageDownload).getVisibility());

        // A colour item reports at once, with no wait.
        selector.listView.getItemView(1).performClick();
        assertEquals(1, changes.size());
        assertSame(items[1], changes.get(0)[0]);
        // Count 3 and index 1; the group value in slot 1 is not checked.
        assertEquals(3, changes.get(0)[2]);
        assertEquals(1, changes.get(0)[3]);
        // the tapped cell gets the selection border, the others keep their plain colour
        assertEquals(Color.rgb(0, 235, 232), iconPixel(1, 1, 26));
        assertEquals(Color.BLUE, iconPixel(1, 26, 26));
        assertEquals(Color.RED, iconPixel(0, 1, 26));

        selector.listView.getItemView(2).performClick();
        // The progress bar appears right after the click, before the download finishes.
        assertEquals(View.VISIBLE, cell(2, R.id.progressBar).getVisibility());
        waitFor(2);
        // Confirms the name was added to the interface's query.
        assertEquals("id=1&name=Warm", queries.get(0));
        assertEquals(2, changes.size());
        assertSame(items[2], changes.get(1)[0]);
        assertEquals(2, changes.get(1)[3]);
        // The downloaded bytes must be stored where getLocalFile points.
        File file = ((PurchasableItem) items[2]).getLocalFile(RuntimeEnvironment.getApplication());
        assertArrayEquals(FILE, Files.readAllBytes(file.toPath()));
        assertEquals(View.INVISIBLE, cell(2, R.id.progressBar).getVisibility());
    }

    @Test
    public void failedRequestReportsDownloadFailed() throws Exception {
        // Renaming the online item makes the server answer 404.
        items[2].setName("Cold");
        selector.listView.getItemView(2).performClick();
        waitFor(1);
        assertEquals("Download failed!", ShadowToast.getTextOfLatestToast());
        // On failure no change is reported, the download badge stays and the progress bar is
        // hidden.
        assertTrue(changes.isEmpty());
        assertEquals(View.VISIBLE, cell(2, R.id.imageDownload).getVisibility());
        assertEquals(View.INVISIBLE, cell(2, R.id.progressBar).getVisibility());
    }

    @Test
    public void recycledRowShowsOnlyItsNewItem() throws Exception {
        // A resource whose loadBitmap returns a 4x4 bitmap; enabled is set in an instance
        // initializer.
        Resource slow = new Resource() {
            { enabled = true; }
            @Override
            public Bitmap loadBitmap() {
                return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            }
        };
        SelectItemAdapter adapter = new SelectItemAdapter(RuntimeEnvironment.getApplication(),
                new Resource[]{slow, color("blue", Color.BLUE)});
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The row is built for the slow item, then rebound to the blue item at once.
        View row = adapter.getView(0, null, parent);
        // the row is reused for the blue item before the first item's thumbnail arrives
        adapter.getView(1, row, parent);
        // About 0.5 s of idling, enough for a pending thumbnail to be delivered.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A null bitmap shows that the first item's late thumbnail did not land in the row now
        // showing the blue item.
        assertNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getBitmap());
        // Progress for item 0 must not appear in the row, since it now shows item 1.
        adapter.showProgress(0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void imageItemAdapterShowsEntryTextInItsColour() {
        Map<String, Object> entry = new HashMap<>();
        // "3_Warm" is shown as "Warm": the part up to the underscore is dropped.
        entry.put("text", "3_Warm");
        entry.put("textColor", Color.RED);
        ImageItemAdapter adapter = new ImageItemAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(entry), 40, 40);
        // getView is called with a null parent.
        TextView text = adapter.getView(0, null, null).findViewById(R.id.item_text);
        assertEquals("Warm", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }
}
