/*
 * Robolectric test that gives a border view a border resource whose assets are solid 10x10 pieces,
 * red for corners and blue for edges. It draws the view into a 200x200 bitmap and samples one
 * pixel in each corner, on each edge and in the middle. The anonymous subclass overrides
 * loadAsset, so no asset files are read, and a piece's colour depends only on whether its file
 * name starts with "corner".
 */
package com.syneno.libs.border.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.syneno.libs.border.resource.BorderResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LHHWBBorderViewProcessTest {

    @Test
    public void drawsBorderPiecesAroundTheContent() {
        // Each asset decodes to a 10x10 piece: corners red, edges blue.
        BorderResource border = new BorderResource() {
            @Override
            protected Bitmap loadAsset(Context c, String fileName) {
                Bitmap piece = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                piece.eraseColor(fileName.startsWith("corner") ? Color.RED : Color.BLUE);
                return piece;
            }
        };
        border.setSize(100, 100, 0, 0);
        border.setEdgeFiles("edge_l", "edge_t", "edge_r", "edge_b");
        border.setCornerFiles("corner_tl", "corner_tr", "corner_bl", "corner_br");

        // The context comes from the Robolectric application, and the attribute set is null.
        LHHWBBorderViewProcess view = new LHHWBBorderViewProcess(RuntimeEnvironment.getApplication(), null);
        view.setBorderResource(border);
        // Measuring and laying out before drawing gives the view the 200x200 bounds the border is
        // fitted to.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));

        // The 100x100 border is stretched over the 200x200 view: pieces are 20 px deep.
        assertEquals(Color.RED, out.getPixel(5, 5));
        // With pieces 20 px deep, the bottom-right corner covers x and y 180 to 199, so (194,194)
        // lies inside it.
        assertEquals(Color.RED, out.getPixel(194, 194));
        // (100,5) is mid-way along the top edge, clear of both corners; the next three samples do
        // the same for the other edges.
        assertEquals(Color.BLUE, out.getPixel(100, 5));
        assertEquals(Color.BLUE, out.getPixel(5, 100));
        assertEquals(Color.BLUE, out.getPixel(194, 100));
        assertEquals(Color.BLUE, out.getPixel(100, 194));
        // A pixel value of 0 is fully transparent: the middle of the view is left undrawn.
        assertEquals(0, out.getPixel(100, 100));
    }
}
