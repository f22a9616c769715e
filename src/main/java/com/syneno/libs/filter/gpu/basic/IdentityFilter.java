package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** Leaves the image as it is. */
public class IdentityFilter extends GPUImageFilter {
}
