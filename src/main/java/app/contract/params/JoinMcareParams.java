/*
 * Bundles 35 String values into one immutable value object. They cover a product code, name and
 * sales date, and a device's maker, model, colour, capacity, carrier, type, identifiers, sale date
 * and price. They also cover a code, a reference number, a monthly premium, and a person's name,
 * birth date, gender, address, phones and email, plus passCIfo and mongToken. Every constructor
 * argument is checked for null, so hashCode needs no null branch. equals, hashCode and toString
 * all follow field declaration order, so a new field needs the same slot in each of them and in
 * the constructor.
 */
package app.contract.params;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final class with final String fields and no setters, so a built instance cannot change and its
 * hash code stays stable as a HashMap key.
 */
public final class JoinMcareParams {
    /**
     * All 35 fields are plain Strings that the constructor guarantees are non-null; an empty
     * string passes those checks and is stored as is.
     */
    private final String productSalesDate;
    private final String clientProductCode;
    private final String clientProductName;
    private final String manufacturerId;
    private final String manufacturerName;
    private final String model;
    private final String description;
    private final String color;
    private final String colorEng;
    private final String capacity;
    private final String carrier;
    private final String equipmentTypeId;
    private final String equipmentType;
    private final String serialNumber;
    private final String imelNumber;
    /**
     * Dates and amounts such as equipmentSalesDate, equipmentSalesPrice and monthlyPremium are
     * stored as text, so equality is exact string equality: "1000" and "1000.00" are different
     * values here.
     */
    private final String equipmentSalesDate;
    private final String equipmentSalesPrice;
    private final String code;
    private final String clientReferenceNumber;
    private final String monthlyPremium;
    private final String firstName;
    private final String lastName;
    private final String dateOfBirth;
    private final String gender;
    private final String passCIfo;
    /**
     * address1 to address3, city, state and postalCode are held separately, so two addresses that
     * split the same text differently across the three lines compare unequal.
     */
    private final String address1;
    private final String address2;
    private final String address3;
    private final String city;
    private final String state;
    private final String postalCode;
    private final String homePhone;
    private final String cellPhone;
    private final String emailAddress;
    /**
     * Last field in every ordering, so it forms the final test in equals and the final term in
     * hashCode.
     */
    private final String mongToken;

    /**
     * Each getter returns the stored String reference; because Strings are immutable, callers
     * cannot change the object through it.
     */
    public final String getAddress1() {
        return address1;
    }

    public final String getAddress2() {
        return address2;
    }

    public final String getAddress3() {
        return address3;
    }

