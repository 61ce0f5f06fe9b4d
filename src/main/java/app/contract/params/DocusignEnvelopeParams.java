/*
 * Bundles 32 values into one immutable value object. They cover a return URL and user details, a
 * branch's name, region, address and contact data, and its representative. They also cover a
 * contract date split into year, month and day, bank account details, and two attached files. The
 * constructor rejects null for every String argument but accepts null for both File arguments, and
 * equals, hashCode and toString are written around that split. All three walk the fields in
 * declaration order, so a new or moved field needs the same slot in each of them and in the
 * constructor.
 */
package app.contract.params;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Final, with only final fields of immutable types and no setters, so a built instance never
 * changes and its hash code stays stable when it is used as a HashMap key or set element.
 */
public final class DocusignEnvelopeParams {
    /**
     * All String fields are non-null once the constructor returns, because it checks each of them,
     * and hashCode calls hashCode() on them without a null test.
     */
    private final String returnUrl;
    private final String email;
    private final String userName;
    private final String clientUserId;
    private final String branchName;
    private final String branchRegion;
    private final String branchCity;
    private final String branchAddressFullText;
    private final String branchAddress1;
    private final String branchAddress2;
    private final String branchAddress3;
    private final String branchPostcode;
    private final String representName;
    private final String representBirth;
    private final String representGender;
    /**
     * The contract date is held as three separate strings, and equals and hashCode treat them as
     * three independent fields. No code here checks that they form a valid date or relates them to
     * signDate.
     */
    private final String contractDateYear;
    private final String contractDateMonth;
    private final String contractDateDay;
    private final String branchBizNo;
    private final String branchEstablishDate;
    private final String branchPhone;
    private final String branchEmail;
    private final String signDate;
    /**
     * businessRegCertificate and bankbookCopy are held as String values and compared by content,
     * while the two fields below are File references.
     */
    private final String businessRegCertificate;
    private final String bankbookCopy;
    /**
     * May be null: the constructor does not check it, equals treats two nulls as equal, hashCode
     * counts null as 0 and toString prints "null".
     */
    private final File personalDocument;
    /**
     * Nullable in the same way as personalDocument. When it is present, equality uses
     * java.io.File.equals, which compares abstract pathnames, not file contents.
     */
    private final File agreeThirdParty;
    private final String providingPersonal;
    private final String bankCode;
    private final String bankAccountNumber;
    private final String bankAccountHolderName;
    /**
     * Last field in every ordering the class uses, so it is the final test in equals and the final
     * term in hashCode.
     */
    private final String niceConnInfo;

    public final String getRepresentBirth() {
        return representBirth;
    }

    public final String getRepresentGender() {
        return representGender;
    }

