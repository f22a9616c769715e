/*
 * setLookupStream() turns the stream into four 256-entry lookup tables that pixel() indexes. The
 * new tables replace the old ones only once the whole stream has parsed. A failed read therefore
 * keeps the previous curves, or none, in which case pixels pass unchanged.
 */
package com.syneno.libs.filter.gpu.lut;

import com.syneno.libs.filter.gpu.father.GPUImageFilter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A tone curve read from Photoshop .acv data: the composite curve and the red, green and blue
 * curves, each a list of (output, input) points on 0..255 joined by a natural cubic spline. Each
 * channel goes through its own curve, then the composite one. Raw data streams (format "dat") have
 * no format that the code defines: such a filter passes the image through.
 */
public class LutFilter extends GPUImageFilter {
    /**
     * Index 0 is the composite curve; 1..3 are red, green and blue.
     */
    private int[][] curves;
    private String format;

    public void setLookupStream(InputStream in) {
        try {
            DataInputStream data = new DataInputStream(in);
            data.readShort();
            int count = data.readShort();
            int[][] read = new int[4][];
            for (int n = 0; n < count; n++) {
                int points = data.readShort();
                float[] xs = new float[points];
                float[] ys = new float[points];
                for (int p = 0; p < points; p++) {
                    // Points are stored output first, then input.
                    ys[p] = data.readShort();
                    xs[p] = data.readShort();
                }
                // Curves after the fourth are still read so the stream stays in step, then
                // dropped.
                if (n < 4) {
                    read[n] = spline(xs, ys);
                }
            }
            for (int n = 0; n < 4; n++) {
                if (read[n] == null) {
                    // A missing curve becomes the identity: the straight line through (0,0) and
                    // (255,255) gives out[x] = x.
                    read[n] = spline(new float[]{0f, 255f}, new float[]{0f, 255f});
                }
            }
            curves = read;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
    }

    /**
     * Closes the stream unread; the stream belongs to this call.
     */
    public void setDataStream(InputStream in) {
        close(in);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    protected void pixel(float[] c, float u, float v, int i) {
        if (curves == null || "dat".equals(format)) {
            return;
        }
        for (int k = 0; k < 3; k++) {
            // Red 0.5 gives index 128 in the red table, and that level then indexes the composite
            // table.
            int level = curves[k + 1][Math.round(clamp(c[k]) * 255f)];
            c[k] = curves[0][level] / 255f;
        }
    }

    /** The 256 values of the natural cubic spline through the points (clamped at both ends). */
    static int[] spline(float[] xs, float[] ys) {
        int n = xs.length;
        float[] d2 = new float[n];
        if (n > 2) {
            float[] u = new float[n];
            // Forward sweep for the second derivatives; xs must rise strictly, since each step
            // divides by a span.
            for (int i = 1; i < n - 1; i++) {
                float sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
                float p = sig * d2[i - 1] + 2f;
                d2[i] = (sig - 1f) / p;
                u[i] = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
                u[i] = (6f * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
            }
            for (int i = n - 2; i >= 0; i--) {
                // d2[n-1] stays 0, the natural end condition.
                d2[i] = d2[i] * d2[i + 1] + u[i];
            }
        }
        int[] out = new int[256];
        int seg = 0;
        for (int x = 0; x < 256; x++) {
            float y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                // seg only moves forward as x rises, so one pass covers all segments.
                while (x > xs[seg + 1]) {
                    seg++;
                }
                float h = xs[seg + 1] - xs[seg];
                float a = (xs[seg + 1] - x) / h, b = (x - xs[seg]) / h;
                y = a * ys[seg] + b * ys[seg + 1]
                        + ((a * a * a - a) * d2[seg] + (b * b * b - b) * d2[seg + 1]) * h * h / 6f;
            }
            // Overshoot between points is clamped so the value can index the composite table.
            out[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return out;
    }

    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
