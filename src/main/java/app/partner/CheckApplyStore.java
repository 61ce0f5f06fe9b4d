/*
 * Immutable value object holding the result of a store application check: business number, store
 * name, envelope id, status text, optional reason and onboarding dates, and a success flag.
 * Equality, hashing and toString cover all eight fields, so two results compare equal only when
 * every field matches, nulls included.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

public final class CheckApplyStore {
    private final String bizNo;
    private final String envelopId;
    private final String onbdEndDate;
    private final String onbdStartDate;
    /**
     * Plain text with no enum conversion in this class.
     */
    private final String status;
    private final String statusReason;
    private final boolean success;
    private final String storeName;

    /**
     * bizNo, storeName, envelopId and status throw at construction if null; statusReason and both
     * onboarding dates may be null, which equals and hashCode handle explicitly.
     */
    public CheckApplyStore(String bizNo, String storeName, String envelopId, String status, String statusReason, String onbdStartDate, String onbdEndDate, boolean success) {
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(envelopId, "envelopId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.bizNo = bizNo;
        this.storeName = storeName;
        this.envelopId = envelopId;
        this.status = status;
        this.statusReason = statusReason;
        this.onbdStartDate = onbdStartDate;
        this.onbdEndDate = onbdEndDate;
        this.success = success;
    }

    public final String getBizNo() {
        return this.bizNo;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckApplyStore)) {
            return false;
        }
        CheckApplyStore checkApplyStore = (CheckApplyStore) other;
        // Null-aware equality for every string, plain comparison for the flag; the first
        // difference short-circuits to false.
        if (!Intrinsics.areEqual(this.bizNo, checkApplyStore.bizNo) || !Intrinsics.areEqual(this.storeName, checkApplyStore.storeName) || !Intrinsics.areEqual(this.envelopId, checkApplyStore.envelopId) || !Intrinsics.areEqual(this.status, checkApplyStore.status) || !Intrinsics.areEqual(this.statusReason, checkApplyStore.statusReason) || !Intrinsics.areEqual(this.onbdStartDate, checkApplyStore.onbdStartDate) || !Intrinsics.areEqual(this.onbdEndDate, checkApplyStore.onbdEndDate) || this.success != checkApplyStore.success) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain in constructor order; the four required strings hash
        // directly because the constructor guarantees they are non-null.
        int hash = ((((((this.bizNo.hashCode() * 31) + this.storeName.hashCode()) * 31) + this.envelopId.hashCode()) * 31) + this.status.hashCode()) * 31;
        String reason = this.statusReason;
        // Nullable fields contribute 0 when null, so a null reason and a reason whose hash is 0
        // land on the same intermediate value.
        int hash2 = (hash + (reason == null ? 0 : reason.hashCode())) * 31;
        String startDate = this.onbdStartDate;
        int hash3 = (hash2 + (startDate == null ? 0 : startDate.hashCode())) * 31;
        String endDate = this.onbdEndDate;
        // The success flag is added last without a further multiply, closing the chain.
        return ((hash3 + (endDate != null ? endDate.hashCode() : 0)) * 31) + Boolean.hashCode(this.success);
    }

    @Override
    public String toString() {
        return "CheckApplyStore(bizNo=" + this.bizNo + ", storeName=" + this.storeName + ", envelopId=" + this.envelopId + ", status=" + this.status + ", statusReason=" + this.statusReason + ", onbdStartDate=" + this.onbdStartDate + ", onbdEndDate=" + this.onbdEndDate + ", success=" + this.success + ")";
    }
}
