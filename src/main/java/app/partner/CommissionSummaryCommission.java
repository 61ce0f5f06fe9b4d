/*
 * Immutable settlement line for one business: settlement and performance months, business and
 * branch data, payout bank account, counts of sales and cancellations, a run of monetary amounts
 * through to the payment, and invoice and payment-eligibility status strings. The class only
 * stores these values and computes no amount from another, so any relation between net commission,
 * carry-over, clawback, VAT and payment is not checked here. Equality and hashing cover all
 * eighteen fields.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionSummaryCommission {
    private final String bankAccountName;
    private final String bankAccountNo;
    private final String bankName;
    private final String bizNo;
    /**
     * Counts are int while every amount is long; equals compares each by value.
     */
    private final int cancelCount;
    private final long carryOverAmtNext;
    private final long carryOverAmtPrior;
    private final String branchName;
    private final long clawbackAmt;
    /**
     * Kept as text; not parsed into any enum in this class.
     */
    private final String invoiceStatus;
    private final long netCommissionAmt;
    private final long paymentAmt;
    /**
     * Kept as a string; no boolean conversion happens here, so callers must interpret its value
     * themselves.
     */
    private final String paymentEligibleYn;
    private final String performanceYm;
    private final int salesCount;
    private final long settleAmt;
    /**
     * Both month fields are plain strings with no date parsing or format check.
     */
    private final String settlementYm;
    private final long vatAmt;

    /**
     * All nine strings throw if null; the counts and amounts are primitives, so zero or negative
     * values pass unchecked.
     */
    public CommissionSummaryCommission(String settlementYm, String performanceYm, String bizNo, String branchName, String bankAccountName, String bankName, String bankAccountNo, int salesCount, int cancelCount, long netCommissionAmt, long carryOverAmtPrior, long carryOverAmtNext, long clawbackAmt, long settleAmt, long vatAmt, long paymentAmt, String invoiceStatus, String paymentEligibleYn) {
        Intrinsics.checkNotNullParameter(settlementYm, "settlementYm");
        Intrinsics.checkNotNullParameter(performanceYm, "performanceYm");
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(bankAccountName, "bankAccountName");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(bankAccountNo, "bankAccountNo");
        Intrinsics.checkNotNullParameter(invoiceStatus, "invoiceStatus");
        Intrinsics.checkNotNullParameter(paymentEligibleYn, "paymentEligibleYn");
        this.settlementYm = settlementYm;
        this.performanceYm = performanceYm;
        this.bizNo = bizNo;
        this.branchName = branchName;
        this.bankAccountName = bankAccountName;
        this.bankName = bankName;
        this.bankAccountNo = bankAccountNo;
        this.salesCount = salesCount;
        this.cancelCount = cancelCount;
        this.netCommissionAmt = netCommissionAmt;
        this.carryOverAmtPrior = carryOverAmtPrior;
        this.carryOverAmtNext = carryOverAmtNext;
        this.clawbackAmt = clawbackAmt;
        this.settleAmt = settleAmt;
        this.vatAmt = vatAmt;
        this.paymentAmt = paymentAmt;
        this.invoiceStatus = invoiceStatus;
        this.paymentEligibleYn = paymentEligibleYn;
    }

    public final int getCancelCount() {
        return this.cancelCount;
    }

    public final long getCarryOverAmtPrior() {
        return this.carryOverAmtPrior;
    }

    public final long getClawbackAmt() {
        return this.clawbackAmt;
    }

    public final long getNetCommissionAmt() {
        return this.netCommissionAmt;
    }

    public final long getPaymentAmt() {
        return this.paymentAmt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionSummaryCommission)) {
            return false;
        }
        CommissionSummaryCommission commissionSummaryCommission = (CommissionSummaryCommission) other;
        // Strings use null-aware equality and all numbers compare by value; the first mismatch
        // short-circuits to false.
        if (!Intrinsics.areEqual(this.settlementYm, commissionSummaryCommission.settlementYm) || !Intrinsics.areEqual(this.performanceYm, commissionSummaryCommission.performanceYm) || !Intrinsics.areEqual(this.bizNo, commissionSummaryCommission.bizNo) || !Intrinsics.areEqual(this.branchName, commissionSummaryCommission.branchName) || !Intrinsics.areEqual(this.bankAccountName, commissionSummaryCommission.bankAccountName) || !Intrinsics.areEqual(this.bankName, commissionSummaryCommission.bankName) || !Intrinsics.areEqual(this.bankAccountNo, commissionSummaryCommission.bankAccountNo) || this.salesCount != commissionSummaryCommission.salesCount || this.cancelCount != commissionSummaryCommission.cancelCount || this.netCommissionAmt != commissionSummaryCommission.netCommissionAmt || this.carryOverAmtPrior != commissionSummaryCommission.carryOverAmtPrior || this.carryOverAmtNext != commissionSummaryCommission.carryOverAmtNext || this.clawbackAmt != commissionSummaryCommission.clawbackAmt || this.settleAmt != commissionSummaryCommission.settleAmt || this.vatAmt != commissionSummaryCommission.vatAmt || this.paymentAmt != commissionSummaryCommission.paymentAmt || !Intrinsics.areEqual(this.invoiceStatus, commissionSummaryCommission.invoiceStatus) || !Intrinsics.areEqual(this.paymentEligibleYn, commissionSummaryCommission.paymentEligibleYn)) {
            return false;
        }
        return true;
    }

    public final int getSalesCount() {
        return this.salesCount;
    }

    public final long getSettleAmt() {
        return this.settleAmt;
    }

    public final String getInvoiceStatus() {
        return this.invoiceStatus;
    }

    public final String getSettlementYm() {
        return this.settlementYm;
    }

    @Override
    public int hashCode() {
        // Nested 31-based chain in constructor order, from settlementYm innermost to
        // paymentEligibleYn added last. The two int counts are added as their raw values, while
        // each long goes through Long.hashCode, which folds the high and low halves: an amount of
        // 5 hashes to 5, and -1 hashes to 0.
        return this.paymentEligibleYn.hashCode() + ((this.invoiceStatus.hashCode() + ((Long.hashCode(this.paymentAmt) + ((Long.hashCode(this.vatAmt) + ((Long.hashCode(this.settleAmt) + ((Long.hashCode(this.clawbackAmt) + ((Long.hashCode(this.carryOverAmtNext) + ((Long.hashCode(this.carryOverAmtPrior) + ((Long.hashCode(this.netCommissionAmt) + ((((((this.bankAccountNo.hashCode() + ((this.bankName.hashCode() + ((this.bankAccountName.hashCode() + ((this.branchName.hashCode() + ((this.bizNo.hashCode() + ((this.performanceYm.hashCode() + (this.settlementYm.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31) + this.salesCount) * 31) + this.cancelCount) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, bank account number included.
        return "CommissionSummaryCommission(settlementYm=" + this.settlementYm + ", performanceYm=" + this.performanceYm
                + ", bizNo=" + this.bizNo + ", branchName=" + this.branchName + ", bankAccountName=" + this.bankAccountName
                + ", bankName=" + this.bankName + ", bankAccountNo=" + this.bankAccountNo + ", salesCount=" + this.salesCount
                + ", cancelCount=" + this.cancelCount + ", netCommissionAmt=" + this.netCommissionAmt
                + ", carryOverAmtPrior=" + this.carryOverAmtPrior + ", carryOverAmtNext=" + this.carryOverAmtNext
                + ", clawbackAmt=" + this.clawbackAmt + ", settleAmt=" + this.settleAmt + ", vatAmt=" + this.vatAmt
                + ", paymentAmt=" + this.paymentAmt + ", invoiceStatus=" + this.invoiceStatus
                + ", paymentEligibleYn=" + this.paymentEligibleYn + ")";
    }
}
