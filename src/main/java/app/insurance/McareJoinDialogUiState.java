/*
 * Holds the join dialog's state as one immutable object of 32 values: store and device text,
 * notice date parts, customer and address strings, two color lists, an identity flag, four
 * attachment strings and a DanmalSpec. Of the 31 reference values, 26, gender included, are
 * rejected when null, while the four attachment strings and danmalSpec may be null. A change means
 * building a new instance through copy, or through the static copyDefault, whose mask bits pick
 * which values to keep from an existing state. A second constructor takes a mask whose bits swap
 * arguments for defaults, and equals, hashCode and toString walk the fields in constructor
 * parameter order.
 */
package app.insurance;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.register.Gender;

import java.util.List;

import phonespec.DanmalSpec;

/**
 * Final with only final fields, so a state is never reassigned after construction; the two lists
 * are kept as given, so if a caller keeps and changes a passed list, the change shows here.
 */
public final class McareJoinDialogUiState {

    /**
     * Fields are declared in a different order from the constructor parameters; mask bits, equals,
     * hashCode and toString all follow the parameter order, not this one.
     */
    private final String psIdx;
    private final String region;
    /**
     * First constructor parameter, so bit 0 (value 1) of each mask, and the value hashCode starts
     * from.
     */
    private final String storeName;
    private final String streetAddress;
    private final String danmalName;
    /**
     * Raw List with no element type; the constructor stores the caller's list object itself, so
     * getColorNames hands back that same object.
     */
    private final List colorNames;
    /**
     * The only primitive field, so it has no null check; its default false comes from mask bit
     * 32768, and hashCode mixes it in through Boolean.hashCode.
     */
    private final boolean isIdentityVerified;

    /**
     * Checked non-null like colorNames; an empty list is still allowed and is what mask bit 256
     * supplies.
     */
    private final List colorNamesEng;
    private final String mCarePlusName;
    /**
     * Held as text, not a number, so equals and hashCode treat differently written values as
     * different.
     */
    private final String internalMemory;
    /**
     * Year, month and day are kept as three separate strings; nothing here parses them or checks
     * their ranges, so any non-null text is accepted.
     */
    private final String noticeBaseYear;
    private final String noticeBaseMonth;
    /**
     * Bits 8, 16 and 32 of the masks cover year, month and day, so mask 56 resets or keeps all
     * three together.
     */
    private final String noticeBaseDay;

    // 고객 정보
    private final String firstName;
    private final String lastName;
    private final String birthDate;
    /**
     * Non-null; equals compares it by reference with != rather than through areEqual.
     */
    private final Gender gender;
    private final String phoneNumber;
    private final String city;
    /**
     * Stored as a string, so leading zeros or letters survive; there is no format check here.
     */
    private final String postcode;

    // 주소
    private final String fullAddress;
    /**
     * Kept separate from fullAddress and streetAddress; this class never derives one from another.
     */
    private final String newAddress;
    private final String otherAddr; // 기타 주소

    // 건물정보
    private final String buildingName;
    /**
     * Checked only for null; any non-null text, empty included, is stored.
     */
    private final String email; //이메일

    // 단말정보
    private final DanmalSpec danmalSpec;
    /**
     * serialNumber and imelNumber are the last two checked values; every parameter after them may
     * be null.
     */
    private final String serialNumber;
    private final String imelNumber;

    // (첨부사진)
    private final String attachmentImelPhoto;
    /**
     * Like attachmentImelPhoto above and the two fields after it, may be null: hashCode counts a
     * null as 0 and equals treats two nulls as equal.
     */
    private final String attachmentDeviceFrontPhoto;
    private final String attachmentDeviceBackPhoto;
    /**
     * Bit 30 (value 1073741824) of the masks; bit 31, the sign bit, is left for danmalSpec, which
     * is why both mask methods test it with Integer.MIN_VALUE.
     */
    private final String attachmentContractPhoto;

