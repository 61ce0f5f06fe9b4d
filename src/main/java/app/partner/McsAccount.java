/*
 * Immutable result of a bank account lookup for a business: account holder name, bank name and
 * code, account number and business number, together with the response outcome as a success flag,
 * a message and an optional error code. Equality and hashing use all eight fields, and only the
 * holder name, account number and bank name have getters.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

public final class McsAccount {
    private final String bankAccountName;
    private final String bankAccountNo;
    /**
     * Held only for equality, hashing and toString here; no getter exposes it.
     */
    private final String bankCode;
    private final String bankName;
    private final String bizNo;
    private final String errorCode;
    private final String message;
    private final boolean success;

    /**
     * The five account strings and message throw if null, so a failed lookup still needs non-null
     * values for them; errorCode alone may be null.
     */
    public McsAccount(String bankAccountName, String bankName, String bankCode, String bankAccountNo, String bizNo, boolean success, String message, String errorCode) {
        Intrinsics.checkNotNullParameter(bankAccountName, "bankAccountName");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(bankCode, "bankCode");
        Intrinsics.checkNotNullParameter(bankAccountNo, "bankAccountNo");
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(message, "message");
        this.bankAccountName = bankAccountName;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankAccountNo = bankAccountNo;
        this.bizNo = bizNo;
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    public final String getBankAccountName() {
        return this.bankAccountName;
    }

    public final String getBankAccountNo() {
        return this.bankAccountNo;
    }

    public final String getBankName() {
        return this.bankName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof McsAccount)) {
            return false;
        }
        McsAccount mcsAccount = (McsAccount) other;
        // Null-aware string equality plus a value check on success; the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.bankAccountName, mcsAccount.bankAccountName) || !Intrinsics.areEqual(this.bankName, mcsAccount.bankName) || !Intrinsics.areEqual(this.bankCode, mcsAccount.bankCode) || !Intrinsics.areEqual(this.bankAccountNo, mcsAccount.bankAccountNo) || !Intrinsics.areEqual(this.bizNo, mcsAccount.bizNo) || this.success != mcsAccount.success || !Intrinsics.areEqual(this.message, mcsAccount.message) || !Intrinsics.areEqual(this.errorCode, mcsAccount.errorCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier chain in constructor order; success contributes 1231 for true or 1237 for
        // false, and the result is multiplied once more before errorCode is added.
        int hash = ((((((this.bankAccountName.hashCode() * 31 + this.bankName.hashCode()) * 31 + this.bankCode.hashCode()) * 31 + this.bankAccountNo.hashCode()) * 31 + this.bizNo.hashCode()) * 31 + Boolean.hashCode(this.success)) * 31 + this.message.hashCode()) * 31;
        String code = this.errorCode;
        // A null errorCode adds 0, so it hashes the same as an error code whose string hash is 0.
        return hash + (code == null ? 0 : code.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field, account number and business number included.
        return "McsAccount(bankAccountName=" + this.bankAccountName + ", bankName=" + this.bankName + ", bankCode=" + this.bankCode
                + ", bankAccountNo=" + this.bankAccountNo + ", bizNo=" + this.bizNo + ", success=" + this.success
                + ", message=" + this.message + ", errorCode=" + this.errorCode + ")";
    }
}
