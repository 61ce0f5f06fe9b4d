/*
 * Immutable result of a performance-summary query, built like PerformanceDetail but holding
 * PerformanceSummaryPerformance rows. The list and the message must be non-null, while paging and
 * errorCode may be null. equals and hashCode use all five fields, so a change in paging or message
 * alone is enough to make two instances unequal.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class PerformanceSummary {

    @Nullable
    private final String errorCode;

    @NotNull
    private final String message;

    @NotNull
    private final List<PerformanceSummaryPerformance> performances;

    @Nullable
    private final PagingSummary paging;
    private final boolean success;

    /**
     * The pagingSummary argument is stored in the paging field. Only performances has a getter, so
     * paging, success, message and errorCode show up only through equals, hashCode and toString.
     */
    public PerformanceSummary(@NotNull List<PerformanceSummaryPerformance> performances, @Nullable PagingSummary pagingSummary, boolean success, @NotNull String message, @Nullable String errorCode) {
        Intrinsics.checkNotNullParameter(performances, "performances");
        Intrinsics.checkNotNullParameter(message, "message");
        this.performances = performances;
        this.paging = pagingSummary;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    @NotNull
    public final List<PerformanceSummaryPerformance> getPerformances() {
        return this.performances;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformanceSummary)) {
            return false;
        }
        PerformanceSummary performanceSummary = (PerformanceSummary) other;
        // success is compared as a primitive; the others go through Intrinsics.areEqual, which
        // accepts null.
        if (!Intrinsics.areEqual(this.performances, performanceSummary.performances) || !Intrinsics.areEqual(this.paging, performanceSummary.paging) || this.success != performanceSummary.success || !Intrinsics.areEqual(this.message, performanceSummary.message) || !Intrinsics.areEqual(this.errorCode, performanceSummary.errorCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = this.performances.hashCode() * 31;
        PagingSummary pagingSummary = this.paging;
        // A null paging or errorCode contributes 0, so with both null the hash comes down to the
        // list, success and message terms folded with 31.
        int partialHash = (((((hash + (pagingSummary == null ? 0 : pagingSummary.hashCode())) * 31) + Boolean.hashCode(this.success)) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        return partialHash + (code != null ? code.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "PerformanceSummary(performances=" + this.performances + ", paging=" + this.paging + ", success=" + this.success + ", message=" + this.message + ", errorCode=" + this.errorCode + ")";
    }
}
