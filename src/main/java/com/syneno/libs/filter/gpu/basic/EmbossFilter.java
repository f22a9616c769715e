/*
 * Uses a fixed diagonal emboss kernel whose weights sum to 1, so flat areas keep their colour.
 */
package com.syneno.libs.filter.gpu.basic;

/** The emboss kernel at strength 1. */
public class EmbossFilter extends ConvolutionFilter {
    public EmbossFilter() {
        setConvolutionKernel(new float[]{-2f, -1f, 0f, -1f, 1f, 1f, 0f, 1f, 2f});
    }
}
