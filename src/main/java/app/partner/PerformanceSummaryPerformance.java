/*
 * Immutable value for one row of a performance summary. It holds the settlementYm and
 * performanceYm strings, bizNo and branchName, sales and cancel counts as ints, and settleAmt,
 * vatAmt, paymentAmt and clawbackAmt as longs. The four strings are checked non-null at
 * construction, and the counts and amounts are primitives stored as given. Getters expose
 * salesCount, cancelCount and paymentAmt, while equals, hashCode and toString cover all ten fields
 * in constructor order.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerformanceSummaryPerformance {

    @NotNull
    private final String bizNo;

    @NotNull
    private final String branchName;
    private final int cancelCount;
    private final long clawbackAmt;
    private final long paymentAmt;

    @NotNull
    private final String performanceYm;
    private final int salesCount;

    @NotNull
    private final String settlementYm;
    private final long settleAmt;
    private final long vatAmt;

    /**
     * settlementYm comes first, then performanceYm, both strings, so swapping them by position
     * compiles and is not caught here; the same is true of the four long amounts.
     */
    public PerformanceSummaryPerformance(@NotNull String settlementYm, @NotNull String performanceYm, @NotNull String bizNo, @NotNull String branchName, int salesCount, int cancelCount, long settleAmt, long vatAmt, long paymentAmt, long clawbackAmt) {
        Intrinsics.checkNotNullParameter(settlementYm, "settlementYm");
        Intrinsics.checkNotNullParameter(performanceYm, "performanceYm");
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        this.settlementYm = settlementYm;
        this.performanceYm = performanceYm;
        this.bizNo = bizNo;
        this.branchName = branchName;
        this.salesCount = salesCount;
        this.cancelCount = cancelCount;
        this.settleAmt = settleAmt;
        this.vatAmt = vatAmt;
        this.paymentAmt = paymentAmt;
        this.clawbackAmt = clawbackAmt;
    }

    public final int getCancelCount() {
        return this.cancelCount;
    }

    public final long getPaymentAmt() {
        return this.paymentAmt;
    }

    public final int getSalesCount() {
        return this.salesCount;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformanceSummaryPerformance)) {
            return false;
        }
        PerformanceSummaryPerformance performanceSummaryPerformance = (PerformanceSummaryPerformance) other;
        // Counts and amounts are compared as primitives and strings through areEqual, which
        // accepts null; the rows are equal only when all ten fields match.
        if (!Intrinsics.areEqual(this.settlementYm, performanceSummaryPerformance.settlementYm) || !Intrinsics.areEqual(this.performanceYm, performanceSummaryPerformance.performanceYm) || !Intrinsics.areEqual(this.bizNo, performanceSummaryPerformance.bizNo) || !Intrinsics.areEqual(this.branchName, performanceSummaryPerformance.branchName) || this.salesCount != performanceSummaryPerformance.salesCount || this.cancelCount != performanceSummaryPerformance.cancelCount || this.settleAmt != performanceSummaryPerformance.settleAmt || this.vatAmt != performanceSummaryPerformance.vatAmt || this.paymentAmt != performanceSummaryPerformance.paymentAmt || this.clawbackAmt != performanceSummaryPerformance.clawbackAmt) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, and Long.hashCode(v) is (int)(v ^ (v >>> 32)),
        // so a paymentAmt of 1200 contributes 1200 at its step. The int arithmetic wraps on
        // overflow, which does no harm to a hash value.
        return (((((((((((((((((this.settlementYm.hashCode() * 31) + this.performanceYm.hashCode()) * 31) + this.bizNo.hashCode()) * 31) + this.branchName.hashCode()) * 31) + Integer.hashCode(this.salesCount)) * 31) + Integer.hashCode(this.cancelCount)) * 31) + Long.hashCode(this.settleAmt)) * 31) + Long.hashCode(this.vatAmt)) * 31) + Long.hashCode(this.paymentAmt)) * 31) + Long.hashCode(this.clawbackAmt);
    }

    @NotNull
    public String toString() {
        // Prints bizNo and every amount in full, along with the other fields.
        return "PerformanceSummaryPerformance(settlementYm=" + this.settlementYm + ", performanceYm=" + this.performanceYm + ", bizNo=" + this.bizNo + ", branchName=" + this.branchName + ", salesCount=" + this.salesCount + ", cancelCount=" + this.cancelCount + ", settleAmt=" + this.settleAmt + ", vatAmt=" + this.vatAmt + ", paymentAmt=" + this.paymentAmt + ", clawbackAmt=" + this.clawbackAmt + ")";
    }
}
