package model

/** Who joins the E&Se service: a private person or a company. */
enum class ServiceType(val label: String) {
    PRIVATE("개인"),
    COMPANY("법인"),
}
