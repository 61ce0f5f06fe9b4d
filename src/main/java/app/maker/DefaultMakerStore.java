/*
 * Wraps an Android Context so callers can read and write the default Maker through ConfigUtils
 * without passing the context on each call. The context is the only state the store holds, and it
 * is fixed at construction.
 */
package app.maker;

import android.content.Context;

import app.model.Maker;

import app.util.ConfigUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultMakerStore {
    private final Context context;

    public DefaultMakerStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Maker getDefaultMaker() {
        Maker defaultMaker = ConfigUtils.getDefaultMaker(this.context);
        // Throws instead of returning when ConfigUtils yields null, so callers of this method
        // never receive a null Maker.
        Intrinsics.checkNotNullExpressionValue(defaultMaker, "getDefaultMaker(...)");
        return defaultMaker;
    }

    public final void setDefaultMaker(String makerName, boolean isDefault) {
        Intrinsics.checkNotNullParameter(makerName, "makerName");
        // The stored setting is whatever ConfigUtils does with the name and flag; this class adds
        // only the non-null check on makerName.
        ConfigUtils.setDefaultMaker(this.context, makerName, isDefault);
    }
}
