package format;

import android.content.Context;

/** Dimension resources as numbers. */
public final class DimenResolver {
    private DimenResolver() {
    }

    /** The dimension id in pixels. */
    public static float getDimenFloat(Context context, int id) {
        return context.getResources().getDimension(id);
    }
}
