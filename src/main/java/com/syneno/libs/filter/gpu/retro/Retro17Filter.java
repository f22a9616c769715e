package com.syneno.libs.filter.gpu.retro;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class Retro17Filter extends GPUImageFilter {
}
