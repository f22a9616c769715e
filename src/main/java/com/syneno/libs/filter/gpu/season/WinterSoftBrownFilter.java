package com.syneno.libs.filter.gpu.season;

import com.syneno.libs.filter.gpu.lut.LutFilter;

/** A tone curve preset; its .acv curve is given by the factory. */
public class WinterSoftBrownFilter extends LutFilter {
}
