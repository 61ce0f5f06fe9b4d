/*
 * Immutable snapshot of a dialog: store name, business number, loading flag, selected platform,
 * and separate iOS and Android insurance lists. Changes are made by copying. copy builds a new
 * state from all six values, and copy$default takes from the existing state each field whose mask
 * bit is set. equals and hashCode cover every field, so two snapshots with equal content are
 * interchangeable.
 */
package app.insurance;

import device.Platform;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class McareDialogUiState{
    @NotNull
    private final String storeName;
    @NotNull
    private final String bizNo;
    private final boolean isLoading;
    @Nullable
    private final Platform selectedInsuranceType;
    @NotNull
    private final List iosInsurances;
    @NotNull
    private final List androidInsurances;

    public McareDialogUiState(@NotNull String storeName, @NotNull String bizNo, boolean isLoading, @Nullable Platform platform, @NotNull List iosInsurances, @NotNull List androidInsurances) {
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(iosInsurances, "iosInsurances");
        Intrinsics.checkNotNullParameter(androidInsurances, "androidInsurances");
        this.storeName = storeName;
        this.bizNo = bizNo;
        this.isLoading = isLoading;
        this.selectedInsuranceType = platform;
        this.iosInsurances = iosInsurances;
        this.androidInsurances = androidInsurances;
    }

    @NotNull
    public final String getStoreName() {
        return this.storeName;
    }

    @NotNull
    public final String getBizNo() {
        return this.bizNo;
    }

    @NotNull
    public final List getIosInsurances() {
        return this.iosInsurances;
    }

    @Nullable
    public final Platform getSelectedInsuranceType() {
        return this.selectedInsuranceType;
    }

    @NotNull
    public final List getAndroidInsurances() {
        return this.androidInsurances;
    }

    /**
     * Mask constructor: each set bit replaces its argument with a default. Bit 1 gives storeName
     * "", 2 gives bizNo "", 4 gives isLoading false, 8 gives platform null, and 16 and 32 give
     * empty iOS and Android lists. For example, mask 63 yields a fully defaulted state whatever
     * arguments are passed.
     */
    public McareDialogUiState(String str, String str2, boolean z, Platform platform, List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? false : z, (i & 8) != 0 ? null : platform, (i & 16) != 0 ? CollectionsKt.emptyList() : list, (i & 32) != 0 ? CollectionsKt.emptyList() : list2);
    }

    @NotNull
    public final McareDialogUiState copy(@NotNull String storeName, @NotNull String bizNo, boolean isLoading, @Nullable Platform selectedInsuranceType, @NotNull List iosInsurances, @NotNull List androidInsurances) {
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(bizNo, "bizNo");
        Intrinsics.checkNotNullParameter(iosInsurances, "iosInsurances");
        Intrinsics.checkNotNullParameter(androidInsurances, "androidInsurances");
        return new McareDialogUiState(storeName, bizNo, isLoading, selectedInsuranceType, iosInsurances, androidInsurances);
    }

    /**
     * Each set bit keeps the current field instead of the passed value, in the same bit order as
     * the mask constructor. For example, to change only isLoading pass mask 59 (1+2+8+16+32):
     * every other field comes from the existing state, while z is used as given.
     */
    public static McareDialogUiState copy$default(McareDialogUiState mcareDialogUiState, String str, String str2, boolean z, Platform platform, List list, List list2, int i, Object obj) {
        if ((i & 1) != 0) {
            str = mcareDialogUiState.storeName;
        }
        if ((i & 2) != 0) {
            str2 = mcareDialogUiState.bizNo;
        }
        if ((i & 4) != 0) {
            z = mcareDialogUiState.isLoading;
        }
        if ((i & 8) != 0) {
            platform = mcareDialogUiState.selectedInsuranceType;
        }
        if ((i & 16) != 0) {
            list = mcareDialogUiState.iosInsurances;
        }
        if ((i & 32) != 0) {
            list2 = mcareDialogUiState.androidInsurances;
        }
        return mcareDialogUiState.copy(str, str2, z, platform, list, list2);
    }

    @Override
    @NotNull
    public String toString() {
        return "MCareDialogUiState(storeName=" + this.storeName + ", bizNo=" + this.bizNo + ", isLoading=" + this.isLoading + ", selectedInsuranceType=" + this.selectedInsuranceType + ", iosInsurances=" + this.iosInsurances + ", androidInsurances=" + this.androidInsurances + ")";
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order as h = h*31 + fieldHash. A null platform contributes
        // 0, and int overflow simply wraps.
        return (((((((((this.storeName.hashCode() * 31) + this.bizNo.hashCode()) * 31) + Boolean.hashCode(this.isLoading)) * 31) + (this.selectedInsuranceType == null ? 0 : this.selectedInsuranceType.hashCode())) * 31) + this.iosInsurances.hashCode()) * 31) + this.androidInsurances.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof McareDialogUiState)) {
            return false;
        }
        McareDialogUiState mcareDialogUiState = (McareDialogUiState) other;
        if (!Intrinsics.areEqual(this.storeName, mcareDialogUiState.storeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bizNo, mcareDialogUiState.bizNo)) {
            return false;
        }
        if (this.isLoading != mcareDialogUiState.isLoading) {
            return false;
        }
        // Platform is compared by reference, so states match here only when both hold the same
        // Platform instance or both hold null.
        if (this.selectedInsuranceType != mcareDialogUiState.selectedInsuranceType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iosInsurances, mcareDialogUiState.iosInsurances)) {
            return false;
        }
        return Intrinsics.areEqual(this.androidInsurances, mcareDialogUiState.androidInsurances);
    }
}
