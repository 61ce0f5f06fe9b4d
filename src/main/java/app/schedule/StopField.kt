package app.schedule

/** The kept-line periods the schedule dialog edits: the mobile line's, the cable line's and the cable product's. */
enum class StopField {
    MOBILE_STOP,
    CABLE_STOP,
    CABLE_PRODUCT
}