    /**
     * Parameter order fixes the meaning of every mask bit: the nth parameter, counting from zero,
     * is bit n in both the defaults constructor and copyDefault, so reordering or inserting a
     * parameter shifts every later bit.
     */
    public McareJoinDialogUiState(String storeName,
            String mCarePlusName,
            String danmalName,
            String noticeBaseYear,
            String noticeBaseMonth,
            String noticeBaseDay,
            String psIdx,
            List colorNames,
            List colorNamesEng,
            String internalMemory,
            String firstName,
            String lastName,
            String birthDate,
            String phoneNumber,
            Gender gender,
            boolean isIdentityVerified,
            String region,
            String city,
            String postcode,
            String fullAddress,
            String newAddress,
            String otherAddr,
            String buildingName,
            String streetAddress,
            String email,
            String serialNumber,
            String imelNumber,
            String attachmentImelPhoto,
            String attachmentDeviceFrontPhoto,
            String attachmentDeviceBackPhoto,
            String attachmentContractPhoto,
            DanmalSpec danmalSpec) {

        // Each check throws before any field is assigned, so a null in any of these 26 arguments
        // leaves no partly built object.
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(mCarePlusName, "mCarePlusName");
        Intrinsics.checkNotNullParameter(danmalName, "danmalName");
        Intrinsics.checkNotNullParameter(noticeBaseYear, "noticeBaseYear");
        Intrinsics.checkNotNullParameter(noticeBaseMonth, "noticeBaseMonth");
        Intrinsics.checkNotNullParameter(noticeBaseDay, "noticeBaseDay");
        Intrinsics.checkNotNullParameter(psIdx, "psIdx");
        Intrinsics.checkNotNullParameter(colorNames, "colorNames");
        Intrinsics.checkNotNullParameter(colorNamesEng, "colorNamesEng");
        Intrinsics.checkNotNullParameter(internalMemory, "internalMemory");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // gender is checked like the strings, so a caller without a value must pass a real Gender
        // or set bit 16384 in the defaults constructor.
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postcode, "postcode");
        Intrinsics.checkNotNullParameter(fullAddress, "fullAddress");
        Intrinsics.checkNotNullParameter(newAddress, "newAddress");
        Intrinsics.checkNotNullParameter(otherAddr, "otherAddr");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        // No checks follow for the boolean, the four attachment strings or danmalSpec; those five
        // object values and the flag pass straight through.
        Intrinsics.checkNotNullParameter(imelNumber, "imelNumber");

        // Assignments need no particular order: every check has already passed and no field is
        // read during construction.
        this.storeName = storeName;
        this.mCarePlusName = mCarePlusName;
        this.danmalName = danmalName;
        this.noticeBaseYear = noticeBaseYear;
        this.noticeBaseMonth = noticeBaseMonth;
        this.noticeBaseDay = noticeBaseDay;

        this.psIdx = psIdx;

        // Lists are stored as passed, not copied, which is also why equals and hashCode read their
        // current contents each time.
        this.colorNames = colorNames;
        this.colorNamesEng = colorNamesEng;
        this.internalMemory = internalMemory;

        // Customer values are stored as given; birthDate and phoneNumber stay free-form strings
        // with no parsing.
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.isIdentityVerified = isIdentityVerified;

        this.region = region;
        this.city = city;
        this.postcode = postcode;
        this.fullAddress = fullAddress;
        this.newAddress = newAddress;
        this.otherAddr = otherAddr;
        this.buildingName = buildingName;
        this.streetAddress = streetAddress;
        this.email = email;

        this.serialNumber = serialNumber;
        this.imelNumber = imelNumber;

        // Stored even when null; the getters then return null and toString prints null.
        this.attachmentImelPhoto = attachmentImelPhoto;
        this.attachmentDeviceFrontPhoto = attachmentDeviceFrontPhoto;
        this.attachmentDeviceBackPhoto = attachmentDeviceBackPhoto;
        this.attachmentContractPhoto = attachmentContractPhoto;

