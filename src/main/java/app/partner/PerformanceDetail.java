/*
 * Immutable result of a performance-detail query: a list of PerformanceDetailCertificate rows, an
 * optional PagingSummary, a success flag, a non-null message and an optional error code. The
 * constructor and copy both reject null for the list and the message, while paging and errorCode
 * may be null. copy$default resolves a bitmask of kept fields and then hands off to copy, which
 * builds a fresh instance through the constructor. equals, hashCode and toString cover all five
 * fields in the same order, so two instances built from equal arguments compare equal and hash
 * alike.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class PerformanceDetail {
    @NotNull
    private final List<PerformanceDetailCertificate> certificates;

    @Nullable
    private final PagingSummary paging;
    private final boolean success;

    @NotNull
    private final String message;

    @Nullable
    private final String errorCode;

    public PerformanceDetail(@NotNull List<PerformanceDetailCertificate> certificates, @Nullable PagingSummary paging, boolean success, @NotNull String message, @Nullable String errorCode) {
        // Throws with the offending parameter's name; paging and errorCode are not checked because
        // they may be null.
        Intrinsics.checkNotNullParameter(certificates, "certificates");
        Intrinsics.checkNotNullParameter(message, "message");
        this.certificates = certificates;
        this.paging = paging;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument.
    public static PerformanceDetail copy$default(PerformanceDetail performanceDetail, List list, PagingSummary pagingDetail, boolean success, String message, String errorCode, int mask, Object unused) {
        // The bits follow constructor order as 1, 2, 4, 8 and 16. For example, mask 6 keeps the
        // current paging and success, and takes list, message and errorCode from the arguments.
        if ((mask & 1) != 0) {
            list = performanceDetail.certificates;
        }
        if ((mask & 2) != 0) {
            pagingDetail = performanceDetail.paging;
        }
        PagingSummary paging = pagingDetail;
        if ((mask & 4) != 0) {
            success = performanceDetail.success;
        }
        boolean resolvedSuccess = success;
        if ((mask & 8) != 0) {
            message = performanceDetail.message;
        }
        String resolvedMessage = message;
        if ((mask & 16) != 0) {
            errorCode = performanceDetail.errorCode;
        }
        // Goes through copy, so the null checks on list and message still apply after the mask is
        // resolved.
        return performanceDetail.copy(list, paging, resolvedSuccess, resolvedMessage, errorCode);
    }

    @NotNull
    public final PerformanceDetail copy(@NotNull List<PerformanceDetailCertificate> certificates, @Nullable PagingSummary paging, boolean success, @NotNull String message, @Nullable String errorCode) {
        Intrinsics.checkNotNullParameter(certificates, "certificates");
        Intrinsics.checkNotNullParameter(message, "message");
        return new PerformanceDetail(certificates, paging, success, message, errorCode);
    }

    @NotNull
    public final List<PerformanceDetailCertificate> getCertificates() {
        return this.certificates;
    }

    @Nullable
    public final PagingSummary getPaging() {
        return this.paging;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformanceDetail)) {
            return false;
        }
        PerformanceDetail performanceDetail = (PerformanceDetail) other;
        // Every field except success goes through Intrinsics.areEqual, which accepts null on
        // either side; success is compared as a primitive, and list equality depends on element
        // order.
        if (!Intrinsics.areEqual(this.certificates, performanceDetail.certificates) || !Intrinsics.areEqual(this.paging, performanceDetail.paging) || this.success != performanceDetail.success || !Intrinsics.areEqual(this.message, performanceDetail.message) || !Intrinsics.areEqual(this.errorCode, performanceDetail.errorCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = this.certificates.hashCode() * 31;
        PagingSummary pagingDetail = this.paging;
        // Uses the usual fold of multiplying by 31 and adding the next field. A null paging or
        // errorCode adds 0, and success adds Boolean.hashCode, which is 1231 for true and 1237 for
        // false.
        int partialHash = (((((hash + (pagingDetail == null ? 0 : pagingDetail.hashCode())) * 31) + Boolean.hashCode(this.success)) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        return partialHash + (code != null ? code.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "PerformanceDetail(certificates=" + this.certificates + ", paging=" + this.paging + ", success=" + this.success + ", message=" + this.message + ", errorCode=" + this.errorCode + ")";
    }
}