    public final String getRepresentName() {
        return representName;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public final String getSignDate() {
        return signDate;
    }

    public final String getUserName() {
        return userName;
    }

    /**
     * Can return null, since the constructor accepts a null File here; callers must check before
     * using it.
     */
    public final File getAgreeThirdParty() {
        return agreeThirdParty;
    }

    public final String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    public final String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public final String getBankCode() {
        return bankCode;
    }

    public final String getBankbookCopy() {
        return bankbookCopy;
    }

    public final String getBranchAddress1() {
        return branchAddress1;
    }

    public final String getBranchAddress2() {
        return branchAddress2;
    }

    public final String getBranchAddress3() {
        return branchAddress3;
    }

    public final String getBranchAddressFullText() {
        return branchAddressFullText;
    }

    public final String getBranchBizNo() {
        return branchBizNo;
    }

    public final String getBranchCity() {
        return branchCity;
    }

    public final String getBranchEmail() {
        return branchEmail;
    }

    public final String getBranchEstablishDate() {
        return branchEstablishDate;
    }

    public final String getBranchName() {
        return branchName;
    }

    public final String getBranchPhone() {
        return branchPhone;
    }

    public final String getBranchPostcode() {
        return branchPostcode;
    }

    public final String getBranchRegion() {
        return branchRegion;
    }

    public final String getBusinessRegCertificate() {
        return businessRegCertificate;
    }

    public final String getClientUserId() {
        return clientUserId;
    }

    public final String getContractDateDay() {
        return contractDateDay;
    }

    public final String getContractDateMonth() {
        return contractDateMonth;
    }

    public final String getContractDateYear() {
        return contractDateYear;
    }

    public final String getEmail() {
        return email;
    }

    public final String getNiceConnInfo() {
        return niceConnInfo;
    }

    /**
     * Can return null for the same reason as getAgreeThirdParty.
     */
    public final File getPersonalDocument() {
        return personalDocument;
    }

    public final String getProvidingPersonal() {
        return providingPersonal;
    }

    /**
     * Two instances are equal only when all 32 fields match. Intrinsics.areEqual returns true for
     * two nulls and otherwise calls equals on the first value.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference returns true before any field is read.
        if (this == other) {
            return true;
        } else if (!(other instanceof DocusignEnvelopeParams)) {
            return false;
        } else {
            DocusignEnvelopeParams that = (DocusignEnvelopeParams) other;
            // Fields are compared in declaration order, and the method returns false at the first
            // mismatch, so later fields are not read once an earlier one differs.
            if (!Intrinsics.areEqual(this.returnUrl, that.returnUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userName, that.userName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientUserId, that.clientUserId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchName, that.branchName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchRegion, that.branchRegion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchCity, that.branchCity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchAddressFullText, that.branchAddressFullText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchAddress1, that.branchAddress1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchAddress2, that.branchAddress2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchAddress3, that.branchAddress3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchPostcode, that.branchPostcode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.representName, that.representName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.representBirth, that.representBirth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.representGender, that.representGender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contractDateYear, that.contractDateYear)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contractDateMonth, that.contractDateMonth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contractDateDay, that.contractDateDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchBizNo, that.branchBizNo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchEstablishDate, that.branchEstablishDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchPhone, that.branchPhone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.branchEmail, that.branchEmail)) {
                return false;
            } else if (!Intrinsics.areEqual(this.signDate, that.signDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.businessRegCertificate, that.businessRegCertificate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bankbookCopy, that.bankbookCopy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.personalDocument, that.personalDocument)) {
                return false;
            } else if (!Intrinsics.areEqual(this.agreeThirdParty, that.agreeThirdParty)) {
                return false;
            } else if (!Intrinsics.areEqual(this.providingPersonal, that.providingPersonal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bankCode, that.bankCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bankAccountNumber, that.bankAccountNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bankAccountHolderName, that.bankAccountHolderName)) {
                return false;
            } else {
                // Reached only when the other 31 fields matched, so this last comparison decides
                // the result.
                return Intrinsics.areEqual(this.niceConnInfo, that.niceConnInfo);
            }
        }
    }

    /**
     * Combines the fields with the multiply-by-31 scheme in the same order that equals compares
     * them, so equal objects always get equal hash codes.
     */
    @Override
    public int hashCode() {
        // Folds the first 25 String fields, returnUrl through bankbookCopy, then multiplies by 31
        // once more to make room for personalDocument. With two fields a and b the pattern gives
        // a*31 + b, and each further term multiplies everything before it by 31 again. Overflow
        // wraps silently in int arithmetic, which is expected for a hash.
        int result = ((((((((((((((((((((((((this.returnUrl.hashCode() * 31 + this.email.hashCode()) * 31 + this.userName.hashCode()) * 31 + this.clientUserId.hashCode()) * 31 + this.branchName.hashCode()) * 31 + this.branchRegion.hashCode()) * 31 + this.branchCity.hashCode()) * 31 + this.branchAddressFullText.hashCode()) * 31 + this.branchAddress1.hashCode()) * 31 + this.branchAddress2.hashCode()) * 31 + this.branchAddress3.hashCode()) * 31 + this.branchPostcode.hashCode()) * 31 + this.representName.hashCode()) * 31 + this.representBirth.hashCode()) * 31 + this.representGender.hashCode()) * 31 + this.contractDateYear.hashCode()) * 31 + this.contractDateMonth.hashCode()) * 31 + this.contractDateDay.hashCode()) * 31 + this.branchBizNo.hashCode()) * 31 + this.branchEstablishDate.hashCode()) * 31 + this.branchPhone.hashCode()) * 31 + this.branchEmail.hashCode()) * 31 + this.signDate.hashCode()) * 31 + this.businessRegCertificate.hashCode()) * 31 + this.bankbookCopy.hashCode()) * 31;
        int hash;
        // personalDocument is the first nullable term, so it is read behind a null test and a null
        // value adds 0.
        if (this.personalDocument == null) {
            hash = 0;
        } else {
            hash = this.personalDocument.hashCode();
        }

        // Adds the personalDocument term and multiplies by 31 again to make room for
        // agreeThirdParty, reusing hash as the running total.
        hash = (result + hash) * 31;
        // Copied into a local before the null test; the field is final, so the copy holds the same
        // value.
        File agreeThirdParty = this.agreeThirdParty;
        int agreeThirdPartyHash;
        if (agreeThirdParty != null) {
            agreeThirdPartyHash = agreeThirdParty.hashCode();
        } else {
            agreeThirdPartyHash = 0;
        }

        // Adds the agreeThirdParty term, again 0 when null, then folds the last five String
        // fields, which need no null test because the constructor rejected null for them.
        return (((((hash + agreeThirdPartyHash) * 31 + this.providingPersonal.hashCode()) * 31 + this.bankCode.hashCode()) * 31 + this.bankAccountNumber.hashCode()) * 31 + this.bankAccountHolderName.hashCode()) * 31 + this.niceConnInfo.hashCode();
    }

    /**
     * Builds the class name followed by name=value pairs for all 32 fields in declaration order.
     * Values are printed as stored, including the bank account fields and the representative's
     * birth and gender values.
     */
    @Override
    public String toString() {
        // Each field is copied to a same-named local before concatenation; the text is the same as
        // reading the fields directly.
        String returnUrl = this.returnUrl;
        String email = this.email;
        String userName = this.userName;
        String clientUserId = this.clientUserId;
        String branchName = this.branchName;
        String branchRegion = this.branchRegion;
        String branchCity = this.branchCity;
        String branchAddressFullText = this.branchAddressFullText;
        String branchAddress1 = this.branchAddress1;
        String branchAddress2 = this.branchAddress2;
        String branchAddress3 = this.branchAddress3;
        String branchPostcode = this.branchPostcode;
        String representName = this.representName;
        String representBirth = this.representBirth;
        String representGender = this.representGender;
        String contractDateYear = this.contractDateYear;
        String contractDateMonth = this.contractDateMonth;
        String contractDateDay = this.contractDateDay;
        String branchBizNo = this.branchBizNo;
        String branchEstablishDate = this.branchEstablishDate;
        String branchPhone = this.branchPhone;
        String branchEmail = this.branchEmail;
        String signDate = this.signDate;
        String businessRegCertificate = this.businessRegCertificate;
        String bankbookCopy = this.bankbookCopy;
        File personalDocument = this.personalDocument;
        File agreeThirdParty = this.agreeThirdParty;
        String providingPersonal = this.providingPersonal;
        String bankCode = this.bankCode;
        String bankAccountNumber = this.bankAccountNumber;
        String bankAccountHolderName = this.bankAccountHolderName;
        String niceConnInfo = this.niceConnInfo;
        // Concatenation turns a null File into the text "null" and a non-null File into its path
        // through File.toString.
        return "DocusignEnvelopeParams(returnUrl=" + returnUrl + ", email=" + email + ", userName=" + userName + ", clientUserId=" + clientUserId + ", branchName=" + branchName + ", branchRegion=" + branchRegion + ", branchCity=" + branchCity + ", branchAddressFullText=" + branchAddressFullText + ", branchAddress1=" + branchAddress1 + ", branchAddress2=" + branchAddress2 + ", branchAddress3=" + branchAddress3 + ", branchPostcode=" + branchPostcode + ", representName=" + representName + ", representBirth=" + representBirth + ", representGender=" + representGender + ", contractDateYear=" + contractDateYear + ", contractDateMonth=" + contractDateMonth + ", contractDateDay=" + contractDateDay + ", branchBizNo=" + branchBizNo + ", branchEstablishDate=" + branchEstablishDate + ", branchPhone=" + branchPhone + ", branchEmail=" + branchEmail + ", signDate=" + signDate + ", businessRegCertificate=" + businessRegCertificate + ", bankbookCopy=" + bankbookCopy + ", personalDocument=" + personalDocument + ", agreeThirdParty=" + agreeThirdParty + ", providingPersonal=" + providingPersonal + ", bankCode=" + bankCode + ", bankAccountNumber=" + bankAccountNumber + ", bankAccountHolderName=" + bankAccountHolderName + ", niceConnInfo=" + niceConnInfo + ")";
    }

    /**
     * Takes the 32 values in declaration order. Every String parameter must be non-null, while
     * personalDocument and agreeThirdParty may be null.
     */
    public DocusignEnvelopeParams(String returnUrl, String email, String userName, String clientUserId, String branchName, String branchRegion, String branchCity, String branchAddressFullText, String branchAddress1, String branchAddress2, String branchAddress3, String branchPostcode, String representName, String representBirth, String representGender, String contractDateYear, String contractDateMonth, String contractDateDay, String branchBizNo, String branchEstablishDate, String branchPhone, String branchEmail, String signDate, String businessRegCertificate, String bankbookCopy, File personalDocument, File agreeThirdParty, String providingPersonal, String bankCode, String bankAccountNumber, String bankAccountHolderName, String niceConnInfo) {
        // Each check throws at once, naming the parameter, if its argument is null. The checks run
        // in parameter order, so the first null argument is the one reported and no instance with
        // a null String can be built.
        Intrinsics.checkNotNullParameter(returnUrl, "returnUrl");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(clientUserId, "clientUserId");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(branchRegion, "branchRegion");
        Intrinsics.checkNotNullParameter(branchCity, "branchCity");
        Intrinsics.checkNotNullParameter(branchAddressFullText, "branchAddressFullText");
        Intrinsics.checkNotNullParameter(branchAddress1, "branchAddress1");
        Intrinsics.checkNotNullParameter(branchAddress2, "branchAddress2");
        Intrinsics.checkNotNullParameter(branchAddress3, "branchAddress3");
        Intrinsics.checkNotNullParameter(branchPostcode, "branchPostcode");
        Intrinsics.checkNotNullParameter(representName, "representName");
        Intrinsics.checkNotNullParameter(representBirth, "representBirth");
        Intrinsics.checkNotNullParameter(representGender, "representGender");
        Intrinsics.checkNotNullParameter(contractDateYear, "contractDateYear");
        Intrinsics.checkNotNullParameter(contractDateMonth, "contractDateMonth");
        Intrinsics.checkNotNullParameter(contractDateDay, "contractDateDay");
        Intrinsics.checkNotNullParameter(branchBizNo, "branchBizNo");
        Intrinsics.checkNotNullParameter(branchEstablishDate, "branchEstablishDate");
        Intrinsics.checkNotNullParameter(branchPhone, "branchPhone");
        Intrinsics.checkNotNullParameter(branchEmail, "branchEmail");
        Intrinsics.checkNotNullParameter(signDate, "signDate");
        Intrinsics.checkNotNullParameter(businessRegCertificate, "businessRegCertificate");
        Intrinsics.checkNotNullParameter(bankbookCopy, "bankbookCopy");
        // The two File parameters, which come between bankbookCopy and providingPersonal, get no
        // check, which is what makes them nullable.
        Intrinsics.checkNotNullParameter(providingPersonal, "providingPersonal");
        Intrinsics.checkNotNullParameter(bankCode, "bankCode");
        Intrinsics.checkNotNullParameter(bankAccountNumber, "bankAccountNumber");
        Intrinsics.checkNotNullParameter(bankAccountHolderName, "bankAccountHolderName");
        Intrinsics.checkNotNullParameter(niceConnInfo, "niceConnInfo");
        // Fields are assigned only after every check has passed, so a failing argument means the
        // constructor throws before any field is set.
        this.returnUrl = returnUrl;
        this.email = email;
        this.userName = userName;
        this.clientUserId = clientUserId;
        this.branchName = branchName;
        this.branchRegion = branchRegion;
        this.branchCity = branchCity;
        this.branchAddressFullText = branchAddressFullText;
        this.branchAddress1 = branchAddress1;
        this.branchAddress2 = branchAddress2;
        this.branchAddress3 = branchAddress3;
        this.branchPostcode = branchPostcode;
        this.representName = representName;
        this.representBirth = representBirth;
        this.representGender = representGender;
        this.contractDateYear = contractDateYear;
        this.contractDateMonth = contractDateMonth;
        this.contractDateDay = contractDateDay;
        this.branchBizNo = branchBizNo;
        this.branchEstablishDate = branchEstablishDate;
        this.branchPhone = branchPhone;
        this.branchEmail = branchEmail;
        this.signDate = signDate;
        this.businessRegCertificate = businessRegCertificate;
        this.bankbookCopy = bankbookCopy;
        // Stored as given, with no test that the file exists or can be read.
        this.personalDocument = personalDocument;
        this.agreeThirdParty = agreeThirdParty;
        this.providingPersonal = providingPersonal;
        this.bankCode = bankCode;
        this.bankAccountNumber = bankAccountNumber;
        this.bankAccountHolderName = bankAccountHolderName;
        this.niceConnInfo = niceConnInfo;
    }
}
