/*
 * Immutable record of a device availability check: SKU number, the rrp value, an effective from/to
 * date pair, and a success flag. All four strings are required, and equality, hashing and toString
 * use every field. Only the success flag has a getter.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAvailability {
    /**
     * Both dates stay as text; nothing checks their format or that the start precedes the end.
     */
    private final String effectiveFromDate;
    private final String effectiveToDate;
    /**
     * Stored as a String, so any numeric content is neither parsed nor validated.
     */
    private final String rrp;
    private final String skuNumber;
    private final boolean success;

    /**
     * Each string parameter throws if null; the flag is a primitive and needs no check.
     */
    public DeviceAvailability(String skuNumber, String rrp, String effectiveFromDate, String effectiveToDate, boolean success) {
        Intrinsics.checkNotNullParameter(skuNumber, "skuNumber");
        Intrinsics.checkNotNullParameter(rrp, "rrp");
        Intrinsics.checkNotNullParameter(effectiveFromDate, "effectiveFromDate");
        Intrinsics.checkNotNullParameter(effectiveToDate, "effectiveToDate");
        this.skuNumber = skuNumber;
        this.rrp = rrp;
        this.effectiveFromDate = effectiveFromDate;
        this.effectiveToDate = effectiveToDate;
        this.success = success;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceAvailability)) {
            return false;
        }
        DeviceAvailability deviceAvailability = (DeviceAvailability) other;
        // Strings use null-aware equality and the flag compares by value; any difference returns
        // false.
        if (!Intrinsics.areEqual(this.skuNumber, deviceAvailability.skuNumber) || !Intrinsics.areEqual(this.rrp, deviceAvailability.rrp) || !Intrinsics.areEqual(this.effectiveFromDate, deviceAvailability.effectiveFromDate) || !Intrinsics.areEqual(this.effectiveToDate, deviceAvailability.effectiveToDate) || this.success != deviceAvailability.success) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every string hashes directly since none can be null; the success flag is added last
        // without a multiply and contributes 1231 for true or 1237 for false.
        return ((((this.skuNumber.hashCode() * 31 + this.rrp.hashCode()) * 31 + this.effectiveFromDate.hashCode()) * 31 + this.effectiveToDate.hashCode()) * 31) + Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "DeviceAvailability(skuNumber=" + this.skuNumber + ", rrp=" + this.rrp + ", effectiveFromDate=" + this.effectiveFromDate + ", effectiveToDate=" + this.effectiveToDate + ", success=" + this.success + ")";
    }
}
