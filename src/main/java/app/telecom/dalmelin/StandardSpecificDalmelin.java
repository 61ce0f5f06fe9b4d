/*
 * Pairs a required Carrier and an optional sub-carrier with 4G and 5G index and name strings as
 * one immutable value. telecom is never null, and the mask constructor supplies Carrier.ETC for it
 * when its bit is set; subTelecom is the only field that may be null. equals, hashCode and
 * toString follow field order.
 */
package app.telecom.dalmelin;

import telecom.Carrier;

import kotlin.jvm.internal.Intrinsics;

public final class StandardSpecificDalmelin {
    /**
     * Required, and compared in equals by reference rather than by equals, as subTelecom is too.
     */
    private final Carrier telecom;
    /**
     * The only nullable field: the constructor does not check it, and hashCode maps null to 0.
     */
    private final Carrier subTelecom;
    private final String dalmelinIdx4G;
    private final String dalmelinName4G;
    private final String dalmelinIdx5G;
    private final String dalmelinName5G;

    /**
     * Only the two index strings have getters; the name fields are read only by equals, hashCode
     * and toString.
     */
    public final String getDalmelinIdx4G() {
        return dalmelinIdx4G;
    }

    public final String getDalmelinIdx5G() {
        return dalmelinIdx5G;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StandardSpecificDalmelin)) {
            return false;
        } else {
            StandardSpecificDalmelin that = (StandardSpecificDalmelin) other;
            // Carriers are compared by identity, so both objects must hold the same Carrier
            // instance to be equal.
            if (this.telecom != that.telecom) {
                return false;
            } else if (this.subTelecom != that.subTelecom) {
                return false;
            } else if (!Intrinsics.areEqual(this.dalmelinIdx4G, that.dalmelinIdx4G)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dalmelinName4G, that.dalmelinName4G)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dalmelinIdx5G, that.dalmelinIdx5G)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.dalmelinName5G, that.dalmelinName5G);
            }
        }
    }

    @Override
    public int hashCode() {
        // Dereferenced without a test because the constructor guarantees telecom is non-null.
        int telecomHash = this.telecom.hashCode();
        Carrier subTelecom = this.subTelecom;
        int subTelecomHash;
        if (subTelecom == null) {
            subTelecomHash = 0;
        } else {
            subTelecomHash = subTelecom.hashCode();
        }

        // Folds the four strings after the two carrier terms with the multiply-by-31 scheme, in
        // the same order that equals compares them.
        return ((((telecomHash * 31 + subTelecomHash) * 31 + this.dalmelinIdx4G.hashCode()) * 31 + this.dalmelinName4G.hashCode()) * 31 + this.dalmelinIdx5G.hashCode()) * 31 + this.dalmelinName5G.hashCode();
    }

    @Override
    public String toString() {
        Carrier telecom = this.telecom;
        Carrier subTelecom = this.subTelecom;
        String dalmelinIdx4G = this.dalmelinIdx4G;
        String dalmelinName4G = this.dalmelinName4G;
        String dalmelinIdx5G = this.dalmelinIdx5G;
        String dalmelinName5G = this.dalmelinName5G;
        return "StandardSpecificDalmelin(telecom=" + telecom + ", subTelecom=" + subTelecom + ", dalmelinIdx4G=" + dalmelinIdx4G + ", dalmelinName4G=" + dalmelinName4G + ", dalmelinIdx5G=" + dalmelinIdx5G + ", dalmelinName5G=" + dalmelinName5G + ")";
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public StandardSpecificDalmelin(Carrier telecom, Carrier subTelecom, String dalmelinIdx4G, String dalmelinName4G, String dalmelinIdx5G, String dalmelinName5G, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default: 1 sets telecom to Carrier.ETC, 2
        // sets subTelecom to null, and 4, 8, 16, 32 set the four strings to "" in parameter order.
        // For example, mask 6 keeps telecom and clears subTelecom and dalmelinIdx4G. The bit-32 test
        // is written the other way round but means the same.
        this((mask & 1) != 0 ? Carrier.ETC : telecom, (mask & 2) != 0 ? (Carrier) null : subTelecom, (mask & 4) != 0 ? "" : dalmelinIdx4G, (mask & 8) != 0 ? "" : dalmelinName4G, (mask & 16) != 0 ? "" : dalmelinIdx5G, (mask & 32) == 0 ? dalmelinName5G : "");
    }

    public StandardSpecificDalmelin(Carrier telecom, Carrier subTelecom, String dalmelinIdx4G, String dalmelinName4G, String dalmelinIdx5G, String dalmelinName5G) {
        // telecom and the four strings throw here if null, while an empty string, as the mask
        // constructor supplies, passes; subTelecom gets no check, which lets it be null.
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        Intrinsics.checkNotNullParameter(dalmelinIdx4G, "dalmelinIdx4G");
        Intrinsics.checkNotNullParameter(dalmelinName4G, "dalmelinName4G");
        Intrinsics.checkNotNullParameter(dalmelinIdx5G, "dalmelinIdx5G");
        Intrinsics.checkNotNullParameter(dalmelinName5G, "dalmelinName5G");
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.dalmelinIdx4G = dalmelinIdx4G;
        this.dalmelinName4G = dalmelinName4G;
        this.dalmelinIdx5G = dalmelinIdx5G;
        this.dalmelinName5G = dalmelinName5G;
    }
}
