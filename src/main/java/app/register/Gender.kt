package app.register

/** A person's gender with the code the partner takes. */
enum class Gender(val code: String) {
    UNKNOWN(""),
    MALE("M"),
    FEMALE("F"),
}
