/*
 * Carries one page of commission detail results: a list of per-certificate rows, optional paging
 * info, and the response outcome as a success flag, a message and an optional error code. It
 * behaves as an immutable value: copy builds a new instance, and copy$default lets a caller supply
 * only some fields by marking the others in a bitmask to take from the source. Equality and
 * hashing use all five fields, with the list compared by its own equals.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommissionDetail {
    private final List<CommissionDetailCertificate> certificates;
    private final String errorCode;
    private final String message;
    private final PagingSummary paging;
    private final boolean success;

    /**
     * certificates and message throw if null; paging and errorCode may be null.
     */
    public CommissionDetail(List<CommissionDetailCertificate> certificates, PagingSummary paging, boolean success, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(certificates, "certificates");
        Intrinsics.checkNotNullParameter(message, "message");
        this.certificates = certificates;
        this.paging = paging;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    // Each set bit in mask takes the value from the given instance instead of the argument.
    public static CommissionDetail copy$default(CommissionDetail commissionDetail, List certificates, PagingSummary paging, boolean success, String message, String errorCode, int mask, Object unused) {
        // Bit values follow parameter order: 1 certificates, 2 paging, 4 success, 8 message, 16
        // errorCode. Example: mask 10 (8+2) keeps the source's message and paging and uses the
        // passed certificates, success and errorCode; the final Object parameter is ignored.
        if ((mask & 1) != 0) {
            certificates = commissionDetail.certificates;
        }
        if ((mask & 2) != 0) {
            paging = commissionDetail.paging;
        }
        if ((mask & 4) != 0) {
            success = commissionDetail.success;
        }
        if ((mask & 8) != 0) {
            message = commissionDetail.message;
        }
        if ((mask & 16) != 0) {
            errorCode = commissionDetail.errorCode;
        }
        // Routing through copy reapplies the non-null checks, so a null certificates or message
        // passed with its bit clear still throws.
        return commissionDetail.copy(certificates, paging, success, message, errorCode);
    }

    /**
     * The given list reference is stored as is; no defensive copy is made here.
     */
    public final CommissionDetail copy(List<CommissionDetailCertificate> certificates, PagingSummary paging, boolean success, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(certificates, "certificates");
        Intrinsics.checkNotNullParameter(message, "message");
        return new CommissionDetail(certificates, paging, success, message, errorCode);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionDetail)) {
            return false;
        }
        CommissionDetail commissionDetail = (CommissionDetail) other;
        if (!Intrinsics.areEqual(this.certificates, commissionDetail.certificates) || !Intrinsics.areEqual(this.paging, commissionDetail.paging) || this.success != commissionDetail.success || !Intrinsics.areEqual(this.message, commissionDetail.message) || !Intrinsics.areEqual(this.errorCode, commissionDetail.errorCode)) {
            return false;
        }
        return true;
    }

    public final List<CommissionDetailCertificate> getCertificates() {
        return this.certificates;
    }

    public final PagingSummary getPaging() {
        return this.paging;
    }

    @Override
    public int hashCode() {
        int hash = this.certificates.hashCode() * 31;
        PagingSummary pagingSummary = this.paging;
        // Null paging contributes 0; success goes through Boolean.hashCode, which yields 1231 for
        // true and 1237 for false.
        int hash2 = (((((hash + (pagingSummary == null ? 0 : pagingSummary.hashCode())) * 31) + Boolean.hashCode(this.success)) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        // errorCode closes the chain without a trailing multiply, and contributes 0 when null.
        return hash2 + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        List<CommissionDetailCertificate> certificates = this.certificates;
        PagingSummary pagingSummary = this.paging;
        boolean success = this.success;
        String message = this.message;
        String errorCode = this.errorCode;
        return "CommissionDetail(certificates=" + certificates + ", paging=" + pagingSummary + ", success=" + success + ", message=" + message + ", errorCode=" + errorCode + ")";
    }
}
