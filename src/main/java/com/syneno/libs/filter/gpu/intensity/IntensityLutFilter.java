package com.syneno.libs.filter.gpu.intensity;

import com.syneno.libs.filter.gpu.lut.LutFilter;

/** A tone curve applied at an intensity (setIntensity) between the image and the curve's result. */
public class IntensityLutFilter extends LutFilter {
}
