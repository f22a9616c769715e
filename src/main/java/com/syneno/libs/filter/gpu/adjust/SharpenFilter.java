/*
 * Builds a 3x3 kernel from a sharpness amount and hands it to ConvolutionFilter.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.basic.ConvolutionFilter;

/** Sharpens by the given amount (0 keeps the image) against the four direct neighbours. */
public class SharpenFilter extends ConvolutionFilter {
    public SharpenFilter() {
        this(0f);
    }

    public SharpenFilter(float sharpness) {
        setConvolutionKernel(kernel(sharpness));
    }

    public static float[] kernel(float s) {
        // The weights sum to 1 for any s, so flat areas keep their colour; with s = 1 the centre
        // weighs 5 and each side -1.
        return new float[]{0f, -s, 0f, -s, 1f + 4f * s, -s, 0f, -s, 0f};
    }
}
