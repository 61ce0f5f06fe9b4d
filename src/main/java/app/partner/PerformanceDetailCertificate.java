/*
 * Immutable value for one certificate row inside PerformanceDetail: sale date, customer name and
 * phone, certificate status as an AccountStatus plus its raw string, sales commission,
 * cancellation date, clawback commission, and commission status as a CommissionStatus plus its raw
 * string. Every reference field is checked non-null at construction, and the two commission
 * amounts are primitive longs. equals, hashCode and toString walk the fields in constructor order,
 * which differs from the declaration order here. Getters exist for the dates, the customer fields
 * and certificate status; the amounts and commission status are read only by equals, hashCode and
 * toString.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerformanceDetailCertificate {

    @NotNull
    private final String cancellationDate;

    @NotNull
    private final AccountStatus certificateStatus;

    /**
     * Stored next to certificateStatus; the constructor keeps both as given and does not check
     * that they agree.
     */
    @NotNull
    private final String certificateStatusRaw;
    private final long clawbackCommissionAmount;
    @NotNull
    private final CommissionStatus commissionStatus;

    @NotNull
    private final String commissionStatusRaw;

    @NotNull
    private final String customerName;

    @NotNull
    private final String customerPhoneNo;

    @NotNull
    private final String salesDate;
    private final long salesCommissionAmt;

    /**
     * Parameter order starts with salesDate, not with the field declaration order, so callers
     * passing arguments by position must follow this list.
     */
    public PerformanceDetailCertificate(@NotNull String salesDate, @NotNull String customerName, @NotNull String customerPhoneNo, @NotNull AccountStatus certificateStatus, @NotNull String certificateStatusRaw, long salesCommissionAmt, @NotNull String cancellationDate, long clawbackCommissionAmount, @NotNull CommissionStatus commissionStatus, @NotNull String commissionStatusRaw) {
        // Covers the eight reference parameters; the two long amounts are primitives and need no
        // check.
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

    @NotNull
    public final String getCancellationDate() {
        return this.cancellationDate;
    }

    @NotNull
    public final AccountStatus getCertificateStatus() {
        return this.certificateStatus;
    }

    @NotNull
    public final String getCertificateStatusRaw() {
        return this.certificateStatusRaw;
    }

    @NotNull
    public final String getCustomerName() {
        return this.customerName;
    }

    @NotNull
    public final String getCustomerPhoneNo() {
        return this.customerPhoneNo;
    }

    @NotNull
    public final String getSalesDate() {
        return this.salesDate;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerformanceDetailCertificate)) {
            return false;
        }
        PerformanceDetailCertificate performanceDetailCertificate = (PerformanceDetailCertificate) other;
        // Enum statuses are compared by identity, which is exact for enum constants, strings
        // through areEqual (which accepts null) and longs with !=. Any one differing field makes
        // the rows unequal, including a raw string that differs while its enum matches.
        if (!Intrinsics.areEqual(this.salesDate, performanceDetailCertificate.salesDate) || !Intrinsics.areEqual(this.customerName, performanceDetailCertificate.customerName) || !Intrinsics.areEqual(this.customerPhoneNo, performanceDetailCertificate.customerPhoneNo) || this.certificateStatus != performanceDetailCertificate.certificateStatus || !Intrinsics.areEqual(this.certificateStatusRaw, performanceDetailCertificate.certificateStatusRaw) || this.salesCommissionAmt != performanceDetailCertificate.salesCommissionAmt || !Intrinsics.areEqual(this.cancellationDate, performanceDetailCertificate.cancellationDate) || this.clawbackCommissionAmount != performanceDetailCertificate.clawbackCommissionAmount || this.commissionStatus != performanceDetailCertificate.commissionStatus || !Intrinsics.areEqual(this.commissionStatusRaw, performanceDetailCertificate.commissionStatusRaw)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next field. Long.hashCode folds the high 32 bits
        // into the low ones, so a salesCommissionAmt of 5000 contributes 5000. The enum terms use
        // identity-based hashes, so the result can differ between JVM runs.
        return (((((((((((((((((this.salesDate.hashCode() * 31) + this.customerName.hashCode()) * 31) + this.customerPhoneNo.hashCode()) * 31) + this.certificateStatus.hashCode()) * 31) + this.certificateStatusRaw.hashCode()) * 31) + Long.hashCode(this.salesCommissionAmt)) * 31) + this.cancellationDate.hashCode()) * 31) + Long.hashCode(this.clawbackCommissionAmount)) * 31) + this.commissionStatus.hashCode()) * 31) + this.commissionStatusRaw.hashCode();
    }

    @NotNull
    public String toString() {
        // Prints customerName and customerPhoneNo as given, so logging this string records them.
        return "PerformanceDetailCertificate(salesDate=" + this.salesDate + ", customerName=" + this.customerName + ", customerPhoneNo=" + this.customerPhoneNo + ", certificateStatus=" + this.certificateStatus + ", certificateStatusRaw=" + this.certificateStatusRaw + ", salesCommissionAmt=" + this.salesCommissionAmt + ", cancellationDate=" + this.cancellationDate + ", clawbackCommissionAmount=" + this.clawbackCommissionAmount + ", commissionStatus=" + this.commissionStatus + ", commissionStatusRaw=" + this.commissionStatusRaw + ")";
    }
}
