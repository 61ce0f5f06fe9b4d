/*
 * Immutable result of a store-identity check: a success flag, a non-null message and an optional
 * error code. success and message have getters, and errorCode is read only by equals, hashCode and
 * toString.
 */
package app.partner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyStoreIdentity {

    @Nullable
    private final String errorCode;

    @NotNull
    private final String message;
    private final boolean success;

    /**
     * Only message is null-checked; errorCode may be null.
     */
    public VerifyStoreIdentity(boolean success, @NotNull String message, @Nullable String errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerifyStoreIdentity)) {
            return false;
        }
        VerifyStoreIdentity verifyStoreIdentity = (VerifyStoreIdentity) other;
        if (this.success != verifyStoreIdentity.success || !Intrinsics.areEqual(this.message, verifyStoreIdentity.message) || !Intrinsics.areEqual(this.errorCode, verifyStoreIdentity.errorCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = ((Boolean.hashCode(this.success) * 31) + this.message.hashCode()) * 31;
        String code = this.errorCode;
        // A null errorCode adds 0, so a result without a code hashes as (Boolean.hashCode(success)
        // * 31 + message hash) * 31.
        return hash + (code == null ? 0 : code.hashCode());
    }

    @NotNull
    public String toString() {
        return "VerifyStoreIdentity(success=" + this.success + ", message=" + this.message + ", errorCode=" + this.errorCode + ")";
    }
}
