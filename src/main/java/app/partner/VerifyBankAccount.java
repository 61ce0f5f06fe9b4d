/*
 * Immutable result of a bank-account check: a success flag, a message, and the bank code, account
 * name and account number. All four strings must be non-null at construction, so even an
 * unsuccessful result has to supply a value for each account field. Only success has a getter, and
 * equals and hashCode compare every field.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyBankAccount {

    @NotNull
    private final String accountBankCode;

    @NotNull
    private final String accountName;

    @NotNull
    private final String accountNo;

    @NotNull
    private final String message;
    private final boolean success;

    public VerifyBankAccount(boolean success, @NotNull String message, @NotNull String accountBankCode, @NotNull String accountName, @NotNull String accountNo) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(accountBankCode, "accountBankCode");
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        Intrinsics.checkNotNullParameter(accountNo, "accountNo");
        this.success = success;
        this.message = message;
        this.accountBankCode = accountBankCode;
        this.accountName = accountName;
        this.accountNo = accountNo;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerifyBankAccount)) {
            return false;
        }
        VerifyBankAccount verifyBankAccount = (VerifyBankAccount) other;
        // success is checked first as a primitive, then the strings in constructor order through
        // areEqual, which accepts null.
        if (this.success != verifyBankAccount.success || !Intrinsics.areEqual(this.message, verifyBankAccount.message) || !Intrinsics.areEqual(this.accountBankCode, verifyBankAccount.accountBankCode) || !Intrinsics.areEqual(this.accountName, verifyBankAccount.accountName) || !Intrinsics.areEqual(this.accountNo, verifyBankAccount.accountNo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 or 1237 as the seed, and then each string is folded in with
        // 31.
        return (((((((Boolean.hashCode(this.success) * 31) + this.message.hashCode()) * 31) + this.accountBankCode.hashCode()) * 31) + this.accountName.hashCode()) * 31) + this.accountNo.hashCode();
    }

    @NotNull
    public String toString() {
        // Prints accountName and accountNo as given, so logging this string records them.
        return "VerifyBankAccount(success=" + this.success + ", message=" + this.message + ", accountBankCode=" + this.accountBankCode + ", accountName=" + this.accountName + ", accountNo=" + this.accountNo + ")";
    }
}
