/*
 * Holds an immutable set of six values: a loading flag, a login flag and four required strings.
 * Updates produce new objects through copy or copy$default; copy$default substitutes the current
 * values for masked properties and then passes everything through the null checks in copy and into
 * the primary constructor. The masked constructor fills unset arguments with false or the empty
 * string. equals, hashCode and toString cover all six fields in declaration order.
 */
package app.register;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterStoreUiState {
    private final boolean isLoading;
    private final String mIdx;
    private final String storeName;
    private final String businessNumber;
    private final String accessToken;
    private final boolean isLogin;

    /**
     * isLoading and isLogin are primitives, so only the four strings are null-checked. Empty
     * strings are allowed and are the defaults the masked constructor uses.
     */
    public RegisterStoreUiState(boolean isLoading, String mIdx, String storeName, String businessNumber, String accessToken, boolean isLogin) {
        Intrinsics.checkNotNullParameter(mIdx, "mIdx");
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(businessNumber, "businessNumber");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.isLoading = isLoading;
        this.mIdx = mIdx;
        this.storeName = storeName;
        this.businessNumber = businessNumber;
        this.accessToken = accessToken;
        this.isLogin = isLogin;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final String getMIdx() {
        return this.mIdx;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getBusinessNumber() {
        return this.businessNumber;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean isLogin() {
        return this.isLogin;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RegisterStoreUiState)) {
            return false;
        }
        RegisterStoreUiState registerStoreUiState = (RegisterStoreUiState) object;
        if (this.isLoading != registerStoreUiState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mIdx, registerStoreUiState.mIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeName, registerStoreUiState.storeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.businessNumber, registerStoreUiState.businessNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, registerStoreUiState.accessToken)) {
            return false;
        }
        if (this.isLogin != registerStoreUiState.isLogin) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Chains the six field hashes with multiplier 31 in declaration order. Boolean.hashCode
        // gives 1231 for true and 1237 for false, and the products overflow int and wrap around.
        return ((((Boolean.hashCode(this.isLoading) * 31 + this.mIdx.hashCode()) * 31 + this.storeName.hashCode()) * 31 + this.businessNumber.hashCode()) * 31 + this.accessToken.hashCode()) * 31 + Boolean.hashCode(this.isLogin);
    }

    public String toString() {
        // The access token appears in full in the output, so anything that logs this object
        // records it.
        return "RegisterStoreUiState(isLoading=" + this.isLoading + ", mIdx=" + this.mIdx + ", storeName=" + this.storeName + ", businessNumber=" + this.businessNumber + ", accessToken=" + this.accessToken + ", isLogin=" + this.isLogin + ")";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public RegisterStoreUiState(boolean isLoading, String mIdx, String storeName, String businessNumber, String accessToken, boolean isLogin, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so mIdx and storeName become "" while the other four
        // arguments are used as passed.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? "" : mIdx, (mask & 4) != 0 ? "" : storeName, (mask & 8) != 0 ? "" : businessNumber, (mask & 16) != 0 ? "" : accessToken, (mask & 32) != 0 ? false : isLogin);
    }

    /**
     * Returns a new object and leaves this one unchanged. Null strings are rejected before the new
     * object is built.
     */
    public final RegisterStoreUiState copy(boolean isLoading, String mIdx, String storeName, String businessNumber, String accessToken, boolean isLogin) {
        Intrinsics.checkNotNullParameter(mIdx, "mIdx");
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(businessNumber, "businessNumber");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        return new RegisterStoreUiState(isLoading, mIdx, storeName, businessNumber, accessToken, isLogin);
    }

    // Each set bit in mask keeps the current value of the matching property.
    public static RegisterStoreUiState copy$default(RegisterStoreUiState registerStoreUiState, boolean isLoading, String mIdx, String storeName, String businessNumber, String accessToken, boolean isLogin, int mask, Object marker) {
        // Masked arguments are replaced before copy runs, so a caller may pass null for any masked
        // string without tripping the null checks. Example: mask 62 (2+4+8+16+32) keeps every
        // property except isLoading, so only isLoading takes the passed value.
        if ((mask & 1) != 0) {
            isLoading = registerStoreUiState.isLoading;
        }
        if ((mask & 2) != 0) {
            mIdx = registerStoreUiState.mIdx;
        }
        if ((mask & 4) != 0) {
            storeName = registerStoreUiState.storeName;
        }
        if ((mask & 8) != 0) {
            businessNumber = registerStoreUiState.businessNumber;
        }
        if ((mask & 16) != 0) {
            accessToken = registerStoreUiState.accessToken;
        }
        if ((mask & 32) != 0) {
            isLogin = registerStoreUiState.isLogin;
        }
        return registerStoreUiState.copy(isLoading, mIdx, storeName, businessNumber, accessToken, isLogin);
    }
}
