package com.syneno.libs.filter.gpu.film;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

/** No line of the code defines this effect: the image passes through. */
public class FilmBVolFilter extends GPUImageFilter {
}
