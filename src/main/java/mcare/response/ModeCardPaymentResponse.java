/*
 * Holds a payment reply made of six optional text values and converts it to and from any
 * kotlinx.serialization format. The nested serializer lists the six elements in a fixed index
 * order. Its deserialize reads them either in one fixed pass or index by index, and records in a
 * bit mask which ones it saw. It then passes that mask to the special constructor, which sets
 * every unseen field to null. Writing goes through the serializer's write, which opens a structure
 * and hands the body to the static write$Self$kmp_kmp; that method leaves out null values unless
 * the format asks for defaults.
 */
package mcare.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class ModeCardPaymentResponse {
    /**
     * Shared accessor object; callers get the one serializer instance through
     * Companion.serializer().
     */
    public static final ModeCardPaymentResponseCompanion Companion = new ModeCardPaymentResponseCompanion((DefaultConstructorMarker) null);
    /**
     * All six fields are nullable and become null when absent from the input. Their element
     * indexes come from the descriptor, not from this declaration order: token 0, expiresAt 1,
     * clientProductCode 2, customerPhone 3, customerName 4, paymentUrl 5.
     */
    @Nullable
    private final String clientProductCode;
    @Nullable
    private final String customerName;
    @Nullable
    private final String customerPhone;
    @Nullable
    private final String expiresAt;
    @Nullable
    private final String paymentUrl;
    @Nullable
    private final String token;

    /**
     * Stateless singleton; the same INSTANCE describes, reads and writes every
     * ModeCardPaymentResponse.
     */
    public static final class ModeCardPaymentResponseSerializer implements GeneratedSerializer {
        public static final ModeCardPaymentResponseSerializer INSTANCE = new ModeCardPaymentResponseSerializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // The element count 6 must match the number of addElement calls below. The position of
            // each call is the index used by every decode and encode call in this file, so
            // reordering these lines would shift which value lands in which field.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.mcare.ModeCardPaymentResponse", INSTANCE, 6);
            // The flag true marks each element optional, so input that omits it is accepted and
            // the constructor fills in null.
            pluginDescriptor.addElement("token", true);
            pluginDescriptor.addElement("expiresAt", true);
            pluginDescriptor.addElement("clientProductCode", true);
            pluginDescriptor.addElement("customerPhone", true);
            pluginDescriptor.addElement("customerName", true);
            pluginDescriptor.addElement("paymentUrl", true);
            descriptor = pluginDescriptor;
        }

        private ModeCardPaymentResponseSerializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One nullable string serializer per element, in descriptor index order, so a format
            // can learn each element's type and accept an explicit null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        @NotNull
        public ModeCardPaymentResponse deserialize(@NotNull Decoder decoder) {
            String paymentUrl;
            String expiresAt;
            String clientProductCode;
            String customerPhone;
            String token;
            String customerName;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            // The returned CompositeDecoder must be closed with endStructure once all elements are
            // read, as happens after both branches below.
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            String decodedToken = null;
            // A true answer means the format promises every element in index order. The six values
            // are then read straight from 0 to 5 without asking for indexes.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String tokenValue = (String) beginStructure.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                String expiresAtValue = (String) beginStructure.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                String clientProductCodeValue = (String) beginStructure.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
                String customerPhoneValue = (String) beginStructure.decodeNullableSerializableElement(desc, 3, stringSerializer, null);
                String customerNameValue = (String) beginStructure.decodeNullableSerializableElement(desc, 4, stringSerializer, null);
                paymentUrl = (String) beginStructure.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
                expiresAt = expiresAtValue;
                clientProductCode = clientProductCodeValue;
                customerPhone = customerPhoneValue;
                // 63 is binary 111111, one bit for each of indexes 0 to 5, so the constructor
                // keeps all six decoded values, including explicit nulls.
                seen = 63;
                customerName = customerNameValue;
                token = tokenValue;
            } else {
                String decodedCustomerPhone = null;
                String decodedExpiresAt = null;
                String decodedPaymentUrl = null;
                String decodedCustomerName = null;
                String decodedClientProductCode = null;
                boolean reading = true;
                int decodedMask = 0;
                // Asks the decoder for the next element index until it returns -1, the end marker.
                // Each case stores its value and sets bit 1 shifted left by the index. For
                // example, input carrying only token and paymentUrl gives mask 1 | 32 = 33.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    switch (decodeElementIndex) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The previous value is passed as the last argument so the decoder can
                            // replace or merge it if the same key appears twice; a repeat sets the
                            // same bit again.
                            decodedToken = (String) beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, decodedToken);
                            decodedMask |= 1;
                            break;
                        case 1:
                            decodedExpiresAt = (String) beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, decodedExpiresAt);
                            decodedMask |= 2;
                            break;
                        case 2:
                            decodedClientProductCode = (String) beginStructure.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, decodedClientProductCode);
                            decodedMask |= 4;
                            break;
                        case 3:
                            decodedCustomerPhone = (String) beginStructure.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, decodedCustomerPhone);
                            decodedMask |= 8;
                            break;
                        case 4:
                            decodedCustomerName = (String) beginStructure.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, decodedCustomerName);
                            decodedMask |= 16;
                            break;
                        case 5:
                            decodedPaymentUrl = (String) beginStructure.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, decodedPaymentUrl);
                            decodedMask |= 32;
                            break;
                        default:
                            // Any index outside 0..5 cannot map to a field, so decoding stops with
                            // UnknownFieldException carrying that index.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                paymentUrl = decodedPaymentUrl;
                expiresAt = decodedExpiresAt;
                clientProductCode = decodedClientProductCode;
                customerPhone = decodedCustomerPhone;
                token = decodedToken;
                customerName = decodedCustomerName;
                seen = decodedMask;
            }
            beginStructure.endStructure(desc);
            // The null marker only selects the mask-taking constructor. No field is required, so
            // every mask, even 0, yields an object.
            return new ModeCardPaymentResponse(seen, token, expiresAt, clientProductCode, customerPhone, customerName, paymentUrl, (SerializationConstructorMarker) null);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            // This class has no type parameters, so the call is left to the interface's default
            // behaviour.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            // Casts without checking; passing any other type throws ClassCastException before
            // anything is written.
            write(encoder, (ModeCardPaymentResponse) value);
        }

        /**
         * Rejects a null encoder or value before opening a structure, so no partial output is
         * produced in that case.
         */
        public final void write(@NotNull Encoder encoder, @NotNull ModeCardPaymentResponse modeCardPaymentResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(modeCardPaymentResponse, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            // The element writes happen between beginStructure and endStructure; the format needs
            // both calls to frame the object.
            ModeCardPaymentResponse.write$Self$kmp_kmp(modeCardPaymentResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class ModeCardPaymentResponseCompanion {
        private ModeCardPaymentResponseCompanion() {
        }

        public ModeCardPaymentResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer serializer() {
            return ModeCardPaymentResponseSerializer.INSTANCE;
        }
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final String getExpiresAt() {
        return this.expiresAt;
    }

    @Nullable
    public final String getClientProductCode() {
        return this.clientProductCode;
    }

    @Nullable
    public final String getCustomerPhone() {
        return this.customerPhone;
    }

    @Nullable
    public final String getCustomerName() {
        return this.customerName;
    }

    @Nullable
    public final String getPaymentUrl() {
        return this.paymentUrl;
    }

    /**
     * Each bit of seen1 decides whether the matching argument is kept or replaced with null. For
     * example, seen1 = 33 (binary 100001) keeps token and paymentUrl and sets the other four to
     * null, even if non-null arguments were passed. No bit is required, so this constructor never
     * throws for missing elements.
     */
    public ModeCardPaymentResponse(int seen1, String token, String expiresAt, String clientProductCode, String customerPhone, String customerName, String paymentUrl, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen1 & 1) == 0) {
            this.token = null;
        } else {
            this.token = token;
        }
        if ((seen1 & 2) == 0) {
            this.expiresAt = null;
        } else {
            this.expiresAt = expiresAt;
        }
        if ((seen1 & 4) == 0) {
            this.clientProductCode = null;
        } else {
            this.clientProductCode = clientProductCode;
        }
        if ((seen1 & 8) == 0) {
            this.customerPhone = null;
        } else {
            this.customerPhone = customerPhone;
        }
        if ((seen1 & 16) == 0) {
            this.customerName = null;
        } else {
            this.customerName = customerName;
        }
        if ((seen1 & 32) == 0) {
            this.paymentUrl = null;
        } else {
            this.paymentUrl = paymentUrl;
        }
    }

    /**
     * Writes the elements in index order 0 to 5. Each one is written only if the format's
     * shouldEncodeElementDefault says so or the value is non-null. So by default a null field is
     * left out instead of written as null, and reading it back through deserialize restores null.
     */
    public static final void write$Self$kmp_kmp(ModeCardPaymentResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ModeCardPaymentResponse modeCardPaymentResponse = self;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || modeCardPaymentResponse.token != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, modeCardPaymentResponse.token);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || modeCardPaymentResponse.expiresAt != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, modeCardPaymentResponse.expiresAt);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || modeCardPaymentResponse.clientProductCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, modeCardPaymentResponse.clientProductCode);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || modeCardPaymentResponse.customerPhone != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, modeCardPaymentResponse.customerPhone);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || modeCardPaymentResponse.customerName != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, modeCardPaymentResponse.customerName);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || modeCardPaymentResponse.paymentUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, modeCardPaymentResponse.paymentUrl);
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModeCardPaymentResponse)) {
            return false;
        }
        ModeCardPaymentResponse modeCardPaymentResponse = (ModeCardPaymentResponse) other;
        // Compares all six fields with a null-safe equality, so two nulls count as equal and the
        // first mismatch ends the check.
        if (!Intrinsics.areEqual((Object) this.token, (Object) modeCardPaymentResponse.token) || !Intrinsics.areEqual((Object) this.expiresAt, (Object) modeCardPaymentResponse.expiresAt) || !Intrinsics.areEqual((Object) this.clientProductCode, (Object) modeCardPaymentResponse.clientProductCode) || !Intrinsics.areEqual((Object) this.customerPhone, (Object) modeCardPaymentResponse.customerPhone) || !Intrinsics.areEqual((Object) this.customerName, (Object) modeCardPaymentResponse.customerName) || !Intrinsics.areEqual((Object) this.paymentUrl, (Object) modeCardPaymentResponse.paymentUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String token = this.token;
        // Uses a multiply-by-31 chain in index order, with null contributing 0; an object whose
        // fields are all null hashes to 0.
        int result = (token == null ? 0 : token.hashCode()) * 31;
        String expiresAt = this.expiresAt;
        result = (result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        String clientProductCode = this.clientProductCode;
        result = (result + (clientProductCode == null ? 0 : clientProductCode.hashCode())) * 31;
        String customerPhone = this.customerPhone;
        result = (result + (customerPhone == null ? 0 : customerPhone.hashCode())) * 31;
        String customerName = this.customerName;
        result = (result + (customerName == null ? 0 : customerName.hashCode())) * 31;
        String paymentUrl = this.paymentUrl;
        int paymentUrlHash = 0;
        if (paymentUrl != null) {
            paymentUrlHash = paymentUrl.hashCode();
        }
        return result + paymentUrlHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists the fields in descriptor order, and a null field prints as the text null.
        return "ModeCardPaymentResponse(token=" + this.token + ", expiresAt=" + this.expiresAt + ", clientProductCode=" + this.clientProductCode + ", customerPhone=" + this.customerPhone + ", customerName=" + this.customerName + ", paymentUrl=" + this.paymentUrl + ')';
    }
}
