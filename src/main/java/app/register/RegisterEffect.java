/*
 * Defines the value types that implement the empty marker interface RegisterEffect, each naming
 * one thing to carry out, such as showing a message or opening a picker. Any data an effect needs
 * is held in final fields. Types with data compare, hash and print by their fields. Data-free
 * types are INSTANCE singletons with private constructors, whose equals accepts any object of the
 * same class and whose hashCode and toString return constants. Because they are nested in an
 * interface, all these classes are implicitly public and static, and they share no state.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

public interface RegisterEffect {
      /**
       * Unlike the other types in this document, this message may be null. The constructor does
       * not check it, areEqual treats two null messages as equal, and hashCode maps null to 0.
       */
      final class ShowMessage implements RegisterEffect {
        private final String message;

        public ShowMessage(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowMessage)) return false;
            ShowMessage showMessage = (ShowMessage) o;
            if (!Intrinsics.areEqual(this.message, showMessage.message)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            String message = this.message;
            // Example: a null message hashes to 0, and so does an empty one because "".hashCode()
            // is 0. equals still tells the two apart.
            return message == null ? 0 : message.hashCode();
        }

        @Override
        public String toString() {
            // A null message prints as "message=null".
            return "ShowMessage(message=" + this.message + ")";
        }
    }

    /**
     * Holds a content name and a URL, both required to be non-null. Two instances are equal only
     * when both values match.
     */
    final class ShowJoinGuide implements RegisterEffect {
        private final String contentName;
        private final String contentUrl;

        public ShowJoinGuide(String contentName, String contentUrl) {
            Intrinsics.checkNotNullParameter(contentName, "contentName");
            Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
            this.contentName = contentName;
            this.contentUrl = contentUrl;
        }

        public final String getContentName() {
            return this.contentName;
        }

        public final String getContentUrl() {
            return this.contentUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowJoinGuide)) return false;
            ShowJoinGuide showJoinGuide = (ShowJoinGuide) o;
            if (!Intrinsics.areEqual(this.contentName, showJoinGuide.contentName)) return false;
            if (!Intrinsics.areEqual(this.contentUrl, showJoinGuide.contentUrl)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: contentName "a" and contentUrl "b" hash to 97*31 + 98 = 3105.
            return this.contentName.hashCode() * 31 + this.contentUrl.hashCode();
        }

        @Override
        public String toString() {
            return "ShowJoinGuide(contentName=" + this.contentName + ", contentUrl=" + this.contentUrl + ")";
        }
    }

    /**
     * Carries one non-null URL string. Its format is not checked, so any string, including an
     * empty one, is accepted.
     */
    final class OpenMcareJoinWeb implements RegisterEffect {
        private final String url;

        public OpenMcareJoinWeb(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenMcareJoinWeb)) return false;
            OpenMcareJoinWeb openMcareJoinWeb = (OpenMcareJoinWeb) o;
            if (!Intrinsics.areEqual(this.url, openMcareJoinWeb.url)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "OpenMcareJoinWeb(url=" + this.url + ")";
        }
    }

    /**
     * Carries one non-null string, bearerKey, with the same value rules as OpenMcareJoinWeb.
     */
    final class OpenRepresentativeIdVerification implements RegisterEffect {
        private final String bearerKey;

        public OpenRepresentativeIdVerification(String bearerKey) {
            Intrinsics.checkNotNullParameter(bearerKey, "bearerKey");
            this.bearerKey = bearerKey;
        }

        public final String getBearerKey() {
            return this.bearerKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OpenRepresentativeIdVerification)) return false;
            OpenRepresentativeIdVerification openRepresentativeIdVerification = (OpenRepresentativeIdVerification) o;
            if (!Intrinsics.areEqual(this.bearerKey, openRepresentativeIdVerification.bearerKey)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.bearerKey.hashCode();
        }

        @Override
        public String toString() {
            // Writes the key into the string in full, so anything that logs this object records
            // the key.
            return "OpenRepresentativeIdVerification(bearerKey=" + this.bearerKey + ")";
        }
    }

    /**
     * Carries an int position with no range check, so negative values are accepted.
     */
    final class ShowBackConfirmDialog implements RegisterEffect {
        private final int position;

        public ShowBackConfirmDialog(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ShowBackConfirmDialog)) return false;
            ShowBackConfirmDialog showBackConfirmDialog = (ShowBackConfirmDialog) o;
            // Compares the primitive ints directly, so no boxing and no areEqual call are needed.
            if (this.position != showBackConfirmDialog.position) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the position itself as the hash; for example, position 2 hashes to 2. This
            // matches equals, which compares positions.
            return this.position;
        }

        @Override
        public String toString() {
            return "ShowBackConfirmDialog(position=" + this.position + ")";
        }
    }

    /**
     * A data-free singleton: the private constructor leaves INSTANCE as the only object the shown
     * code creates. equals returns true for any object of this class, which keeps the fixed
     * hashCode consistent.
     */
    final class OpenAttachmentDeviceFrontPicker implements RegisterEffect {
        public static final OpenAttachmentDeviceFrontPicker INSTANCE = new OpenAttachmentDeviceFrontPicker();

        private OpenAttachmentDeviceFrontPicker() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OpenAttachmentDeviceFrontPicker)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 705964930;
        }

        public final String toString() {
            return "OpenAttachmentDeviceFrontPicker";
        }
    }

    /**
     * Built like OpenAttachmentDeviceFrontPicker but as a separate class, so it never equals the
     * front picker.
     */
    final class OpenAttachmentDeviceBackPicker implements RegisterEffect {
        public static final OpenAttachmentDeviceBackPicker INSTANCE = new OpenAttachmentDeviceBackPicker();

        private OpenAttachmentDeviceBackPicker() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OpenAttachmentDeviceBackPicker)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -114328694;
        }

        public final String toString() {
            return "OpenAttachmentDeviceBackPicker";
        }
    }

    final class OpenAttachmentContractPicker implements RegisterEffect {
        public static final OpenAttachmentContractPicker INSTANCE = new OpenAttachmentContractPicker();

        private OpenAttachmentContractPicker() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OpenAttachmentContractPicker)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -462948289;
        }

        public final String toString() {
            return "OpenAttachmentContractPicker";
        }
    }

    final class OpenAttachmentImelBoxPicker implements RegisterEffect {
        public static final OpenAttachmentImelBoxPicker INSTANCE = new OpenAttachmentImelBoxPicker();

        private OpenAttachmentImelBoxPicker() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof OpenAttachmentImelBoxPicker)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 1101667791;
        }

        public final String toString() {
            return "OpenAttachmentImelBoxPicker";
        }
    }

    /**
     * ShowLoading and HideLoading are separate singleton classes, so they never compare equal to
     * each other.
     */
    final class ShowLoading implements RegisterEffect {
        public static final ShowLoading INSTANCE = new ShowLoading();

        private ShowLoading() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ShowLoading)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -792491603;
        }

        public final String toString() {
            return "ShowLoading";
        }
    }

    final class HideLoading implements RegisterEffect {
        public static final HideLoading INSTANCE = new HideLoading();

        private HideLoading() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof HideLoading)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1301061688;
        }

        public final String toString() {
            return "HideLoading";
        }
    }

    final class PickAddress implements RegisterEffect {
        public static final PickAddress INSTANCE = new PickAddress();

        private PickAddress() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof PickAddress)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -601731391;
        }

        public final String toString() {
            return "PickAddress";
        }
    }

    final class CardSessionVerified implements RegisterEffect {
        public static final CardSessionVerified INSTANCE = new CardSessionVerified();

        private CardSessionVerified() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof CardSessionVerified)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1828155780;
        }

        public final String toString() {
            return "CardSessionVerified";
        }
    }

    /**
     * Carries no data, not even a page index, so all MoveToPage values are equal and
     * interchangeable.
     */
    final class MoveToPage implements RegisterEffect {
        public static final MoveToPage INSTANCE = new MoveToPage();

        private MoveToPage() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MoveToPage)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 610313965;
        }

        public final String toString() {
            return "MoveToPage";
        }
    }
}
