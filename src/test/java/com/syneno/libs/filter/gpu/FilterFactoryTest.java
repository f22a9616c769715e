/*
 * Robolectric tests of FilterFactory. Each GPUFilterType becomes a filter, for some types a
 * FilterGroup of steps, which is applied to small solid-colour bitmaps. The filters run either
 * synchronously through GPUFilterHelper or through GpuFilterApplier and AsyncFilterTask, which
 * hand the result to a FilterCallback. Expected pixel values are worked out from the filter
 * settings, with a tolerance of 1 where rounding matters. The asynchronous tests poll with short
 * sleeps and idle the main looper each round, so callbacks posted there get to run.
 */
package com.syneno.libs.filter.gpu;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syneno.libs.filter.callback.FilterCallback;
import com.syneno.libs.filter.gpu.father.FilterGroup;
import com.syneno.libs.filter.gpu.father.GPUImageFilter;
import com.syneno.libs.filter.gpu.lut.LutFilter;
import com.syneno.libs.filter.gpu.vignette.RadialBlurFilter;
import com.syneno.libs.filter.gpu.vignette.VignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterFactoryTest {
    /**
     * Application context shared by every createFilter call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap image(int color) {
        // A uniform 40x40 image makes any pixel representative, except under vignettes, which vary
        // with position.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private Bitmap apply(Bitmap in, GPUFilterType type) {
        return GPUFilterHelper.applyFilter(in, FilterFactory.createFilter(context, type), true);
    }

    private List<GPUImageFilter> group(GPUFilterType type) {
        // The cast throws ClassCastException for a type whose filter is not a FilterGroup.
        return ((FilterGroup) FilterFactory.createFilter(context, type)).getFilters();
    }

    /** The red, green and blue that one step of a group makes of a black image. */
    private static int[] black(GPUImageFilter step) {
        // The step runs alone on black, not after the group's earlier steps, so the result is that
        // step's own output floor; (0,0) is enough because the image is uniform.
        int p = GPUFilterHelper.applyFilter(image(Color.BLACK), step, false).getPixel(0, 0);
        return new int[]{Color.red(p), Color.green(p), Color.blue(p)};
    }

    @Test
    public void noFilterKeepsThePixelsInANewBitmap() {
        Bitmap in = image(Color.rgb(200, 100, 50));
        Bitmap out = apply(in, GPUFilterType.NOFILTER);
        // NOFILTER returns a distinct bitmap with identical pixels.
        assertNotSame(in, out);
        assertEquals(Color.rgb(200, 100, 50), out.getPixel(20, 20));
    }

    @Test
    public void adjustGroupDesaturatesThenDoublesContrast() {
        // FILM_B5: saturation toSaturation(-100), then contrast toContrast(100)
        int p = apply(image(Color.rgb(200, 100, 50)), GPUFilterType.FILM_B5).getPixel(5, 5);
        // Equal channels show that saturation -100 left a pure grey; 0.4226 times 255 is about
        // 107.8, hence 108 within 1.
        assertEquals(Color.red(p), Color.green(p));
        assertEquals(Color.green(p), Color.blue(p));
        // luminance 0.4613, contrast 2 about 0.5 -> 0.4226
        assertEquals(108, Color.red(p), 1);
    }

    @Test
    public void eachLevelsStepIsInTheGroupWithItsOwnSettings() {
        // the output low ends: LOMO9 34/255 after its curve, SWEET_PRIMUEM 33/255 after the screen blend
        assertArrayEquals(new int[]{34, 34, 34}, black(group(GPUFilterType.LOMO9).get(1)));
        // get(n) picks a step by its position in the group, so these indices must follow any
        // change to a group's step order.
        assertArrayEquals(new int[]{33, 33, 33}, black(group(GPUFilterType.SWEET_PRIMUEM).get(4)));
        // LOMO15: 29/255, then 22/255 after the curve
        List<GPUImageFilter> lomo15 = group(GPUFilterType.LOMO15);
        assertArrayEquals(new int[]{29, 29, 29}, black(lomo15.get(0)));
        assertArrayEquals(new int[]{22, 22, 22}, black(lomo15.get(2)));
        // SWEET_WAKE_UP: 35/255, then blue alone 53/255, then only a green middle
        List<GPUImageFilter> wakeUp = group(GPUFilterType.SWEET_WAKE_UP);
        assertArrayEquals(new int[]{35, 35, 35}, black(wakeUp.get(1)));
        // Only blue is lifted; red and green stay at 0.
        assertArrayEquals(new int[]{0, 0, 53}, black(wakeUp.get(2)));
        // FILM_TONING_RUST: 10/255, then red 22/255 and blue 4/255
        List<GPUImageFilter> rust = group(GPUFilterType.FILM_TONING_RUST);
        assertArrayEquals(new int[]{10, 10, 10}, black(rust.get(1)));
        // Red and blue are lifted by different amounts, and green stays at 0.
        assertArrayEquals(new int[]{22, 0, 4}, black(rust.get(2)));
    }

    @Test
    public void lomo26BalanceShiftsTheHighlightsTowardsBlue() {
        // highlights {0, 0, 0.175}: a light grey gains blue and keeps red level with green
        int p = GPUFilterHelper.applyFilter(image(Color.rgb(200, 200, 200)), group(GPUFilterType.LOMO26).get(0), false).getPixel(0, 0);
        // Red and green must stay within 2 of each other, and blue must rise more than 20 above
        // red.
        assertEquals(Color.green(p), Color.red(p), 2);
        assertTrue(Color.blue(p) > Color.red(p) + 20);
    }

    @Test
    public void colourBlendShiftsEachChannelTowardsTheColour() {
        // LOMO13: soft light with -9652759 (0x6C, 0xB5, 0xE9), then a lens vignette off the centre
        int p = apply(image(Color.rgb(128, 128, 128)), GPUFilterType.LOMO13).getPixel(20, 20);
        // The centre pixel (20,20) of a mid-grey 128 image is read. Soft light on a half-level
        // base moves each channel toward the blend colour, so red (0x6C, below 0x80) falls while
        // green and blue rise, blue the most.
        assertTrue(Color.red(p) < 128);
        assertTrue(Color.green(p) > 128);
        assertTrue(Color.blue(p) > Color.green(p));
    }

    @Test
    public void vignettesChangeTheEdgesOnly() {
        // Despite its name, the result comes from a white input: the centre stays white and the
        // corner is darkened below 20.
        Bitmap black = apply(image(Color.WHITE), GPUFilterType.VIGNETTE);
        assertEquals(Color.WHITE, black.getPixel(20, 20));
        assertTrue(Color.red(black.getPixel(0, 0)) < 20);
        // brightness +0.12 at the centre, -0.3 beyond radius 0.75
        Bitmap bright = apply(image(Color.rgb(100, 100, 100)), GPUFilterType.VIGNETTE_BRIGHTNESS);
        // 100 + 0.12 × 255 = 130.6, so the centre reads 131 within 1.
        assertEquals(131, Color.red(bright.getPixel(20, 20)), 1);
        // Beyond the radius, 100 - 0.3 × 255 = 23.5; the check only requires less than 100 - 63.75
        // = 36.25.
        assertTrue(Color.red(bright.getPixel(0, 0)) < 100 - 0.25f * 255);
    }

    @Test
    public void asyncApplierDeliversTheFilteredBitmap() throws Exception {
        final Bitmap[] result = new Bitmap[1];
        GpuFilterApplier.applyFilter(image(Color.rgb(200, 100, 50)),
                FilterFactory.createFilter(context, GPUFilterType.FILM_B5), new FilterCallback() {
                    @Override
                    public void onBitmapProcessed(Bitmap bitmap) {
                        result[0] = bitmap;
                    }
                });
        // Polls at most 500 times 10 ms, about 5 s. On timeout result[0] stays null and the next
        // line throws NullPointerException.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The same FILM_B5 value as the synchronous test: red and blue both 108 within 1.
        assertEquals(108, Color.red(result[0].getPixel(5, 5)), 1);
        assertEquals(108, Color.blue(result[0].getPixel(5, 5)), 1);
    }

    @Test
    public void queuedJobsKeepTheirOwnInputsAndCallbacks() throws Exception {
        final Bitmap[] result = new Bitmap[2];
        // One task serves both jobs; it is started before anything is queued.
        AsyncFilterTask task = new AsyncFilterTask();
        task.start();
        for (int n = 0; n < 2; n++) {
            // job is copied into a final local so each callback writes its own slot.
            final int job = n;
            // The second setInputs follows the first processAsync at once, so the test checks that
            // the first job keeps its own input and callback. The plain GPUImageFilter is expected
            // to pass the colours through.
            task.setInputs(image(n == 0 ? Color.RED : Color.BLUE), new GPUImageFilter(), new FilterCallback() {
                @Override
                public void onBitmapProcessed(Bitmap bitmap) {
                    result[job] = bitmap;
                }
            });
            task.processAsync();
        }
        for (int i = 0; i < 300 && (result[0] == null || result[1] == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // destroy runs only after both results arrived or the wait ran out.
        task.destroy();
        assertEquals(Color.RED, result[0].getPixel(5, 5));
        assertEquals(Color.BLUE, result[1].getPixel(5, 5));
    }

    @Test
    public void typeWithoutACaseThrows() {
        // GRAYSCALE has no case in the factory; the exact message of the IllegalStateException is
        // checked.
        try {
            FilterFactory.createFilter(context, GPUFilterType.GRAYSCALE);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("No filter of that type!", e.getMessage());
        }
    }

    @Test
    public void pointFiltersKeepTheirVignetteClasses() {
        // The factory must return these concrete classes for the two vignette types.
        assertTrue(FilterFactory.createFilter(context, GPUFilterType.VIGNETTE_TONECURVEMAP) instanceof RadialBlurFilter);
        assertTrue(FilterFactory.createFilter(context, GPUFilterType.VIGNETTE_MAPSELFBLEND) instanceof VignetteFilter);
    }

    @Test
    public void acvCurveMapsTheLevels() {
        // version 4, 1 curve (composite): (out 255, in 0), (out 0, in 255): an inverting line
        ByteBuffer acv = ByteBuffer.allocate(14);
        // Seven shorts fill the 14 bytes: version, curve count and point count, then the two
        // points.
        acv.putShort((short) 4).putShort((short) 1).putShort((short) 2)
                .putShort((short) 255).putShort((short) 0).putShort((short) 0).putShort((short) 255);
        LutFilter lut = new LutFilter();
        lut.setLookupStream(new ByteArrayInputStream(acv.array()));
        GPUImageFilter filter = lut;
        // Intensity 0.5 mixes the input and the curve result equally: red 0 gives (0 + 255) / 2 =
        // 127.5, green 255 gives 127.5, blue 100 gives (100 + 155) / 2 = 127.5, so every channel
        // reads about 128.
        filter.setIntensity(0.5f);
        int p = GPUFilterHelper.applyFilter(image(Color.rgb(0, 255, 100)), filter, true).getPixel(3, 3);
        // half way between the level and its inverse
        assertEquals(128, Color.red(p), 1);
        assertEquals(128, Color.green(p), 1);
        assertEquals(128, Color.blue(p), 1);
    }
}
