/*
 * Holds a reply of two required strings, result and message, and converts it through
 * kotlinx.serialization. The nested serializer reads both elements and records which it saw in a
 * two-bit mask. The constructor throws a missing-field error unless both bits are set. Writing
 * always emits both elements, result first and then message.
 */
package mcare.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class SaveBizNoResponse {
    /**
     * Shared accessor object; serializer() hands out the single SaveBizNoResponseSerializer.
     */
    public static final SaveBizNoResponseCompanion Companion = new SaveBizNoResponseCompanion((DefaultConstructorMarker) null);
    /**
     * Both fields are non-null. The constructor accepts a mask only when both were read, and the
     * reads use non-nullable string decoding.
     */
    @NotNull
    private final String message;
    @NotNull
    private final String result;

    /**
     * Stateless singleton that describes, reads and writes SaveBizNoResponse.
     */
    public static final class SaveBizNoResponseSerializer implements GeneratedSerializer {
        public static final SaveBizNoResponseSerializer INSTANCE = new SaveBizNoResponseSerializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.mcare.SaveBizNoResponse", INSTANCE, 2);
            // The flag false marks the element required; the constructor enforces this through the
            // mask check.
            pluginDescriptor.addElement("result", false);
            pluginDescriptor.addElement("message", false);
            descriptor = pluginDescriptor;
        }

        private SaveBizNoResponseSerializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            // Plain, non-nullable string serializers at indexes 0 and 1, so neither element
            // accepts an explicit null.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        @NotNull
        public SaveBizNoResponse deserialize(@NotNull Decoder decoder) {
            String result;
            String message;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // When the format guarantees in-order elements, both strings are read directly and the
            // mask is set to 3 (binary 11), meaning both were seen.
            if (beginStructure.decodeSequentially()) {
                result = beginStructure.decodeStringElement(desc, 0);
                message = beginStructure.decodeStringElement(desc, 1);
                seen = 3;
            } else {
                String decodedResult = null;
                String decodedMessage = null;
                int decodedMask = 0;
                boolean reading = true;
                // Reads elements in whatever order the input gives. Bit 1 marks result and bit 2
                // marks message, so input holding only result ends with mask 1.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        decodedResult = beginStructure.decodeStringElement(desc, 0);
                        decodedMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedMessage = beginStructure.decodeStringElement(desc, 1);
                        decodedMask |= 2;
                    } else {
                        // Indexes other than 0 and 1 have no field here, so decoding fails with
                        // UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                message = decodedMessage;
                result = decodedResult;
                seen = decodedMask;
            }
            beginStructure.endStructure(desc);
            return new SaveBizNoResponse(seen, result, message, (SerializationConstructorMarker) null);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            write(encoder, (SaveBizNoResponse) value);
        }

        public final void write(@NotNull Encoder encoder, @NotNull SaveBizNoResponse saveBizNoResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(saveBizNoResponse, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            SaveBizNoResponse.write$Self$kmp_kmp(saveBizNoResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class SaveBizNoResponseCompanion {
        private SaveBizNoResponseCompanion() {
        }

        public SaveBizNoResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer serializer() {
            return SaveBizNoResponseSerializer.INSTANCE;
        }
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public SaveBizNoResponse(int seen1, String result, String message, SerializationConstructorMarker serializationConstructorMarker) {
        // both fields are required
        if (3 != (seen1 & 3)) {
            // With seen1 = 1, 1 & 3 gives 1, not 3, so this throws. The error is built from the
            // descriptor and the mask, naming the elements whose bits are clear, here message.
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, SaveBizNoResponseSerializer.INSTANCE.getDescriptor());
        }
        // Reached only when both bits are set, so neither argument comes from an unread element.
        this.result = result;
        this.message = message;
    }

    public static final void write$Self$kmp_kmp(SaveBizNoResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        SaveBizNoResponse saveBizNoResponse = self;
        // No default check is made: both elements are written every time, in index order, matching
        // their required status on the reading side.
        output.encodeStringElement(serialDesc, 0, saveBizNoResponse.result);
        output.encodeStringElement(serialDesc, 1, saveBizNoResponse.message);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveBizNoResponse)) {
            return false;
        }
        SaveBizNoResponse saveBizNoResponse = (SaveBizNoResponse) other;
        if (!Intrinsics.areEqual((Object) this.result, (Object) saveBizNoResponse.result) || !Intrinsics.areEqual((Object) this.message, (Object) saveBizNoResponse.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because both fields are non-null, as ensured at construction.
        return (this.result.hashCode() * 31) + this.message.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SaveBizNoResponse(result=" + this.result + ", message=" + this.message + ')';
    }
}
