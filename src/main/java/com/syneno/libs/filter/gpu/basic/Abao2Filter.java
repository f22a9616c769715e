package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class Abao2Filter extends GPUImageFilter {
}
