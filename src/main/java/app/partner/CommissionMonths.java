/*
 * Holds a page of CommissionMonth entries together with optional paging info and the response
 * outcome: a success flag, a message and an optional error code. It is an immutable value whose
 * equals, hashCode and toString cover all five fields, and only the month list has a getter.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommissionMonths {
    private final String errorCode;
    private final String message;
    private final List<CommissionMonth> months;
    private final PagingSummary paging;
    private final boolean success;

    /**
     * months and message throw if null; paging and errorCode are optional and stored as given.
     */
    public CommissionMonths(List<CommissionMonth> months, PagingSummary paging, boolean success, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(months, "months");
        Intrinsics.checkNotNullParameter(message, "message");
        this.months = months;
        this.paging = paging;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    public final List<CommissionMonth> getMonths() {
        return this.months;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionMonths)) {
            return false;
        }
        CommissionMonths commissionMonths = (CommissionMonths) other;
        // The month list is compared with its own equals, so order and element equality both
        // matter.
        if (!Intrinsics.areEqual(this.months, commissionMonths.months) || !Intrinsics.areEqual(this.paging, commissionMonths.paging) || this.success != commissionMonths.success || !Intrinsics.areEqual(this.message, commissionMonths.message) || !Intrinsics.areEqual(this.errorCode, commissionMonths.errorCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = this.months.hashCode() * 31;
        PagingSummary pagingSummary = this.paging;
        // Null paging counts as 0; success adds 1231 for true or 1237 for false via
        // Boolean.hashCode before the message is mixed in.
        int hash2 = (((((hash + (pagingSummary == null ? 0 : pagingSummary.hashCode())) * 31) + Boolean.hashCode(this.success)) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        // A null errorCode adds 0, and no multiply follows this last term.
        return hash2 + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        List<CommissionMonth> months = this.months;
        PagingSummary pagingSummary = this.paging;
        boolean success = this.success;
        String message = this.message;
        String errorCode = this.errorCode;
        return "CommissionMonths(months=" + months + ", paging=" + pagingSummary + ", success=" + success + ", message=" + message + ", errorCode=" + errorCode + ")";
    }
}
