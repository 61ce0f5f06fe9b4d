/*
 * Defines the value types that implement the empty marker interface RegisterEvent. UpdateStoreInfo
 * carries a store name and a business number, both required to be non-null, and compares, hashes
 * and prints by them. The other five types hold no data: they are INSTANCE singletons whose equals
 * accepts any object of their class and whose hashCode is a fixed constant. No state is shared
 * between the types.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

public interface RegisterEvent {
    /**
     * Both strings are checked for null before either is stored, and empty strings pass.
     */
    public static final class UpdateStoreInfo implements RegisterEvent {
        private final String storeName;
        private final String bizNo;

        public UpdateStoreInfo(String storeName, String bizNo) {
            Intrinsics.checkNotNullParameter(storeName, "storeName");
            Intrinsics.checkNotNullParameter(bizNo, "bizNo");
            this.storeName = storeName;
            this.bizNo = bizNo;
        }

        public final String getStoreName() {
            return this.storeName;
        }

        public final String getBizNo() {
            return this.bizNo;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UpdateStoreInfo)) {
                return false;
            }
            UpdateStoreInfo updateStoreInfo = (UpdateStoreInfo) object;
            if (!Intrinsics.areEqual(this.storeName, updateStoreInfo.storeName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bizNo, updateStoreInfo.bizNo)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Example: storeName "a" and bizNo "b" hash to 97*31 + 98 = 3105. Swapping the two
            // values gives 98*31 + 97 = 3135, so the order of the fields matters.
            return this.storeName.hashCode() * 31 + this.bizNo.hashCode();
        }

        public String toString() {
            return "UpdateStoreInfo(storeName=" + this.storeName + ", bizNo=" + this.bizNo + ")";
        }
    }

    /**
     * Carries no values. As a separate class it never equals any UpdateStoreInfo, not even one
     * holding empty strings.
     */
    public static final class ResetStoreInfo implements RegisterEvent {
        public static final ResetStoreInfo INSTANCE = new ResetStoreInfo();

        private ResetStoreInfo() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ResetStoreInfo)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1658595259;
        }

        public String toString() {
            return "ResetStoreInfo";
        }
    }

    /**
     * A data-free singleton: the private constructor leaves INSTANCE as the only object the shown
     * code creates, so callers use INSTANCE or an instanceof test.
     */
    public static final class RegisterStoreClicked implements RegisterEvent {
        public static final RegisterStoreClicked INSTANCE = new RegisterStoreClicked();

        private RegisterStoreClicked() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RegisterStoreClicked)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1909221668;
        }

        public String toString() {
            return "RegisterStoreClicked";
        }
    }

    public static final class FeePolicyClicked implements RegisterEvent {
        public static final FeePolicyClicked INSTANCE = new FeePolicyClicked();

        private FeePolicyClicked() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeePolicyClicked)) {
                return false;
            }
            return true;
        }

        /**
         * The constant hash is consistent with equals because every instance of this class is
         * equal under equals.
         */
        public int hashCode() {
            return -1673495286;
        }

        public String toString() {
            return "FeePolicyClicked";
        }
    }

    public static final class CheckSalesClicked implements RegisterEvent {
        public static final CheckSalesClicked INSTANCE = new CheckSalesClicked();

        private CheckSalesClicked() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof CheckSalesClicked)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1215760808;
        }

        public String toString() {
            return "CheckSalesClicked";
        }
    }

    public static final class InquiryClicked implements RegisterEvent {
        public static final InquiryClicked INSTANCE = new InquiryClicked();

        private InquiryClicked() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof InquiryClicked)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1854899067;
        }

        public String toString() {
            return "InquiryClicked";
        }
    }
}
