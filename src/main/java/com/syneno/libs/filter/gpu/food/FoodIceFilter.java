package com.syneno.libs.filter.gpu.food;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class FoodIceFilter extends GPUImageFilter {
}
