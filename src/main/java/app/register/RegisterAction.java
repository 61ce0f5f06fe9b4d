/*
 * Defines a family of immutable value types that implement the empty marker interface
 * RegisterAction, so a receiver can tell them apart by type and read their fields through getters.
 * The types that carry data reject null arguments at construction and compare, hash and print by
 * every field. The types without data are INSTANCE singletons with private constructors; their
 * equals accepts any object of the same class and their hashCode is a fixed constant. The types
 * share no state and need no call order beyond building an object before reading it.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Declares no methods. Each of the nine nested classes implements it, and that is how each class
 * is marked as one of these action types.
 */
public interface RegisterAction {
    /**
     * Carries three strings: store, biz and mIdx. Each must be non-null, but empty strings are
     * accepted because only null is checked.
     */
    public static final class Submit implements RegisterAction {
        private final String store;
        private final String biz;
        private final String mIdx;

        public Submit(String store, String biz, String mIdx) {
            // Each check throws before any field is assigned, so no partly built Submit can exist.
            // The name passed as the second argument is the one that appears in the error.
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(biz, "biz");
            Intrinsics.checkNotNullParameter(mIdx, "mIdx");
            this.store = store;
            this.biz = biz;
            this.mIdx = mIdx;
        }

        public final String getStore() {
            return this.store;
        }

        public final String getBiz() {
            return this.biz;
        }

        public final String getMIdx() {
            return this.mIdx;
        }

        /**
         * Compares the fields one by one in declaration order and returns false at the first
         * mismatch. The instanceof test also rejects null, so equals(null) is false.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Submit)) {
                return false;
            }
            Submit submit = (Submit) object;
            if (!Intrinsics.areEqual(this.store, submit.store)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.biz, submit.biz)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mIdx, submit.mIdx)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the three String hashes as (store*31 + biz)*31 + mIdx in int arithmetic,
            // where overflow simply wraps. Example: store "a" (97), biz "b" (98) and mIdx "" (0)
            // give (97*31 + 98)*31 + 0 = 3105*31 = 96255.
            return (this.store.hashCode() * 31 + this.biz.hashCode()) * 31 + this.mIdx.hashCode();
        }

        public String toString() {
            // Prints the values without quotes, so an empty mIdx shows as "mIdx=)" at the end.
            return "Submit(store=" + this.store + ", biz=" + this.biz + ", mIdx=" + this.mIdx + ")";
        }
    }

    /**
     * Has the same shape as Submit but without mIdx. Two instances are equal only when both store
     * and biz match.
     */
    public static final class RequestPasswordVerification implements RegisterAction {
        private final String store;
        private final String biz;

        public RequestPasswordVerification(String store, String biz) {
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(biz, "biz");
            this.store = store;
            this.biz = biz;
        }

        public final String getStore() {
            return this.store;
        }

        public final String getBiz() {
            return this.biz;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RequestPasswordVerification)) {
                return false;
            }
            RequestPasswordVerification requestPasswordVerification = (RequestPasswordVerification) object;
            if (!Intrinsics.areEqual(this.store, requestPasswordVerification.store)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.biz, requestPasswordVerification.biz)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Example: store "a" and biz "b" give 97*31 + 98 = 3105.
            return this.store.hashCode() * 31 + this.biz.hashCode();
        }

