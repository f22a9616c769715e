package com.syneno.libs.filter.gpu.basic;

import com.syneno.libs.filter.gpu.father.BitmapFilter;

/** No line of the code defines how the lookup image is read: the image passes through. */
public class TextureLookupFilter extends BitmapFilter {
}
