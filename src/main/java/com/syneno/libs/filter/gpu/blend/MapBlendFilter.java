/*
 * Overrides renderPixels with an empty body, so the bitmap is never read and px stays as given.
 */
package com.syneno.libs.filter.gpu.blend;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/** No line of the code defines how this blend uses its second input: the image passes through. */
public class MapBlendFilter extends BitmapFilter {
    @Override
    protected void renderPixels(int[] px, int w, int h) {
    }
}
