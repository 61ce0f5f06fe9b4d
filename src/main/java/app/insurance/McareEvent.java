/*
 * Defines McareEvent messages as nested final classes, so a receiver can branch on the concrete
 * type. Events carrying data are immutable holders whose constructors reject null references, and
 * whose equals, hashCode and toString cover every field. Events without data are singletons
 * reached through INSTANCE. Two events are equal only when they share the exact class and their
 * fields match, so events of different classes never compare equal even with identical payloads.
 */
package app.insurance;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface McareEvent {
    /**
     * Carries a single type string. Two FetchJoinGuide events are equal exactly when their type
     * strings are equal.
     */
    public static final class FetchJoinGuide implements McareEvent {
        @NotNull
        private final String type;
        public FetchJoinGuide(@NotNull String type) {
            // Rejecting null here lets the getter, hashCode and equals use type without null
            // guards.
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
        }

        @NotNull
        public final String getType() {
            return this.type;
        }

        @Override
        @NotNull
        public String toString() {
            // Prints the field as name=value, so logs show the type string verbatim.
            return "FetchJoinGuide(type=" + this.type + ")";
        }

        @Override
        public int hashCode() {
            // Delegates to the string hash, so equal type strings give equal hashes, as equals
            // requires.
            return this.type.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FetchJoinGuide)) {
                return false;
            }
            FetchJoinGuide fetchJoinGuide = (FetchJoinGuide) other;
            if (!Intrinsics.areEqual(this.type, fetchJoinGuide.type)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a contract photo path, stored unchanged with no check for existence or format.
     */
    public static final class UpdateAttachmentContractPhoto implements McareEvent {
        @NotNull
        private final String path;
        public UpdateAttachmentContractPhoto(@NotNull String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAttachmentContractPhoto(path=" + this.path + ")";
        }

        @Override
        public int hashCode() {
            return this.path.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // The instanceof test on this exact final class keeps a contract-photo event from
            // equalling another photo event with the same path.
            if (!(other instanceof UpdateAttachmentContractPhoto)) {
                return false;
            }
            UpdateAttachmentContractPhoto updateAttachmentContractPhoto = (UpdateAttachmentContractPhoto) other;
            if (!Intrinsics.areEqual(this.path, updateAttachmentContractPhoto.path)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Same shape as the contract-photo event but a distinct class, so the image kind is told apart
     * by type rather than by a field.
     */
    public static final class UpdateAttachmentImelBoxPhoto implements McareEvent {
        @NotNull
        private final String path;
        public UpdateAttachmentImelBoxPhoto(@NotNull String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAttachmentImelBoxPhoto(path=" + this.path + ")";
        }

        @Override
        public int hashCode() {
            // Shares its hash with any other path event holding the same string; equals still
            // separates them by class.
            return this.path.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAttachmentImelBoxPhoto)) {
                return false;
            }
            UpdateAttachmentImelBoxPhoto updateAttachmentImelBoxPhoto = (UpdateAttachmentImelBoxPhoto) other;
            if (!Intrinsics.areEqual(this.path, updateAttachmentImelBoxPhoto.path)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Device back photo path, laid out like the other photo events and differing only in type.
     */
    public static final class UpdateAttachmentDeviceBackPhoto implements McareEvent {
        @NotNull
        private final String path;
        public UpdateAttachmentDeviceBackPhoto(@NotNull String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAttachmentDeviceBackPhoto(path=" + this.path + ")";
        }

        @Override
        public int hashCode() {
            return this.path.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAttachmentDeviceBackPhoto)) {
                return false;
            }
            UpdateAttachmentDeviceBackPhoto updateAttachmentDeviceBackPhoto = (UpdateAttachmentDeviceBackPhoto) other;
            if (!Intrinsics.areEqual(this.path, updateAttachmentDeviceBackPhoto.path)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Device front photo path. As with the other photo events, equality needs both the same class
     * and an equal path.
     */
    public static final class UpdateAttachmentDeviceFrontPhoto implements McareEvent {
        @NotNull
        private final String path;
        public UpdateAttachmentDeviceFrontPhoto(@NotNull String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAttachmentDeviceFrontPhoto(path=" + this.path + ")";
        }

        @Override
        public int hashCode() {
            return this.path.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAttachmentDeviceFrontPhoto)) {
                return false;
            }
            UpdateAttachmentDeviceFrontPhoto updateAttachmentDeviceFrontPhoto = (UpdateAttachmentDeviceFrontPhoto) other;
            if (!Intrinsics.areEqual(this.path, updateAttachmentDeviceFrontPhoto.path)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Bundles an app.register.Address with an email split into localPart and domain. The parts are
     * kept separate and are not joined or validated here.
     */
    public static final class UpdateAddressWithEmail implements McareEvent {
        @NotNull
        private final app.register.Address value;
        @NotNull
        private final String localPart;
        @NotNull
        private final String domain;
        public UpdateAddressWithEmail(@NotNull app.register.Address value, @NotNull String localPart, @NotNull String domain) {
            // All three arguments are checked before any is stored, so a null anywhere throws
            // before a partially filled event can escape.
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(localPart, "localPart");
            Intrinsics.checkNotNullParameter(domain, "domain");
            this.value = value;
            this.localPart = localPart;
            this.domain = domain;
        }

        @NotNull
        public final app.register.Address getValue() {
            return this.value;
        }

        @NotNull
        public final String getLocalPart() {
            return this.localPart;
        }

        @NotNull
        public final String getDomain() {
            return this.domain;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAddressWithEmail(value=" + this.value + ", localPart=" + this.localPart + ", domain=" + this.domain + ")";
        }

        @Override
        public int hashCode() {
            // Computed as (value*31 + localPart)*31 + domain over each field's hashCode. Swapping
            // localPart and domain generally changes the hash, just as it changes the
            // field-by-field equals.
            return (((this.value.hashCode() * 31) + this.localPart.hashCode()) * 31) + this.domain.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAddressWithEmail)) {
                return false;
            }
            UpdateAddressWithEmail updateAddressWithEmail = (UpdateAddressWithEmail) other;
            // Address equality is whatever Address.equals defines. The null guard inside areEqual
            // cannot trigger, because the constructor rejects null.
            if (!Intrinsics.areEqual(this.value, updateAddressWithEmail.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localPart, updateAddressWithEmail.localPart)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.domain, updateAddressWithEmail.domain)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Address-only counterpart of UpdateAddressWithEmail. The two are different classes and never
     * equal, even for the same address.
     */
    public static final class UpdateAddress implements McareEvent {
        @NotNull
        private final app.register.Address value;
        public UpdateAddress(@NotNull app.register.Address value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @NotNull
        public final app.register.Address getValue() {
            return this.value;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateAddress(value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAddress)) {
                return false;
            }
            UpdateAddress updateAddress = (UpdateAddress) other;
            if (!Intrinsics.areEqual(this.value, updateAddress.value)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries only a certificateNumber string, stored without trimming or format checks.
     */
    public static final class UploadFileElitaRequested implements McareEvent {
        @NotNull
        private final String certificateNumber;
        public UploadFileElitaRequested(@NotNull String certificateNumber) {
            Intrinsics.checkNotNullParameter(certificateNumber, "certificateNumber");
            this.certificateNumber = certificateNumber;
        }

        @NotNull
        public final String getCertificateNumber() {
            return this.certificateNumber;
        }

        @Override
        @NotNull
        public String toString() {
            // The certificate number appears in full in the string form.
            return "UploadFileElitaRequested(certificateNumber=" + this.certificateNumber + ")";
        }

        @Override
        public int hashCode() {
            return this.certificateNumber.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UploadFileElitaRequested)) {
                return false;
            }
            UploadFileElitaRequested uploadFileElitaRequested = (UploadFileElitaRequested) other;
            if (!Intrinsics.areEqual(this.certificateNumber, uploadFileElitaRequested.certificateNumber)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries first and last names separately; neither is trimmed or checked for emptiness.
     */
    public static final class UpdateIdentityName implements McareEvent {
        @NotNull
        private final String firstName;
        @NotNull
        private final String lastName;
        public UpdateIdentityName(@NotNull String firstName, @NotNull String lastName) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @NotNull
        public final String getFirstName() {
            return this.firstName;
        }

        @NotNull
        public final String getLastName() {
            return this.lastName;
        }

        @Override
        @NotNull
        public String toString() {
            // Both names appear in full in the string form.
            return "UpdateIdentityName(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
        }

        @Override
        public int hashCode() {
            // For example, "a" and "b" give 97*31 + 98 = 3105, while swapped they give 98*31 + 97
            // = 3135. Order matters here just as it does in equals.
            return (this.firstName.hashCode() * 31) + this.lastName.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateIdentityName)) {
                return false;
            }
            UpdateIdentityName updateIdentityName = (UpdateIdentityName) other;
            if (!Intrinsics.areEqual(this.firstName, updateIdentityName.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, updateIdentityName.lastName)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a bare int index with no range check, so negative or out-of-range values pass
     * through unchanged.
     */
    public static final class UpdateDanmalColorIndex implements McareEvent {
        private final int index;
        public UpdateDanmalColorIndex(int index) {
            this.index = index;
        }

        public final int getIndex() {
            return this.index;
        }

        @Override
        @NotNull
        public String toString() {
            return "UpdateDanmalColorIndex(index=" + this.index + ")";
        }

        @Override
        public int hashCode() {
            // Returns the index itself, the same value Integer.hashCode gives; for example, index
            // 3 hashes to 3.
            return this.index;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateDanmalColorIndex)) {
                return false;
            }
            UpdateDanmalColorIndex updateDanmalColorIndex = (UpdateDanmalColorIndex) other;
            if (this.index != updateDanmalColorIndex.index) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a List of images stored as passed, not copied. Mutating that list afterwards changes
     * this event's equality and hash.
     */
    public static final class JoinDocumentImagesReceived implements McareEvent {
        @NotNull
        private final List images;
        public JoinDocumentImagesReceived(@NotNull List images) {
            // Only the list reference is checked for null; its elements are not inspected.
            Intrinsics.checkNotNullParameter(images, "images");
            this.images = images;
        }

        @NotNull
        public final List getImages() {
            return this.images;
        }

        @Override
        @NotNull
        public String toString() {
            return "JoinDocumentImagesReceived(images=" + this.images + ")";
        }

        @Override
        public int hashCode() {
            return this.images.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof JoinDocumentImagesReceived)) {
                return false;
            }
            JoinDocumentImagesReceived joinDocumentImagesReceived = (JoinDocumentImagesReceived) other;
            // List equality is element by element in order, so the same images in a different
            // order make a different event.
            if (!Intrinsics.areEqual(this.images, joinDocumentImagesReceived.images)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Wraps a RepresentativeIdVerificationPayload; equality and hash come entirely from the
     * payload's own equals and hashCode.
     */
    public static final class OnIdentityVerified implements McareEvent {
        @NotNull
        private final app.register.RepresentativeIdVerificationPayload payload;
        public OnIdentityVerified(@NotNull app.register.RepresentativeIdVerificationPayload payload) {
            Intrinsics.checkNotNullParameter(payload, "payload");
            this.payload = payload;
        }

        @NotNull
        public final app.register.RepresentativeIdVerificationPayload getPayload() {
            return this.payload;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnIdentityVerified(payload=" + this.payload + ")";
        }

        @Override
        public int hashCode() {
            return this.payload.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnIdentityVerified)) {
                return false;
            }
            OnIdentityVerified onIdentityVerified = (OnIdentityVerified) other;
            if (!Intrinsics.areEqual(this.payload, onIdentityVerified.payload)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Parameterless event. The private constructor leaves INSTANCE as the only instance, so
     * receivers can compare by identity.
     */
    public static final class CheckCardSessionKeyRequested implements McareEvent {
        @NotNull
        public static final CheckCardSessionKeyRequested INSTANCE = new CheckCardSessionKeyRequested();
        private CheckCardSessionKeyRequested() {
        }

        @Override
        @NotNull
        public String toString() {
            return "CheckCardSessionKeyRequested";
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps the hash consistent with equals, since every instance of this
            // class is equal.
            return 1915388676;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // Any object of this class counts as equal, which, with a single instance, amounts to
            // identity.
            if (!(other instanceof CheckCardSessionKeyRequested)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a position int with no range check; two events are equal when the positions match.
     */
    public static final class PrevRequested implements McareEvent {
        private final int position;
        public PrevRequested(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        @NotNull
        public String toString() {
            return "PrevRequested(position=" + this.position + ")";
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.position);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PrevRequested)) {
                return false;
            }
            PrevRequested prevRequested = (PrevRequested) other;
            // A plain int comparison; a negative position such as -1 is accepted and still equals
            // another event with -1.
            if (this.position != prevRequested.position) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries a position plus an email split into localPart and domain; all three take part in
     * equals and hashCode.
     */
    public static final class NextFromInfo implements McareEvent {
        private final int position;
        @NotNull
        private final String localPart;
        @NotNull
        private final String domain;
        /**
         * position is a primitive and needs no null check, so only the two strings are verified.
         */
        public NextFromInfo(int position, @NotNull String localPart, @NotNull String domain) {
            Intrinsics.checkNotNullParameter(localPart, "localPart");
            Intrinsics.checkNotNullParameter(domain, "domain");
            this.position = position;
            this.localPart = localPart;
            this.domain = domain;
        }

        @NotNull
        public final String getLocalPart() {
            return this.localPart;
        }

        @NotNull
        public final String getDomain() {
            return this.domain;
        }

        @Override
        @NotNull
        public String toString() {
            return "NextFromInfo(position=" + this.position + ", localPart=" + this.localPart + ", domain=" + this.domain + ")";
        }

        @Override
        public int hashCode() {
            // For example, position 2 with "a" and "b" gives (2*31 + 97)*31 + 98 = 159*31 + 98 =
            // 5027.
            return (((Integer.hashCode(this.position) * 31) + this.localPart.hashCode()) * 31) + this.domain.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NextFromInfo)) {
                return false;
            }
            NextFromInfo nextFromInfo = (NextFromInfo) other;
            if (this.position != nextFromInfo.position) {
                return false;
            }
            if (!Intrinsics.areEqual(this.localPart, nextFromInfo.localPart)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.domain, nextFromInfo.domain)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Position-only event. Next(2) and PrevRequested(2) share a hash but are never equal because
     * their classes differ.
     */
    public static final class Next implements McareEvent {
        private final int position;
        public Next(int position) {
            this.position = position;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        @NotNull
        public String toString() {
            return "Next(position=" + this.position + ")";
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.position);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Next)) {
                return false;
            }
            Next next = (Next) other;
            if (this.position != next.position) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton like the other parameterless events; it carries no data, so its type alone is the
     * message.
     */
    public static final class ClickPickAddress implements McareEvent {
        @NotNull
        public static final ClickPickAddress INSTANCE = new ClickPickAddress();
        private ClickPickAddress() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ClickPickAddress";
        }

        @Override
        public int hashCode() {
            return -14560958;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickPickAddress)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton. Each of the four ClickAttachment events differs only by class, so the target
     * attachment is identified by type alone.
     */
    public static final class ClickAttachmentContract implements McareEvent {
        @NotNull
        public static final ClickAttachmentContract INSTANCE = new ClickAttachmentContract();
        private ClickAttachmentContract() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ClickAttachmentContract";
        }

        @Override
        public int hashCode() {
            return -1003433018;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickAttachmentContract)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton with its own class and constant hash, built the same way as the contract click
     * event.
     */
    public static final class ClickAttachmentImelBox implements McareEvent {
        @NotNull
        public static final ClickAttachmentImelBox INSTANCE = new ClickAttachmentImelBox();
        private ClickAttachmentImelBox() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ClickAttachmentImelBox";
        }

        @Override
        public int hashCode() {
            return 1763115980;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickAttachmentImelBox)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton with a private constructor, so comparing a reference against INSTANCE is enough.
     */
    public static final class ClickAttachmentDeviceFront implements McareEvent {
        @NotNull
        public static final ClickAttachmentDeviceFront INSTANCE = new ClickAttachmentDeviceFront();
        private ClickAttachmentDeviceFront() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ClickAttachmentDeviceFront";
        }

        @Override
        public int hashCode() {
            return 256845375;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickAttachmentDeviceFront)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton. equals accepts any instance of this class, which is consistent with its constant
     * hashCode.
     */
    public static final class ClickAttachmentDeviceBack implements McareEvent {
        @NotNull
        public static final ClickAttachmentDeviceBack INSTANCE = new ClickAttachmentDeviceBack();
        private ClickAttachmentDeviceBack() {
        }

        @Override
        @NotNull
        public String toString() {
            return "ClickAttachmentDeviceBack";
        }

        @Override
        public int hashCode() {
            return -2070060527;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickAttachmentDeviceBack)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Singleton with no payload; toString returns the bare class name because there are no fields
     * to show.
     */
    public static final class RequestModeCardPayment implements McareEvent {
        @NotNull
        public static final RequestModeCardPayment INSTANCE = new RequestModeCardPayment();
        private RequestModeCardPayment() {
        }

        @Override
        @NotNull
        public String toString() {
            return "RequestModeCardPayment";
        }

        @Override
        public int hashCode() {
            return 1072424635;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RequestModeCardPayment)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Carries serial and imel strings, both required non-null but otherwise unchecked; equality
     * needs both to match.
     */
    public static final class JoinMcareRequested implements McareEvent {
        @NotNull
        private final String serial;
        @NotNull
        private final String imel;
        public JoinMcareRequested(@NotNull String serial, @NotNull String imel) {
            Intrinsics.checkNotNullParameter(serial, "serial");
            Intrinsics.checkNotNullParameter(imel, "imel");
            this.serial = serial;
            this.imel = imel;
        }

        @NotNull
        public final String getSerial() {
            return this.serial;
        }

        @NotNull
        public final String getImel() {
            return this.imel;
        }

        @Override
        @NotNull
        public String toString() {
            // Both identifiers are written in plain text, so any log of this event includes serial
            // and imel.
            return "JoinMcareRequested(serial=" + this.serial + ", imel=" + this.imel + ")";
        }

        @Override
        public int hashCode() {
            // For example, serial "a" and imel "b" give 97*31 + 98 = 3105, the same as
            // UpdateIdentityName("a", "b"); equals still tells the two apart by class.
            return (this.serial.hashCode() * 31) + this.imel.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof JoinMcareRequested)) {
                return false;
            }
            JoinMcareRequested joinMcareRequested = (JoinMcareRequested) other;
            if (!Intrinsics.areEqual(this.serial, joinMcareRequested.serial)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imel, joinMcareRequested.imel)) {
                return false;
            }
            return true;
        }
    }
}
