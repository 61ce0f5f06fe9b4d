/*
 * Holds a reply made of a result string and a list of UploadItemResponse entries, and converts it
 * through kotlinx.serialization. The list element uses an ArrayListSerializer wrapping
 * UploadItemResponse's serializer. That serializer is stored in the static childSerializers array
 * and shared by the descriptor, the reader and the writer. Both elements are optional: an absent
 * result takes the constructor's default text and an absent upload becomes an empty list. The
 * writer skips a value equal to its default unless the format asks for defaults.
 */
package mcare.response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class UploadFileElitaResponse {
    public static final UploadFileElitaResponseCompanion Companion = new UploadFileElitaResponseCompanion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    /**
     * Slot 0 is null because result is handled directly by the string methods. Slot 1 holds the
     * list serializer, and only slot 1 is read elsewhere in this file.
     */
    private static final KSerializer[] childSerializers = {null, new ArrayListSerializer(UploadItemResponse.UploadItemResponseSerializer.INSTANCE)};
    @NotNull
    private final String result;
    @NotNull
    private final List<UploadItemResponse> upload;

    public static final class UploadFileElitaResponseSerializer implements GeneratedSerializer {
        public static final UploadFileElitaResponseSerializer INSTANCE = new UploadFileElitaResponseSerializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.mcare.UploadFileElitaResponse", INSTANCE, 2);
            // Both elements are flagged optional, so input missing either still decodes, with the
            // constructor supplying its default.
            pluginDescriptor.addElement("result", true);
            pluginDescriptor.addElement("upload", true);
            descriptor = pluginDescriptor;
        }

        private UploadFileElitaResponseSerializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            // Index 0 gets the built-in string serializer, and index 1 reuses the same list
            // serializer the reader and writer use.
            return new KSerializer[]{StringSerializer.INSTANCE, UploadFileElitaResponse.getChildSerializers()[1]};
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        @NotNull
        public UploadFileElitaResponse deserialize(@NotNull Decoder decoder) {
            String result;
            List<UploadItemResponse> upload;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // The shared array is fetched once so both branches decode the list with the same
            // serializer at index 1.
            KSerializer[] serializers = UploadFileElitaResponse.getChildSerializers();
            String decodedResult = null;
            // On the in-order path both elements are read and the mask is set to 3, so neither
            // default is applied.
            if (beginStructure.decodeSequentially()) {
                String stringElement = beginStructure.decodeStringElement(desc, 0);
                result = stringElement;
                upload = (List) beginStructure.decodeSerializableElement(desc, 1, serializers[1], null);
                seen = 3;
            } else {
                List<UploadItemResponse> decodedUpload = null;
                boolean reading = true;
                int decodedMask = 0;
                // Loops until the decoder returns -1. Bit 1 marks result and bit 2 marks upload,
                // and any other index throws below.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        decodedResult = beginStructure.decodeStringElement(desc, 0);
                        decodedMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        // Passing the earlier list lets the list serializer merge with or replace
                        // it if the upload key appears more than once.
                        decodedUpload = (List) beginStructure.decodeSerializableElement(desc, 1, serializers[1], decodedUpload);
                        decodedMask |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                result = decodedResult;
                upload = decodedUpload;
                seen = decodedMask;
            }
            beginStructure.endStructure(desc);
            return new UploadFileElitaResponse(seen, result, upload, (SerializationConstructorMarker) null);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            write(encoder, (UploadFileElitaResponse) value);
        }

        public final void write(@NotNull Encoder encoder, @NotNull UploadFileElitaResponse uploadFileElitaResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(uploadFileElitaResponse, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            UploadFileElitaResponse.write$Self$kmp_kmp(uploadFileElitaResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class UploadFileElitaResponseCompanion {
        private UploadFileElitaResponseCompanion() {
        }

        public UploadFileElitaResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer serializer() {
            return UploadFileElitaResponseSerializer.INSTANCE;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    @NotNull
    public final List<UploadItemResponse> getUpload() {
        return this.upload;
    }

    /**
     * A clear bit replaces the argument with the field's default. For example, input containing
     * only result gives seen1 = 1, so result is kept and upload becomes an empty list, never null.
     */
    public UploadFileElitaResponse(int seen1, String result, List upload, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen1 & 1) == 0) {
            this.result = "";
        } else {
            this.result = result;
        }
        if ((seen1 & 2) == 0) {
            this.upload = CollectionsKt.emptyList();
        } else {
            this.upload = upload;
        }
    }

    public static final void write$Self$kmp_kmp(UploadFileElitaResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        UploadFileElitaResponse uploadFileElitaResponse = self;
        KSerializer[] serializers = childSerializers;
        // Result is written only when the format asks for defaults or it differs from the default
        // the constructor uses. An object whose result was defaulted therefore writes no result
        // element.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual((Object) uploadFileElitaResponse.result, (Object) "")) {
            output.encodeStringElement(serialDesc, 0, uploadFileElitaResponse.result);
        }
        // The comparison uses List equality, so any empty list, not only the exact emptyList
        // instance, counts as the default and is left out.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual((Object) uploadFileElitaResponse.upload, (Object) CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 1, serializers[1], uploadFileElitaResponse.upload);
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadFileElitaResponse)) {
            return false;
        }
        UploadFileElitaResponse uploadFileElitaResponse = (UploadFileElitaResponse) other;
        // The lists are compared with their own equals, which checks element by element using
        // UploadItemResponse.equals.
        if (!Intrinsics.areEqual((Object) this.result, (Object) uploadFileElitaResponse.result) || !Intrinsics.areEqual((Object) this.upload, (Object) uploadFileElitaResponse.upload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the result hash and the list hash with the multiplier 31; no null handling,
        // since both fields are always set by the constructor.
        return (this.result.hashCode() * 31) + this.upload.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // The list part prints through the list's toString, which in turn calls
        // UploadItemResponse.toString for each entry.
        return "UploadFileElitaResponse(result=" + this.result + ", upload=" + this.upload + ')';
    }
}
