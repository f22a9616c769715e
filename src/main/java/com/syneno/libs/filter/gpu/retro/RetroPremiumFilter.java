package com.syneno.libs.filter.gpu.retro;

import com.syneno.libs.filter.gpu.lut.LutFilter;

/** A tone curve preset; its .acv curve is given by the factory. */
public class RetroPremiumFilter extends LutFilter {
}
