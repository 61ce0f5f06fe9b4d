/*
 * Holds a page of per-business commission summaries with optional paging info and the response
 * outcome: a success flag, a message and an optional error code. It is an immutable value whose
 * equals, hashCode and toString use all five fields, and only the commission list has a getter.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommissionSummary {
    private final List<CommissionSummaryCommission> commissions;
    private final String errorCode;
    private final String message;
    private final PagingSummary paging;
    private final boolean success;

    /**
     * commissions and message throw if null; paging and errorCode may be null and are stored as
     * given.
     */
    public CommissionSummary(List<CommissionSummaryCommission> commissions, PagingSummary paging, boolean success, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(commissions, "commissions");
        Intrinsics.checkNotNullParameter(message, "message");
        this.commissions = commissions;
        this.paging = paging;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    public final List<CommissionSummaryCommission> getCommissions() {
        return this.commissions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionSummary)) {
            return false;
        }
        CommissionSummary commissionSummary = (CommissionSummary) other;
        // The commission list is compared with its own equals, so two pages with the same rows in
        // a different order are not equal.
        if (!Intrinsics.areEqual(this.commissions, commissionSummary.commissions) || !Intrinsics.areEqual(this.paging, commissionSummary.paging) || this.success != commissionSummary.success || !Intrinsics.areEqual(this.message, commissionSummary.message) || !Intrinsics.areEqual(this.errorCode, commissionSummary.errorCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.commissions.hashCode() * 31;
        PagingSummary pagingSummary = this.paging;
        // Null paging contributes 0; the success flag adds 1231 or 1237 via Boolean.hashCode.
        int hash2 = (((((hash + (pagingSummary == null ? 0 : pagingSummary.hashCode())) * 31) + Boolean.hashCode(this.success)) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        // A null errorCode adds 0 and ends the chain with no further multiply.
        return hash2 + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        List<CommissionSummaryCommission> commissions = this.commissions;
        PagingSummary pagingSummary = this.paging;
        boolean success = this.success;
        String message = this.message;
        String errorCode = this.errorCode;
        return "CommissionSummary(commissions=" + commissions + ", paging=" + pagingSummary + ", success=" + success + ", message=" + message + ", errorCode=" + errorCode + ")";
    }
}
