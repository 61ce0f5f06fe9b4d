/*
 * Immutable row describing one certificate's commission record: sale date, customer contact,
 * certificate and commission states, sales commission and clawback amounts, and cancellation date.
 * Each state is stored twice, as an enum (AccountStatus, CommissionStatus) and as a separate raw
 * string field. The class never derives one from the other or checks that they agree. Equality and
 * hashing span all ten fields.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionDetailCertificate {
    private final String cancellationDate;
    private final AccountStatus certificateStatus;
    /**
     * Independent of certificateStatus; both are required and both take part in equality.
     */
    private final String certificateStatusRaw;
    /**
     * Whole amounts held in a long; no currency, scale or sign rule is applied in this class.
     */
    private final long clawbackCommissionAmount;
    private final CommissionStatus commissionStatus;
    private final String commissionStatusRaw;
    private final String customerName;
    private final String customerPhoneNo;
    private final String salesDate;
    private final long salesCommissionAmt;

    /**
     * Every reference parameter, cancellationDate included, throws if null, so a row with no
     * cancellation needs some non-null string; the two amounts are primitives and take any long
     * value, negative included.
     */
    public CommissionDetailCertificate(String salesDate, String customerName, String customerPhoneNo, AccountStatus certificateStatus, String certificateStatusRaw, long salesCommissionAmt, String cancellationDate, long clawbackCommissionAmount, CommissionStatus commissionStatus, String commissionStatusRaw) {
        Intrinsics.checkNotNullParameter(salesDate, "salesDate");
        Intrinsics.checkNotNullParameter(customerName, "customerName");
        Intrinsics.checkNotNullParameter(customerPhoneNo, "customerPhoneNo");
        Intrinsics.checkNotNullParameter(certificateStatus, "certificateStatus");
        Intrinsics.checkNotNullParameter(certificateStatusRaw, "certificateStatusRaw");
        Intrinsics.checkNotNullParameter(cancellationDate, "cancellationDate");
        Intrinsics.checkNotNullParameter(commissionStatus, "commissionStatus");
        Intrinsics.checkNotNullParameter(commissionStatusRaw, "commissionStatusRaw");
        this.salesDate = salesDate;
        this.customerName = customerName;
        this.customerPhoneNo = customerPhoneNo;
        this.certificateStatus = certificateStatus;
        this.certificateStatusRaw = certificateStatusRaw;
        this.salesCommissionAmt = salesCommissionAmt;
        this.cancellationDate = cancellationDate;
        this.clawbackCommissionAmount = clawbackCommissionAmount;
        this.commissionStatus = commissionStatus;
        this.commissionStatusRaw = commissionStatusRaw;
    }

    public final String getCancellationDate() {
        return this.cancellationDate;
    }

    public final AccountStatus getCertificateStatus() {
        return this.certificateStatus;
    }

    public final String getCertificateStatusRaw() {
        return this.certificateStatusRaw;
    }

    public final CommissionStatus getCommissionStatus() {
        return this.commissionStatus;
    }

    public final String getCommissionStatusRaw() {
        return this.commissionStatusRaw;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionDetailCertificate)) {
            return false;
        }
        CommissionDetailCertificate commissionDetailCertificate = (CommissionDetailCertificate) other;
        // Enums compare by identity with !=, which works because each constant is a single
        // instance; strings use null-aware equality and longs compare by value.
        if (!Intrinsics.areEqual(this.salesDate, commissionDetailCertificate.salesDate) || !Intrinsics.areEqual(this.customerName, commissionDetailCertificate.customerName) || !Intrinsics.areEqual(this.customerPhoneNo, commissionDetailCertificate.customerPhoneNo) || this.certificateStatus != commissionDetailCertificate.certificateStatus || !Intrinsics.areEqual(this.certificateStatusRaw, commissionDetailCertificate.certificateStatusRaw) || this.salesCommissionAmt != commissionDetailCertificate.salesCommissionAmt || !Intrinsics.areEqual(this.cancellationDate, commissionDetailCertificate.cancellationDate) || this.clawbackCommissionAmount != commissionDetailCertificate.clawbackCommissionAmount || this.commissionStatus != commissionDetailCertificate.commissionStatus || !Intrinsics.areEqual(this.commissionStatusRaw, commissionDetailCertificate.commissionStatusRaw)) {
            return false;
        }
        return true;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getCustomerPhoneNo() {
        return this.customerPhoneNo;
    }

    public final String getSalesDate() {
        return this.salesDate;
    }

    @Override
    public int hashCode() {
        // Nested form of the 31-based chain: salesDate is innermost and commissionStatusRaw is
        // added last, following constructor order. Long.hashCode folds the high and low 32 bits,
        // so -1 hashes to 0. The enum fields use identity hash codes, so the hash of a row can
        // differ between processes even when the fields are equal.
        return this.commissionStatusRaw.hashCode() + ((this.commissionStatus.hashCode() + ((Long.hashCode(this.clawbackCommissionAmount) + ((this.cancellationDate.hashCode() + ((Long.hashCode(this.salesCommissionAmt) + ((this.certificateStatusRaw.hashCode() + ((this.certificateStatus.hashCode() + ((this.customerPhoneNo.hashCode() + ((this.customerName.hashCode() + (this.salesDate.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, including customer name and phone number.
        return "CommissionDetailCertificate(salesDate=" + this.salesDate + ", customerName=" + this.customerName
                + ", customerPhoneNo=" + this.customerPhoneNo + ", certificateStatus=" + this.certificateStatus
                + ", certificateStatusRaw=" + this.certificateStatusRaw + ", salesCommissionAmt=" + this.salesCommissionAmt
                + ", cancellationDate=" + this.cancellationDate + ", clawbackCommissionAmount=" + this.clawbackCommissionAmount
                + ", commissionStatus=" + this.commissionStatus + ", commissionStatusRaw=" + this.commissionStatusRaw + ")";
    }
}
