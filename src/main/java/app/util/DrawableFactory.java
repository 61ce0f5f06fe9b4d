package app.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain shape backgrounds of the print pages. Its callers use the Kotlin default-argument form:
 * bit i of mask makes parameter i take its default (radius 0, stroke width 1px, fill transparent).
 */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    /** A rectangle with corner radius, a stroke of strokeWidth px in strokeColor, filled with fillColor. */
    public static Drawable createStrokedBackground(float radius, int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static Drawable createStrokedBackground$default(float radius, int strokeWidth, int strokeColor, Integer fillColor,
            int mask, Object marker) {
        return createStrokedBackground((mask & 1) != 0 ? 0f : radius, (mask & 2) != 0 ? 1 : strokeWidth, strokeColor,
                (mask & 8) != 0 || fillColor == null ? Color.TRANSPARENT : fillColor);
    }

    public static Drawable createStrokeDrawable$default(float radius, int strokeWidth, int strokeColor, Integer fillColor,
            int mask, Object marker) {
        return createStrokedBackground$default(radius, strokeWidth, strokeColor, fillColor, mask, marker);
    }

    /** A rectangle with corner radius filled with color, with a stroke of strokeWidth px in strokeColor. */
    public static Drawable createBackground(float radius, int strokeWidth, int color, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static Drawable createBackground$default(Float radius, int strokeWidth, int color, Integer strokeColor, int mask,
            Object marker) {
        return createBackground((mask & 1) != 0 || radius == null ? 0f : radius, (mask & 2) != 0 ? 0 : strokeWidth, color,
                (mask & 8) != 0 || strokeColor == null ? Color.TRANSPARENT : strokeColor);
    }
}
