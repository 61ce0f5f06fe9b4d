/*
 * Holds seven immutable, non-null strings: a return code, a name, a mobile number, a birth date, a
 * gender, connection info and a message. All seven are checked for null at construction and cannot
 * change afterwards. equals, hashCode and toString cover every field in declaration order.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

public final class RepresentativeIdVerificationPayload {
    /**
     * returnCode has no getter, so outside this class it is visible only through equals, hashCode
     * and toString.
     */
    private final String returnCode;
    private final String name;
    private final String mobileNo;
    private final String birthDate;
    private final String gender;
    private final String connInfo;
    private final String message;

    public RepresentativeIdVerificationPayload(String returnCode, String name, String mobileNo, String birthDate, String gender, String connInfo, String message) {
        Intrinsics.checkNotNullParameter(returnCode, "returnCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(connInfo, "connInfo");
        Intrinsics.checkNotNullParameter(message, "message");
        this.returnCode = returnCode;
        this.name = name;
        this.mobileNo = mobileNo;
        this.birthDate = birthDate;
        this.gender = gender;
        this.connInfo = connInfo;
        this.message = message;
    }

    public final String getName() {
        return this.name;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getConnInfo() {
        return this.connInfo;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RepresentativeIdVerificationPayload)) {
            return false;
        }
        RepresentativeIdVerificationPayload representativeIdVerificationPayload = (RepresentativeIdVerificationPayload) object;
        if (!Intrinsics.areEqual(this.returnCode, representativeIdVerificationPayload.returnCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, representativeIdVerificationPayload.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileNo, representativeIdVerificationPayload.mobileNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthDate, representativeIdVerificationPayload.birthDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, representativeIdVerificationPayload.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connInfo, representativeIdVerificationPayload.connInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, representativeIdVerificationPayload.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains all seven String hashes with multiplier 31. Example: if every field is "", each
        // String hash is 0 and the result is 0.
        return (((((this.returnCode.hashCode() * 31 + this.name.hashCode()) * 31 + this.mobileNo.hashCode()) * 31 + this.birthDate.hashCode()) * 31 + this.gender.hashCode()) * 31 + this.connInfo.hashCode()) * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        // Writes the name, mobile number, birth date and every other field in plain text, so any
        // log of this object holds all of them.
        return "RepresentativeIdVerificationPayload(returnCode=" + this.returnCode + ", name=" + this.name + ", mobileNo=" + this.mobileNo + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", connInfo=" + this.connInfo + ", message=" + this.message + ")";
    }
}
