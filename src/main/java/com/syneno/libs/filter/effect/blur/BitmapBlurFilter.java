/*
 * blur copies the pixels into an int array, box-blurs the rows into a second array, blurs the
 * columns back into the first, and writes the result to the output bitmap. One boxBlur loop serves
 * both directions by taking the line count, length and strides as arguments.
 */
package com.syneno.libs.filter.effect.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: a box blur of the given radius across the rows, then down the
 * columns, each pixel taking the mean of its 2 * radius + 1 neighbours (edges repeat).
 */
public class BitmapBlurFilter {

	/**
	 * With canReuseInBitmap and a mutable src, src itself is blurred and returned; otherwise a
	 * blurred copy. A radius below 1 returns src unchanged; a missing or recycled src gives null.
	 */
	public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
		if (src == null || src.isRecycled())
			return null;
		// The very same object comes back, so a caller must not recycle both src and the result.
		if (radius < 1)
			return src;
		// Otherwise a mutable ARGB_8888 copy is made, which the caller then owns alongside src.
		Bitmap out = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
		if (out == null)
			return null;
		int w = out.getWidth(), h = out.getHeight();
		int[] pixels = new int[w * h];
		out.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// Rows: h lines of w pixels, 1 apart within a line, w apart between lines.
		boxBlur(pixels, tmp, h, w, radius, 1, w);
		// Columns: w lines of h pixels, w apart within a line, 1 apart between lines.
		boxBlur(tmp, pixels, w, h, radius, w, 1);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/**
	 * Blurs each line of len pixels (step apart) of in into out; there are count lines, lineStep
	 * apart. A running sum per channel slides along the line.
	 */
	private static void boxBlur(int[] in, int[] out, int count, int len, int radius, int step, int lineStep) {
		int div = 2 * radius + 1;
		for (int line = 0; line < count; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			// The first window runs from -radius to radius, and indices before the start clamp to
			// the first pixel.
			for (int i = -radius; i <= radius; i++) {
				int p = in[base + clamp(i, len) * step];
				// >>> keeps alpha unsigned.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				// A truncated mean. With radius 1 over 10, 20, 30, the first sum is 10+10+20 = 40,
				// giving 13. Sliding 30 in and 10 out gives 60 and 20, then 80 and 26, with the
				// last pixel repeated past the end.
				out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
				int pIn = in[base + clamp(i + radius + 1, len) * step];
				int pOut = in[base + clamp(i - radius, len) * step];
				a += (pIn >>> 24) - (pOut >>> 24);
				r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				b += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