    public final String getCapacity() {
        return capacity;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final String getCellPhone() {
        return cellPhone;
    }

    public final String getCity() {
        return city;
    }

    public final String getClientProductCode() {
        return clientProductCode;
    }

    public final String getClientProductName() {
        return clientProductName;
    }

    public final String getClientReferenceNumber() {
        return clientReferenceNumber;
    }

    public final String getCode() {
        return code;
    }

    public final String getColor() {
        return color;
    }

    public final String getColorEng() {
        return colorEng;
    }

    public final String getDateOfBirth() {
        return dateOfBirth;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final String getEquipmentSalesDate() {
        return equipmentSalesDate;
    }

    public final String getEquipmentSalesPrice() {
        return equipmentSalesPrice;
    }

    public final String getEquipmentType() {
        return equipmentType;
    }

    public final String getEquipmentTypeId() {
        return equipmentTypeId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getGender() {
        return gender;
    }

    public final String getHomePhone() {
        return homePhone;
    }

    public final String getImelNumber() {
        return imelNumber;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getManufacturerId() {
        return manufacturerId;
    }

    public final String getManufacturerName() {
        return manufacturerName;
    }

    public final String getModel() {
        return model;
    }

    public final String getMongToken() {
        return mongToken;
    }

    public final String getMonthlyPremium() {
        return monthlyPremium;
    }

    public final String getPassCIfo() {
        return passCIfo;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final String getProductSalesDate() {
        return productSalesDate;
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final String getState() {
        return state;
    }

    /**
     * Equal only when all 35 fields are equal by String content. Intrinsics.areEqual would also
     * accept two nulls as equal, but the constructor never stores null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JoinMcareParams)) {
            return false;
        } else {
            JoinMcareParams that = (JoinMcareParams) other;
            // Fields are compared in declaration order, stopping at the first one that differs;
            // the remaining fields are not read.
            if (!Intrinsics.areEqual(this.productSalesDate, that.productSalesDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientProductCode, that.clientProductCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientProductName, that.clientProductName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.manufacturerId, that.manufacturerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.manufacturerName, that.manufacturerName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.model, that.model)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.color, that.color)) {
                return false;
            } else if (!Intrinsics.areEqual(this.colorEng, that.colorEng)) {
                return false;
            } else if (!Intrinsics.areEqual(this.capacity, that.capacity)) {
                return false;
            } else if (!Intrinsics.areEqual(this.carrier, that.carrier)) {
                return false;
            } else if (!Intrinsics.areEqual(this.equipmentTypeId, that.equipmentTypeId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.equipmentType, that.equipmentType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.serialNumber, that.serialNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imelNumber, that.imelNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.equipmentSalesDate, that.equipmentSalesDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.equipmentSalesPrice, that.equipmentSalesPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.code, that.code)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientReferenceNumber, that.clientReferenceNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyPremium, that.monthlyPremium)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, that.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateOfBirth, that.dateOfBirth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gender, that.gender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.passCIfo, that.passCIfo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address1, that.address1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address2, that.address2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address3, that.address3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, that.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, that.state)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postalCode, that.postalCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.homePhone, that.homePhone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cellPhone, that.cellPhone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailAddress, that.emailAddress)) {
                return false;
            } else {
                // Reached only after the other 34 fields matched, so mongToken alone decides the
                // result.
                return Intrinsics.areEqual(this.mongToken, that.mongToken);
            }
        }
    }

    /**
     * Uses the multiply-by-31 scheme in declaration order, matching equals so that equal objects
     * share a hash code.
     */
    @Override
    public int hashCode() {
        // Computes s1*31^34 + s2*31^33 + ... + s35 in wrapping int arithmetic, where sN is the
        // String hash of field N. With three fields holding "a", "b" and "c" (hashes 97, 98, 99)
        // the same pattern gives (97*31 + 98)*31 + 99 = 96354. No null test is needed because the
        // constructor rejected null for every field.
        return (((((((((((((((((((((((((((((((((this.productSalesDate.hashCode() * 31 + this.clientProductCode.hashCode()) * 31 + this.clientProductName.hashCode()) * 31 + this.manufacturerId.hashCode()) * 31 + this.manufacturerName.hashCode()) * 31 + this.model.hashCode()) * 31 + this.description.hashCode()) * 31 + this.color.hashCode()) * 31 + this.colorEng.hashCode()) * 31 + this.capacity.hashCode()) * 31 + this.carrier.hashCode()) * 31 + this.equipmentTypeId.hashCode()) * 31 + this.equipmentType.hashCode()) * 31 + this.serialNumber.hashCode()) * 31 + this.imelNumber.hashCode()) * 31 + this.equipmentSalesDate.hashCode()) * 31 + this.equipmentSalesPrice.hashCode()) * 31 + this.code.hashCode()) * 31 + this.clientReferenceNumber.hashCode()) * 31 + this.monthlyPremium.hashCode()) * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode()) * 31 + this.dateOfBirth.hashCode()) * 31 + this.gender.hashCode()) * 31 + this.passCIfo.hashCode()) * 31 + this.address1.hashCode()) * 31 + this.address2.hashCode()) * 31 + this.address3.hashCode()) * 31 + this.city.hashCode()) * 31 + this.state.hashCode()) * 31 + this.postalCode.hashCode()) * 31 + this.homePhone.hashCode()) * 31 + this.cellPhone.hashCode()) * 31 + this.emailAddress.hashCode()) * 31 + this.mongToken.hashCode();
    }

    /**
     * Produces the class name followed by field=value pairs for all 35 fields in declaration
     * order; personal data such as dateOfBirth, the phones and emailAddress appears in full.
     */
    @Override
    public String toString() {
        // Fields are first copied into same-named locals; the output is the same as reading the
        // fields directly.
        String productSalesDate = this.productSalesDate;
        String clientProductCode = this.clientProductCode;
        String clientProductName = this.clientProductName;
        String manufacturerId = this.manufacturerId;
        String manufacturerName = this.manufacturerName;
        String model = this.model;
        String description = this.description;
        String color = this.color;
        String colorEng = this.colorEng;
        String capacity = this.capacity;
        String carrier = this.carrier;
        String equipmentTypeId = this.equipmentTypeId;
        String equipmentType = this.equipmentType;
        String serialNumber = this.serialNumber;
        String imelNumber = this.imelNumber;
        String equipmentSalesDate = this.equipmentSalesDate;
        String equipmentSalesPrice = this.equipmentSalesPrice;
        String code = this.code;
        String clientReferenceNumber = this.clientReferenceNumber;
        String monthlyPremium = this.monthlyPremium;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String dateOfBirth = this.dateOfBirth;
        String gender = this.gender;
        String passCIfo = this.passCIfo;
        String address1 = this.address1;
        String address2 = this.address2;
        String address3 = this.address3;
        String city = this.city;
        String state = this.state;
        String postalCode = this.postalCode;
        String homePhone = this.homePhone;
        String cellPhone = this.cellPhone;
        String emailAddress = this.emailAddress;
        String mongToken = this.mongToken;
        // Since every value is non-null, the text "null" never appears; an empty field shows as
        // nothing after its equals sign, for example "city=, ".
        return "JoinMcareParams(productSalesDate=" + productSalesDate + ", clientProductCode=" + clientProductCode + ", clientProductName=" + clientProductName + ", manufacturerId=" + manufacturerId + ", manufacturerName=" + manufacturerName + ", model=" + model + ", description=" + description + ", color=" + color + ", colorEng=" + colorEng + ", capacity=" + capacity + ", carrier=" + carrier + ", equipmentTypeId=" + equipmentTypeId + ", equipmentType=" + equipmentType + ", serialNumber=" + serialNumber + ", imelNumber=" + imelNumber + ", equipmentSalesDate=" + equipmentSalesDate + ", equipmentSalesPrice=" + equipmentSalesPrice + ", code=" + code + ", clientReferenceNumber=" + clientReferenceNumber + ", monthlyPremium=" + monthlyPremium + ", firstName=" + firstName + ", lastName=" + lastName + ", dateOfBirth=" + dateOfBirth + ", gender=" + gender + ", passCIfo=" + passCIfo + ", address1=" + address1 + ", address2=" + address2 + ", address3=" + address3 + ", city=" + city + ", state=" + state + ", postalCode=" + postalCode + ", homePhone=" + homePhone + ", cellPhone=" + cellPhone + ", emailAddress=" + emailAddress + ", mongToken=" + mongToken + ")";
    }

    /**
     * Takes all 35 values in declaration order. Every parameter has the same type, so arguments
     * swapped between two positions still compile and are stored without complaint.
     */
    public JoinMcareParams(String productSalesDate, String clientProductCode, String clientProductName, String manufacturerId, String manufacturerName, String model, String description, String color, String colorEng, String capacity, String carrier, String equipmentTypeId, String equipmentType, String serialNumber, String imelNumber, String equipmentSalesDate, String equipmentSalesPrice, String code, String clientReferenceNumber, String monthlyPremium, String firstName, String lastName, String dateOfBirth, String gender, String passCIfo, String address1, String address2, String address3, String city, String state, String postalCode, String homePhone, String cellPhone, String emailAddress, String mongToken) {
        // Each check throws at once, naming the parameter, when its argument is null. The checks
        // run in parameter order, so the first null argument is the one reported and no instance
        // is created.
        Intrinsics.checkNotNullParameter(productSalesDate, "productSalesDate");
        Intrinsics.checkNotNullParameter(clientProductCode, "clientProductCode");
        Intrinsics.checkNotNullParameter(clientProductName, "clientProductName");
        Intrinsics.checkNotNullParameter(manufacturerId, "manufacturerId");
        Intrinsics.checkNotNullParameter(manufacturerName, "manufacturerName");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(colorEng, "colorEng");
        Intrinsics.checkNotNullParameter(capacity, "capacity");
        Intrinsics.checkNotNullParameter(carrier, "carrier");
        Intrinsics.checkNotNullParameter(equipmentTypeId, "equipmentTypeId");
        Intrinsics.checkNotNullParameter(equipmentType, "equipmentType");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(imelNumber, "imelNumber");
        Intrinsics.checkNotNullParameter(equipmentSalesDate, "equipmentSalesDate");
        Intrinsics.checkNotNullParameter(equipmentSalesPrice, "equipmentSalesPrice");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(clientReferenceNumber, "clientReferenceNumber");
        Intrinsics.checkNotNullParameter(monthlyPremium, "monthlyPremium");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(passCIfo, "passCIfo");
        Intrinsics.checkNotNullParameter(address1, "address1");
        Intrinsics.checkNotNullParameter(address2, "address2");
        Intrinsics.checkNotNullParameter(address3, "address3");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(homePhone, "homePhone");
        Intrinsics.checkNotNullParameter(cellPhone, "cellPhone");
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(mongToken, "mongToken");
        // Assignments happen only after all 35 checks pass, and values are stored as given, with
        // no trimming or format validation.
        this.productSalesDate = productSalesDate;
        this.clientProductCode = clientProductCode;
        this.clientProductName = clientProductName;
        this.manufacturerId = manufacturerId;
        this.manufacturerName = manufacturerName;
        this.model = model;
        this.description = description;
        this.color = color;
        this.colorEng = colorEng;
        this.capacity = capacity;
        this.carrier = carrier;
        this.equipmentTypeId = equipmentTypeId;
        this.equipmentType = equipmentType;
        this.serialNumber = serialNumber;
        this.imelNumber = imelNumber;
        this.equipmentSalesDate = equipmentSalesDate;
        this.equipmentSalesPrice = equipmentSalesPrice;
        this.code = code;
        this.clientReferenceNumber = clientReferenceNumber;
        this.monthlyPremium = monthlyPremium;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.passCIfo = passCIfo;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.homePhone = homePhone;
        this.cellPhone = cellPhone;
        this.emailAddress = emailAddress;
        this.mongToken = mongToken;
    }
}
