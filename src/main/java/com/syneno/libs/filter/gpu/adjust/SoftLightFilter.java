/*
 * Both constructors store nothing, so the three float arguments have no effect on any render.
 */
package com.syneno.libs.filter.gpu.adjust;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect or its three values: the image passes through. */
public class SoftLightFilter extends GPUImageFilter {
    public SoftLightFilter() {
    }

    public SoftLightFilter(float a, float b, float c) {
    }
}
