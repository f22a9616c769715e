package com.syneno.libs.filter.gpu.sweet;

import com.syneno.libs.filter.gpu.lut.LutFilter;

/** A tone curve preset; its .acv curve is given by the factory. */
public class SweetRustyTintFilter extends LutFilter {
}
