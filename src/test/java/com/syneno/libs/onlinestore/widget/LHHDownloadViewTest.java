/*
 * Robolectric test that draws a 100x100 download indicator at mdpi, where one dp is one pixel, for
 * progress 0, 50 and 99. It reads alpha (pixel >>> 24) at fixed points: the top of the ring at
 * (50,10), and 20 px right and 20 px left of the centre.
 */
package com.syneno.libs.onlinestore.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class LHHDownloadViewTest {

    private Bitmap draw(LHHDownloadView view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsPieOfProgressInsideRing() {
        LHHDownloadView view = new LHHDownloadView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Layout before drawing gives the view its 100x100 bounds.
        view.layout(0, 0, 100, 100);

        Bitmap empty = draw(view);
        assertEquals(255, empty.getPixel(50, 10) >>> 24); // the ring at the top
        assertEquals(0, empty.getPixel(70, 50) >>> 24);   // no pie yet

        view.setProgress(50);
        Bitmap half = draw(view);
        // The pie is drawn with alpha 150, not opaque.
        assertEquals(150, half.getPixel(70, 50) >>> 24);  // right half filled from the top
        assertEquals(0, half.getPixel(30, 50) >>> 24);    // left half still empty

        view.setProgress(99);
        Bitmap done = draw(view);
        // At 99, even the ring pixel that was opaque at progress 0 is clear.
        assertEquals(0, done.getPixel(50, 10) >>> 24);// nothing once practically complete
    }
}
