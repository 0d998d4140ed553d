package com.alrelin.veepnnew.util;

import android.animation.TypeEvaluator;

/**
 * Blends ARGB colors in linear light. RGB is decoded from sRGB, mixed, then re-encoded, which
 * avoids the dark midpoints of mixing encoded values. Alpha is mixed directly. It keeps no state,
 * so one shared instance serves all callers.
 */
public class ColorEvaluator implements TypeEvaluator {

    private static final ColorEvaluator instance = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return instance;
    }

    /**
     * Converts a non-linear sRGB color channel (between 0-1) to a
     * linear value (between 0-1).
     *
     * @param x A non-linear color channel to convert.
     * @return A linear color channel.
     */
    private static float srgbToLinear(float x) {
        return x <= 0.04045f ? x / 12.92f : (float) Math.pow((x + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Converts a linear color channel (between 0-1) back to a non-linear
     * sRGB value and scales it to the range 0-255.
     *
     * @param x A linear color channel to convert
     * @return A non-linear color channel (between 0-255)
     */
    private static float linearToSrgb(float x) {
        x = x <= 0.0031308f ? x * 12.92f : (float) (1.055f * Math.pow(x, 1.f / 2.4f) - 0.055f);
        return x * 255;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both endpoints must be boxed Integer colors. Any other type throws ClassCastException.
        int color1 = (int) startValue;
        float alpha1 = ((color1 >> 24) & 0xff) / 255f;
        float red1 = srgbToLinear(((color1 >> 16) & 0xff) / 255f);
        float green1 = srgbToLinear(((color1 >> 8) & 0xff) / 255f);
        float blue1 = srgbToLinear((color1 & 0xff) / 255f);

        int color2 = (int) endValue;
        float alpha2 = ((color2 >> 24) & 0xff) / 255f;
        float red2 = srgbToLinear(((color2 >> 16) & 0xff) / 255f);
        float green2 = srgbToLinear(((color2 >> 8) & 0xff) / 255f);
        float blue2 = srgbToLinear((color2 & 0xff) / 255f);

        // fraction=0 gives the first color and fraction=1 the second. Example: black to white at 0.5 gives
        // linear 0.5, which re-encodes to about 188, not 128.
        float red = red1 + (red2 - red1) * fraction;
        float green = green1 + (green2 - green1) * fraction;
        float blue = blue1 + (blue2 - blue1) * fraction;

        red = linearToSrgb(red);
        green = linearToSrgb(green);
        blue = linearToSrgb(blue);

        float alpha = alpha1 + (alpha2 - alpha1) * fraction;

        // Channels are rounded back to whole 0-255 values and packed into ARGB positions.
        final int a = Math.round(alpha * 255) << 24,
                g = Math.round(green) << 8,
                b = Math.round(blue),
                r = Math.round(red) << 16;

        return (r | a | g | b);
    }
}
