package com.syneno.libs.filter.gpu.film;

import com.syneno.libs.filter.gpu.lut.LutFilter;

/** A tone curve preset; its .acv curve is given by the factory. */
public class FilmFreeSpiritFilter extends LutFilter {
}
