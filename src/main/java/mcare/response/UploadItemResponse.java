/*
 * Holds one upload entry made of an optional type, name, numeric http value and boolean ok, and
 * converts it through kotlinx.serialization. UploadFileElitaResponse reads and writes lists of
 * these through this class's serializer. Deserialize collects a four-bit seen mask, in one fixed
 * pass or index by index, and the constructor sets every unseen field to null. The static writer
 * leaves out null values unless the format asks for defaults.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class UploadItemResponse {
    public static final UploadItemResponseCompanion Companion = new UploadItemResponseCompanion((DefaultConstructorMarker) null);
    /**
     * Declaration order differs from element order: the descriptor indexes are type 0, name 1,
     * http 2, ok 3. The mask bits and every encode and decode call follow those indexes.
     */
    @Nullable
    private final Integer http;
    @Nullable
    private final Boolean ok;
    @Nullable
    private final String type;
    @Nullable
    private final String name;

    /**
     * Stateless singleton, referenced directly by UploadFileElitaResponse's list serializer as
     * well as by the companion.
     */
    public static final class UploadItemResponseSerializer implements GeneratedSerializer {
        public static final UploadItemResponseSerializer INSTANCE = new UploadItemResponseSerializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Four elements, each flagged optional, so any subset may be present in the input.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.mcare.UploadItemResponse", INSTANCE, 4);
            pluginDescriptor.addElement("type", true);
            pluginDescriptor.addElement("name", true);
            pluginDescriptor.addElement("http", true);
            pluginDescriptor.addElement("ok", true);
            descriptor = pluginDescriptor;
        }

        private UploadItemResponseSerializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable string, string, int and boolean serializers in index order. The nullable
            // wrappers let an element carry an explicit null instead of being absent.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        @NotNull
        public UploadItemResponse deserialize(@NotNull Decoder decoder) {
            String type;
            String name;
            Integer http;
            Boolean ok;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            String decodedType = null;
            // With in-order input the four values are read by index and the mask is set to 15
            // (binary 1111), so the constructor keeps all of them.
            if (beginStructure.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                type = (String) beginStructure.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                name = (String) beginStructure.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                http = (Integer) beginStructure.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, null);
                ok = (Boolean) beginStructure.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, null);
                seen = 15;
            } else {
                Boolean decodedOk = null;
                Integer decodedHttp = null;
                String decodedName = null;
                boolean reading = true;
                int decodedMask = 0;
                // Loops until the decoder returns -1, setting bit 1 shifted left by the index for
                // each element read. For example, input with only name and ok gives 2 | 8 = 10.
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        // Each read passes the previous value so a repeated key can replace it;
                        // the matching bit is simply set again.
                        decodedType = (String) beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, decodedType);
                        decodedMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedName = (String) beginStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, decodedName);
                        decodedMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        // The numeric element decodes to a boxed Integer so that an absent or null
                        // value can stay null.
                        decodedHttp = (Integer) beginStructure.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, decodedHttp);
                        decodedMask |= 4;
                    } else if (decodeElementIndex == 3) {
                        decodedOk = (Boolean) beginStructure.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, decodedOk);
                        decodedMask |= 8;
                    } else {
                        // An index past 3 has no field here, so decoding fails with
                        // UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                name = decodedName;
                type = decodedType;
                http = decodedHttp;
                ok = decodedOk;
                seen = decodedMask;
            }
            beginStructure.endStructure(desc);
            // Arguments go in constructor order type, name, http, ok, which matches the descriptor
            // indexes rather than the field declaration order.
            return new UploadItemResponse(seen, type, name, http, ok, (SerializationConstructorMarker) null);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            write(encoder, (UploadItemResponse) value);
        }

        public final void write(@NotNull Encoder encoder, @NotNull UploadItemResponse uploadItemResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(uploadItemResponse, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            UploadItemResponse.write$Self$kmp_kmp(uploadItemResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class UploadItemResponseCompanion {
        private UploadItemResponseCompanion() {
        }

        public UploadItemResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same INSTANCE that the list serializer in UploadFileElitaResponse wraps, so
         * both paths share one descriptor.
         */
        @NotNull
        public final KSerializer serializer() {
            return UploadItemResponseSerializer.INSTANCE;
        }
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getHttp() {
        return this.http;
    }

    @Nullable
    public final Boolean getOk() {
        return this.ok;
    }

    /**
     * Each field keeps its argument only when its bit is set. For example, seen1 = 10 (binary
     * 1010) keeps name and ok and sets type and http to null. No element is required, so no mask
     * makes this throw.
     */
    public UploadItemResponse(int seen1, String type, String name, Integer http, Boolean ok, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen1 & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seen1 & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seen1 & 4) == 0) {
            this.http = null;
        } else {
            this.http = http;
        }
        if ((seen1 & 8) == 0) {
            this.ok = null;
        } else {
            this.ok = ok;
        }
    }

    /**
     * Writes in index order 0 to 3. An element is skipped when it is null, unless the format's
     * shouldEncodeElementDefault asks for it, so reading the output back yields the same nulls.
     */
    public static final void write$Self$kmp_kmp(UploadItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        UploadItemResponse uploadItemResponse = self;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || uploadItemResponse.type != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, uploadItemResponse.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || uploadItemResponse.name != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, uploadItemResponse.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || uploadItemResponse.http != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer.INSTANCE, uploadItemResponse.http);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || uploadItemResponse.ok != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, uploadItemResponse.ok);
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadItemResponse)) {
            return false;
        }
        UploadItemResponse uploadItemResponse = (UploadItemResponse) other;
        // The boxed http and ok values are compared with equals, so equal numbers or flags in
        // different boxes still match; two nulls also count as equal.
        if (!Intrinsics.areEqual((Object) this.type, (Object) uploadItemResponse.type) || !Intrinsics.areEqual((Object) this.name, (Object) uploadItemResponse.name) || !Intrinsics.areEqual((Object) this.http, (Object) uploadItemResponse.http) || !Intrinsics.areEqual((Object) this.ok, (Object) uploadItemResponse.ok)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Uses a multiply-by-31 chain in index order with null contributing 0, consistent with
        // equals so equal objects hash alike.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        Integer http = this.http;
        result = (result + (http == null ? 0 : http.hashCode())) * 31;
        Boolean ok = this.ok;
        int okHash = 0;
        if (ok != null) {
            okHash = ok.hashCode();
        }
        return result + okHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the fields in index order, with null shown as the text null.
        return "UploadItemResponse(type=" + this.type + ", name=" + this.name + ", http=" + this.http + ", ok=" + this.ok + ')';
    }
}
