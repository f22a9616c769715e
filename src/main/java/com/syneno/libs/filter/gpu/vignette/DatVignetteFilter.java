/*
 * setDatStream() closes the stream without reading it, so callers must not use the stream
 * afterwards. The filter holds no fields and renders through the base class.
 */
package com.syneno.libs.filter.gpu.vignette;

import android.graphics.PointF;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

import java.io.IOException;
import java.io.InputStream;

/** No line of the code defines the .dat data or this vignette's effect: the image passes through. */
public class DatVignetteFilter extends GPUImageFilter {
    public DatVignetteFilter(PointF center, float start, float end) {
    }

    public void setDatStream(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    public void setFileType(String type) {
    }

    public void setUsePath(boolean usePath) {
    }
}