        // danmalSpec, the last parameter and bit 31 of any mask, may be null and is compared with
        // areEqual in equals.
        this.danmalSpec = danmalSpec;

    }

    // Copy 메서드
    public static McareJoinDialogUiState copyDefault(McareJoinDialogUiState state,
            String storeName,
            String mCarePlusName,
            String danmalName,
            String noticeBaseYear,
            String noticeBaseMonth,
            String noticeBaseDay,
            String psIdx,
            List colorNames,
            List colorNamesEng,
            String internalMemory,
            String firstName,
            String lastName,
            String birthDate,
            String phoneNumber,
            Gender gender,
            boolean isIdentityVerified,
            String region,
            String city,
            String postcode,
            String fullAddress,
            String newAddress,
            String otherAddr,
            String buildingName,
            String streetAddress,
            String email,
            String serialNumber,
            String imelNumber,
            String attachmentImelPhoto,
            String attachmentDeviceFrontPhoto,
            String attachmentDeviceBackPhoto,
            String attachmentContractPhoto,
            DanmalSpec danmalSpec,
            int mask,
            Object object) {
        // 전달된 값이 있으면 해당 값을, 없으면 기존 값을 사용합니다.
        return state.copy(
            (mask & 1) != 0 ? state.storeName : storeName,
            (mask & 2) != 0 ? state.mCarePlusName : mCarePlusName,
                (mask & 4) != 0 ? state.danmalName : danmalName,
                (mask & 8) != 0 ? state.noticeBaseYear : noticeBaseYear,
                (mask & 16) != 0 ? state.noticeBaseMonth : noticeBaseMonth,
                (mask & 32) != 0 ? state.noticeBaseDay : noticeBaseDay,

            (mask & 64) != 0 ? state.psIdx : psIdx,
            (mask & 128) != 0 ? state.colorNames : colorNames,
            (mask & 256) != 0 ? state.colorNamesEng : colorNamesEng,
            (mask & 512) != 0 ? state.internalMemory : internalMemory,
            (mask & 1024) != 0 ? state.firstName : firstName,
            (mask & 2048) != 0 ? state.lastName : lastName,
            (mask & 4096) != 0 ? state.birthDate : birthDate,
            (mask & 8192) != 0 ? state.phoneNumber : phoneNumber,
            (mask & 16384) != 0 ? state.gender : gender,
            (mask & '耀') != 0 ? state.isIdentityVerified : isIdentityVerified,
            (mask & 65536) != 0 ? state.region : region,
            (mask & 131072) != 0 ? state.city : city,
            (mask & 262144) != 0 ? state.postcode : postcode,
            (mask & 524288) != 0 ? state.fullAddress : fullAddress,
            (mask & 1048576) != 0 ? state.newAddress : newAddress,
            (mask & 2097152) != 0 ? state.otherAddr : otherAddr,
            (mask & 4194304) != 0 ? state.buildingName : buildingName,
            (mask & 8388608) != 0 ? state.streetAddress : streetAddress,
            (mask & 16777216) != 0 ? state.email : email,
            (mask & 33554432) != 0 ? state.serialNumber : serialNumber,
            (mask & 67108864) != 0 ? state.imelNumber : imelNumber,

            (mask & 134217728) != 0 ? state.attachmentImelPhoto : attachmentImelPhoto,
            (mask & 268435456) != 0 ? state.attachmentDeviceFrontPhoto : attachmentDeviceFrontPhoto,
            (mask & 536870912) != 0 ? state.attachmentDeviceBackPhoto : attachmentDeviceBackPhoto,
            (mask & 1073741824) != 0 ? state.attachmentContractPhoto : attachmentContractPhoto,
            (mask & Integer.MIN_VALUE) != 0 ? state.danmalSpec : danmalSpec);
    }

    // 기본값 제공 필드
    public McareJoinDialogUiState(String storeName,
            String mCarePlusName,
            String danmalName,
            String noticeBaseYear,
            String noticeBaseMonth,
            String noticeBaseDay,
            String psIdx,
            List colorNames,
            List colorNamesEng,
            String internalMemory,
            String firstName,
            String lastName,
            String birthDate,
            String phoneNumber,
            Gender gender,
            boolean isIdentityVerified,
            String region,
            String city,
            String postcode,
            String fullAddress,
            String newAddress,
            String otherAddr,
            String buildingName,
            String streetAddress,
            String email,
            String serialNumber,
            String imelNumber,
            String attachmentImelPhoto,
            String attachmentDeviceFrontPhoto,
            String attachmentDeviceBackPhoto,
            String attachmentContractPhoto,
            DanmalSpec danmalSpec,
            int mask,
            kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {

            // Each set bit in mask replaces its argument with a default before the main
            // constructor runs. Strings get an empty string, both lists get CollectionsKt.emptyList(), gender gets
            // Gender.UNKNOWN, the boolean gets false, and the attachments and danmalSpec get null.
            // Bits follow the parameter order from bit 0, so 1 is storeName, 64 is psIdx, 16384 is
            // gender, 32768 is isIdentityVerified and Integer.MIN_VALUE (bit 31) is danmalSpec.
            // For example, mask 3 resets storeName and mCarePlusName and keeps the other 30
            // arguments as passed. An argument under a set bit is never read, so it may be null
            // even for a checked field. All 32 bits of the int are in use, so one more field would
            // not fit in this mask.
            this(
                    (mask & 1) != 0 ? "" : storeName,
                    (mask & 2) != 0 ? "" : mCarePlusName,
                    (mask & 4) != 0 ? "" : danmalName,
                    (mask & 8) != 0 ? "" : noticeBaseYear,
                    (mask & 16) != 0 ? "" : noticeBaseMonth,
                    (mask & 32) != 0 ? "" : noticeBaseDay,

                    (mask & 64) != 0 ? "" : psIdx,
                    (mask & 128) != 0 ? CollectionsKt.emptyList() : colorNames,
                    (mask & 256) != 0 ? CollectionsKt.emptyList() : colorNamesEng,
                    (mask & 512) != 0 ? "" : internalMemory,
                    (mask & 1024) != 0 ? "" : firstName,
                    (mask & 2048) != 0 ? "" : lastName,
                    (mask & 4096) != 0 ? "" : birthDate,
                    (mask & 8192) != 0 ? "" : phoneNumber,
                    (mask & 16384) != 0 ? Gender.UNKNOWN : gender,
                    (mask & 32768) != 0 ? false : isIdentityVerified,
                    (mask & 65536) != 0 ? "" : region,
                    (mask & 131072) != 0 ? "" : city,
                    (mask & 262144) != 0 ? "" : postcode,
                    (mask & 524288) != 0 ? "" : fullAddress,
                    (mask & 1048576) != 0 ? "" : newAddress,
                    (mask & 2097152) != 0 ? "" : otherAddr,
                    (mask & 4194304) != 0 ? "" : buildingName,
                    (mask & 8388608) != 0 ? "" : streetAddress,
                    (mask & 16777216) != 0 ? "" : email,
                    (mask & 33554432) != 0 ? "" : serialNumber,
                    (mask & 67108864) != 0 ? "" : imelNumber,

                    (mask & 134217728) != 0 ? null : attachmentImelPhoto,
                    (mask & 268435456) != 0 ? null : attachmentDeviceFrontPhoto,
                    (mask & 536870912) != 0 ? null : attachmentDeviceBackPhoto,
                    (mask & 1073741824) != 0 ? null : attachmentContractPhoto,
                    (mask & Integer.MIN_VALUE) != 0 ? null : danmalSpec
            );
    }

    // Getters
    public final String getPsIdx() {
        // Like the other getters here, returns the field with no copying or formatting.
        return this.psIdx;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getStreetAddress() {
        return this.streetAddress;
    }

    public final boolean isIdentityVerified() {
        return this.isIdentityVerified;
    }

    /**
     * Always returns a new instance built from the given values; nothing is taken from this
     * object, so every argument must be supplied. copyDefault routes through here: with mask -5
     * every set bit takes the old value, and only the clear bit 2 (value 4) takes the new
     * danmalName argument.
     */
    public final McareJoinDialogUiState copy(String storeName,
            String mCarePlusName,
            String danmalName,
            String noticeBaseYear,
            String noticeBaseMonth,
            String noticeBaseDay,
            String psIdx,
            List colorNames,
            List colorNamesEng,
            String internalMemory,
            String firstName,
            String lastName,
            String birthDate,
            String phoneNumber,
            Gender gender,
            boolean isIdentityVerified,
            String region,
            String city,
            String postcode,
            String fullAddress,
            String newAddress,
            String otherAddr,
            String buildingName,
            String streetAddress,
            String email,
            String serialNumber,
            String imelNumber,
            String attachmentImelPhoto,
            String attachmentDeviceFrontPhoto,
            String attachmentDeviceBackPhoto,
            String attachmentContractPhoto,
            DanmalSpec danmalSpec) {
        // These checks run before the constructor repeats them, so a null in a field that
        // copyDefault did not keep from the old state fails here.
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(mCarePlusName, "mCarePlusName");
        Intrinsics.checkNotNullParameter(danmalName, "danmalName");
        Intrinsics.checkNotNullParameter(noticeBaseYear, "noticeBaseYear");
        Intrinsics.checkNotNullParameter(noticeBaseMonth, "noticeBaseMonth");
        Intrinsics.checkNotNullParameter(noticeBaseDay, "noticeBaseDay");
        Intrinsics.checkNotNullParameter(psIdx, "psIdx");
        Intrinsics.checkNotNullParameter(colorNames, "colorNames");
        Intrinsics.checkNotNullParameter(colorNamesEng, "colorNamesEng");
        Intrinsics.checkNotNullParameter(internalMemory, "internalMemory");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postcode, "postcode");
        Intrinsics.checkNotNullParameter(fullAddress, "fullAddress");
        Intrinsics.checkNotNullParameter(newAddress, "newAddress");
        Intrinsics.checkNotNullParameter(otherAddr, "otherAddr");
        Intrinsics.checkNotNullParameter(buildingName, "buildingName");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(imelNumber, "imelNumber");

        // Arguments go in the same parameter order, so swapping two same-typed strings would
        // compile and quietly move values between fields.
        return new McareJoinDialogUiState(
            storeName,
            mCarePlusName,
            danmalName,
            noticeBaseYear,
            noticeBaseMonth,
            noticeBaseDay,
            psIdx,
            colorNames,
            colorNamesEng,
            internalMemory,
            firstName,
            lastName,
            birthDate,
            phoneNumber,
            gender,
            isIdentityVerified,
            region,
            city,
            postcode,
            fullAddress,
            newAddress,
            otherAddr,
            buildingName,
            streetAddress,
            email,
            serialNumber,
            imelNumber,
            attachmentImelPhoto,
            attachmentDeviceFrontPhoto,
            attachmentDeviceBackPhoto,
            attachmentContractPhoto,
            danmalSpec);
    }

    public final String getFullAddress() {
        return this.fullAddress;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getImelNumber() {
        return this.imelNumber;
    }

    public final String getAttachmentContractPhoto() {
        // May return null, since attachment fields are not checked at construction.
        return this.attachmentContractPhoto;
    }

    public final String getAttachmentDeviceBackPhoto() {
        return this.attachmentDeviceBackPhoto;
    }

    public final String getAttachmentDeviceFrontPhoto() {
        return this.attachmentDeviceFrontPhoto;
    }

    public final String getAttachmentImelPhoto() {
        return this.attachmentImelPhoto;
    }

    /**
     * Returns the birth date exactly as stored; no date parsing happens here.
     */
    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    /**
     * Compares field by field in constructor parameter order and returns false at the first
     * mismatch. The class is final, so the instanceof test accepts only McareJoinDialogUiState
     * itself, and the same-reference shortcut skips all 32 comparisons.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof McareJoinDialogUiState)) {
            return false;
        } else {
            McareJoinDialogUiState other = (McareJoinDialogUiState) o;
            // Intrinsics.areEqual is a null-tolerant equals, so it serves both the checked and the
            // nullable fields.
            if (!Intrinsics.areEqual(this.storeName, other.storeName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mCarePlusName, other.mCarePlusName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.danmalName, other.danmalName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.noticeBaseYear, other.noticeBaseYear)) {
                return false;
            } else if (!Intrinsics.areEqual(this.noticeBaseMonth, other.noticeBaseMonth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.noticeBaseDay, other.noticeBaseDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.psIdx, other.psIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.colorNames, other.colorNames)) {
                // Reached when the color lists differ in size, order or any element.
                return false;
            } else if (!Intrinsics.areEqual(this.colorNamesEng, other.colorNamesEng)) {
                return false;
            } else if (!Intrinsics.areEqual(this.internalMemory, other.internalMemory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthDate, other.birthDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            } else if (this.gender != other.gender) {
                // Reached when the genders are different objects; gender uses reference
                // comparison, not areEqual.
                return false;
            } else if (this.isIdentityVerified != other.isIdentityVerified) {
                // Reached when only one of the two states has the identity flag set.
                return false;
            } else if (!Intrinsics.areEqual(this.region, other.region)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, other.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postcode, other.postcode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fullAddress, other.fullAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.newAddress, other.newAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.otherAddr, other.otherAddr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buildingName, other.buildingName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streetAddress, other.streetAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, other.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.serialNumber, other.serialNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imelNumber, other.imelNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachmentImelPhoto, other.attachmentImelPhoto)) {
                // Reached when exactly one attachmentImelPhoto is null, or both are set but
                // differ; two nulls count as equal.
                return false;
            } else if (!Intrinsics.areEqual(this.attachmentDeviceFrontPhoto, other.attachmentDeviceFrontPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachmentDeviceBackPhoto, other.attachmentDeviceBackPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.attachmentContractPhoto, other.attachmentContractPhoto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.danmalSpec, other.danmalSpec)) {
                // danmalSpec is compared last, through its own equals when it is not null.
                return false;
            } else {
                // Reached only when all 32 values match, which is what lets equal states produce
                // equal hashCode results.
                return true;
            }
        }
    }

    public final String getDanmalName() {
        return this.danmalName;
    }

    public final DanmalSpec getDanmalSpec() {
        // May return null when no DanmalSpec was passed or bit 31 of the defaults mask was set.
        return this.danmalSpec;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Folds the fields in the same order as equals with result = result * 31 + next; for three
     * values a, b and c that gives (a * 31 + b) * 31 + c. int overflow wraps silently, which keeps
     * the result deterministic.
     */
    public int hashCode() {
        // Calls hashCode directly on the 26 checked values, relying on the constructor having
        // rejected nulls for them.
        int result = this.storeName.hashCode();
        result = result * 31 + this.mCarePlusName.hashCode();
        result = result * 31 + this.danmalName.hashCode();
        result = result * 31 + this.noticeBaseYear.hashCode();
        result = result * 31 + this.noticeBaseMonth.hashCode();
        result = result * 31 + this.noticeBaseDay.hashCode();
        result = result * 31 + this.psIdx.hashCode();
        // List hash codes depend on the elements, so changing a stored list from outside changes
        // this result too.
        result = result * 31 + this.colorNames.hashCode();
        result = result * 31 + this.colorNamesEng.hashCode();
        result = result * 31 + this.internalMemory.hashCode();
        result = result * 31 + this.firstName.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + this.birthDate.hashCode();
        result = result * 31 + this.phoneNumber.hashCode();
        result = result * 31 + this.gender.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping the flag shifts the
        // result.
        result = result * 31 + Boolean.hashCode(this.isIdentityVerified);
        result = result * 31 + this.region.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.postcode.hashCode();
        result = result * 31 + this.fullAddress.hashCode();
        result = result * 31 + this.newAddress.hashCode();
        result = result * 31 + this.otherAddr.hashCode();
        result = result * 31 + this.buildingName.hashCode();
        result = result * 31 + this.streetAddress.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.serialNumber.hashCode();
        result = result * 31 + this.imelNumber.hashCode();
        // Nullable attachments contribute 0 when null, matching equals, which treats two nulls as
        // equal.
        result = result * 31 + (this.attachmentImelPhoto == null ? 0 : this.attachmentImelPhoto.hashCode());
        result = result * 31 + (this.attachmentDeviceFrontPhoto == null ? 0 : this.attachmentDeviceFrontPhoto.hashCode());
        result = result * 31 + (this.attachmentDeviceBackPhoto == null ? 0 : this.attachmentDeviceBackPhoto.hashCode());
        result = result * 31 + (this.attachmentContractPhoto == null ? 0 : this.attachmentContractPhoto.hashCode());
        // danmalSpec is folded last with its own hashCode, or 0 when null.
        return result * 31 + (this.danmalSpec == null ? 0 : this.danmalSpec.hashCode());
    }

    public final String getCity() {
        return this.city;
    }

    public final List getColorNames() {
        // Returns the stored list itself; if that list is mutable, a caller that changes it
        // changes this state and its hashCode.
        return this.colorNames;
    }

    public final List getColorNamesEng() {
        return this.colorNamesEng;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final Gender getGender() {
        // Never null; a state built through the defaults constructor with bit 16384 set returns
        // Gender.UNKNOWN.
        return this.gender;
    }

    public final String getInternalMemory() {
        return this.internalMemory;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMCarePlusName() {
        return this.mCarePlusName;
    }

    public final String getNewAddress() {
        return this.newAddress;
    }

    public final String getNoticeBaseDay() {
        // Returns the day part alone; callers that need a full date combine it with the year and
        // month getters themselves.
        return this.noticeBaseDay;
    }

    public final String getNoticeBaseMonth() {
        return this.noticeBaseMonth;
    }

    public final String getNoticeBaseYear() {
        return this.noticeBaseYear;
    }

    public final String getOtherAddr() {
        return this.otherAddr;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    /**
     * Builds one line with every field, named, in constructor parameter order; null attachments or
     * danmalSpec print as null, and lists print through their own toString.
     */
    public String toString() {
        String storeName = this.storeName;
        String mCarePlusName = this.mCarePlusName;
        String danmalName = this.danmalName;
        String noticeBaseYear = this.noticeBaseYear;
        String noticeBaseMonth = this.noticeBaseMonth;
        String noticeBaseDay = this.noticeBaseDay;
        String psIdx = this.psIdx;
        List colorNames = this.colorNames;
        List colorNamesEng = this.colorNamesEng;
        String internalMemory = this.internalMemory;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String birthDate = this.birthDate;
        String phoneNumber = this.phoneNumber;
        Gender gender = this.gender;
        boolean isIdentityVerified = this.isIdentityVerified;
        String region = this.region;
        String city = this.city;
        String postcode = this.postcode;
        String fullAddress = this.fullAddress;
        String newAddress = this.newAddress;
        String otherAddr = this.otherAddr;
        String buildingName = this.buildingName;
        String streetAddress = this.streetAddress;
        String email = this.email;
        String serialNumber = this.serialNumber;
        String imelNumber = this.imelNumber;
        String attachmentImelPhoto = this.attachmentImelPhoto;
        String attachmentDeviceFrontPhoto = this.attachmentDeviceFrontPhoto;
        String attachmentDeviceBackPhoto = this.attachmentDeviceBackPhoto;
        String attachmentContractPhoto = this.attachmentContractPhoto;
        DanmalSpec danmalSpec = this.danmalSpec;
        // Every value, the customer and address strings included, appears in full in the result.
        return "MCareJoinDialogUiState(storeName=" + storeName + ", mCarePlusName=" + mCarePlusName + ", danmalName=" + danmalName + ", noticeBaseYear=" + noticeBaseYear + ", noticeBaseMonth=" + noticeBaseMonth + ", noticeBaseDay=" + noticeBaseDay + ", psIdx=" + psIdx + ", colorNames=" + colorNames + ", colorNamesEng=" + colorNamesEng + ", internalMemory=" + internalMemory + ", firstName=" + firstName + ", lastName=" + lastName + ", birthDate=" + birthDate + ", phoneNumber=" + phoneNumber + ", gender=" + gender + ", isIdentityVerified=" + isIdentityVerified + ", region=" + region + ", city=" + city + ", postcode=" + postcode + ", fullAddress=" + fullAddress + ", newAddress=" + newAddress + ", otherAddr=" + otherAddr + ", buildingName=" + buildingName + ", streetAddress=" + streetAddress + ", email=" + email + ", serialNumber=" + serialNumber + ", imelNumber=" + imelNumber + ", attachmentImelPhoto=" + attachmentImelPhoto + ", attachmentDeviceFrontPhoto=" + attachmentDeviceFrontPhoto + ", attachmentDeviceBackPhoto=" + attachmentDeviceBackPhoto + ", attachmentContractPhoto=" + attachmentContractPhoto + ", danmalSpec=" + danmalSpec + ")";
    }
}
