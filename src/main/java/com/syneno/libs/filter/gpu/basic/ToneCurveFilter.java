package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Without a curve (none is ever set) the image passes through. */
public class ToneCurveFilter extends GPUImageFilter {
}
