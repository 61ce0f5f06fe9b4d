package app.register

/**
 * An address picked in the address search: province (si), district (gu), postcode, the address
 * as shown, the road address, the extra part, the building and the street part.
 */
data class Address(
    val si: String,
    val gu: String,
    val postcode: String,
    val formattedAddress: String,
    val roadAddress: String,
    val extras: String,
    val buildingName: String,
    val streetAddr: String,
)