        public String toString() {
            return "RequestPasswordVerification(store=" + this.store + ", biz=" + this.biz + ")";
        }
    }

    /**
     * Wraps one non-null message. Its hash is the String hash of the message, so two ShowMessage
     * values with the same text compare equal and hash alike.
     */
    public static final class ShowMessage implements RegisterAction {
        private final String message;

        public ShowMessage(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ShowMessage)) {
                return false;
            }
            ShowMessage showMessage = (ShowMessage) object;
            if (!Intrinsics.areEqual(this.message, showMessage.message)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return "ShowMessage(message=" + this.message + ")";
        }
    }

    /**
     * Holds no data, so the constructor is private and INSTANCE is the only object the shown code
     * creates. Callers compare against INSTANCE or test with instanceof.
     */
    public static final class RequestLogoutConfirm implements RegisterAction {
        public static final RequestLogoutConfirm INSTANCE = new RequestLogoutConfirm();

        private RequestLogoutConfirm() {
        }

        /**
         * Returns true for any RequestLogoutConfirm, so equality does not depend on identity.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RequestLogoutConfirm)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed value is consistent with equals because every instance of this class is
            // equal to every other.
            return 1507211563;
        }

        public String toString() {
            return "RequestLogoutConfirm";
        }
    }

    /**
     * A data-free singleton built the same way as RequestLogoutConfirm.
     */
    public static final class ShowGeneralTaxpayerOnlyDialog implements RegisterAction {
        public static final ShowGeneralTaxpayerOnlyDialog INSTANCE = new ShowGeneralTaxpayerOnlyDialog();

        private ShowGeneralTaxpayerOnlyDialog() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ShowGeneralTaxpayerOnlyDialog)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -295988315;
        }

        public String toString() {
            return "ShowGeneralTaxpayerOnlyDialog";
        }
    }

    /**
     * Carries a byte array and a file name. The constructor stores the array reference and
     * getBytes returns that same reference, so a change to the array made by any holder is visible
     * through this object.
     */
    public static final class DownloadContract implements RegisterAction {
        private final byte[] bytes;
        private final String fileName;

        public DownloadContract(byte[] bytes, String fileName) {
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.bytes = bytes;
            this.fileName = fileName;
        }

        public final byte[] getBytes() {
            return this.bytes;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof DownloadContract)) {
                return false;
            }
            DownloadContract downloadContract = (DownloadContract) object;
            // areEqual compares the arrays with Object.equals, which for arrays is reference
            // identity. Two instances holding distinct arrays with equal content are therefore not
            // equal, although hashCode, built from Arrays.hashCode, gives them the same hash.
            if (!Intrinsics.areEqual(this.bytes, downloadContract.bytes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fileName, downloadContract.fileName)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Arrays.hashCode hashes the array content and returns 1 for an empty array. Example:
            // an empty array with fileName "" hashes to 1*31 + 0 = 31.
            return Arrays.hashCode(this.bytes) * 31 + this.fileName.hashCode();
        }

        public String toString() {
            // Arrays.toString lists every byte as a signed decimal, so the string grows with the
            // size of the file.
            return "DownloadContract(bytes=" + Arrays.toString(this.bytes) + ", fileName=" + this.fileName + ")";
        }
    }

    public static final class NotifyReset implements RegisterAction {
        public static final NotifyReset INSTANCE = new NotifyReset();

        private NotifyReset() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof NotifyReset)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -273321630;
        }

        public String toString() {
            return "NotifyReset";
        }
    }

    /**
     * Carries only biz, so equals and hashCode depend on that one string.
     */
    public static final class ShowDialog implements RegisterAction {
        private final String biz;

        public ShowDialog(String biz) {
            Intrinsics.checkNotNullParameter(biz, "biz");
            this.biz = biz;
        }

        public final String getBiz() {
            return this.biz;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ShowDialog)) {
                return false;
            }
            ShowDialog showDialog = (ShowDialog) object;
            if (!Intrinsics.areEqual(this.biz, showDialog.biz)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.biz.hashCode();
        }

        public String toString() {
            return "ShowDialog(biz=" + this.biz + ")";
        }
    }

    /**
     * Has the same fields and equality rules as RequestPasswordVerification but is a separate
     * class. Because of the instanceof test, instances of the two classes never compare equal,
     * even with identical store and biz.
     */
    public static final class CompletedWithExistingInfo implements RegisterAction {
        private final String store;
        private final String biz;

        public CompletedWithExistingInfo(String store, String biz) {
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(biz, "biz");
            this.store = store;
            this.biz = biz;
        }

        public final String getStore() {
            return this.store;
        }

        public final String getBiz() {
            return this.biz;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof CompletedWithExistingInfo)) {
                return false;
            }
            CompletedWithExistingInfo completedWithExistingInfo = (CompletedWithExistingInfo) object;
            if (!Intrinsics.areEqual(this.store, completedWithExistingInfo.store)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.biz, completedWithExistingInfo.biz)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.store.hashCode() * 31 + this.biz.hashCode();
        }

        public String toString() {
            return "CompletedWithExistingInfo(store=" + this.store + ", biz=" + this.biz + ")";
        }
    }
}
