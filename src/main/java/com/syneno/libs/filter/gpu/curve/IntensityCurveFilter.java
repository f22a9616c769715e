package com.syneno.libs.filter.gpu.curve;

import com.syneno.libs.filter.gpu.intensity.IntensityLutFilter;

/** An intensity tone curve. */
public class IntensityCurveFilter extends IntensityLutFilter {
}
