package com.syneno.libs.filter.gpu.scene;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class LowSaturationFilter extends GPUImageFilter {
}
