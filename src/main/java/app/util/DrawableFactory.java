package app.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Plain rectangle backgrounds for the print sheets: rounded by a radius in pixels, with a stroke
 * of a width and colour, and filled with a colour or left clear.
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /** A rectangle with the stroke and, when fillColor is not null, filled with it. */
    public static GradientDrawable createStrokedBackground(float radius, int strokeWidth, int strokeColor, Integer fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        if (fillColor != null) {
            drawable.setColor(fillColor);
        }
        return drawable;
    }

    /**
     * createStrokedBackground with the arguments whose bit is set in mask left to their defaults:
     * a stroke of 1 pixel (bit 1) and no fill (bit 3).
     */
    public static GradientDrawable createStrokedBackground$default(float radius, int strokeWidth, int strokeColor, Integer fillColor, int mask, Object marker) {
        return createStrokedBackground(radius, (mask & 2) != 0 ? 1 : strokeWidth, strokeColor, (mask & 8) != 0 ? null : fillColor);
    }

    /** A rectangle filled with color, rounded when radius is not null, with the stroke when its width is above 0. */
    public static GradientDrawable createBackground(Float radius, int strokeWidth, int color, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (radius != null) {
            drawable.setCornerRadius(radius);
        }
        if (strokeWidth > 0 && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * createBackground with the arguments whose bit is set in mask left to their defaults: square
     * corners (bit 0), no stroke (bits 1 and 3).
     */
    public static GradientDrawable createBackground$default(Float radius, int strokeWidth, int color, Integer strokeColor, int mask, Object marker) {
        return createBackground((mask & 1) != 0 ? null : radius, (mask & 2) != 0 ? 0 : strokeWidth, color, (mask & 8) != 0 ? null : strokeColor);
    }

    /** QuadeRioFragment's name for createStrokedBackground$default. */
    public static GradientDrawable createStrokeDrawable$default(float radius, int strokeWidth, int strokeColor, Integer fillColor, int mask, Object marker) {
        return createStrokedBackground$default(radius, strokeWidth, strokeColor, fillColor, mask, marker);
    }
}
