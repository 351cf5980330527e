package com.renmetix.settv.Common;

import android.graphics.Bitmap;

/**
 * Blurs a picture for a backdrop: a box blur (each pixel the mean of its neighbours within RADIUS, across and then
 * down) over a copy scaled to a quarter of its size, scaled back up. No picture (null, as an image view's
 * target gets while its load starts) gives none.
 */
public class BlurImageAmeliorate {

    private static final int RADIUS = 4;

    public Bitmap blurImageAmeliorate(Bitmap source) {
        if (source == null) return null;
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                across[y * width + x] = mean(pixels, y * width, 1, x, width);
            }
        }
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = mean(across, x, width, y, height);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    /** The mean colour of the pixels base + i * step for i within RADIUS of at, inside 0..count-1. */
    private static int mean(int[] pixels, int base, int step, int at, int count) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int i = Math.max(0, at - RADIUS); i <= Math.min(count - 1, at + RADIUS); i++, n++) {
            int c = pixels[base + i * step];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        return (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
    }
}
