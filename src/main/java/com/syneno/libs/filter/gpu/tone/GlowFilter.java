/*
 * A GPUImageFilter subclass whose render path is entirely the base class defaults.
 */
package com.syneno.libs.filter.gpu.tone;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class GlowFilter extends GPUImageFilter {
    public GlowFilter(float glow) {
    }
}
