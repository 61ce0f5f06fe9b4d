package app.plan;

/**
 * Which list a selection dialog shows: the plans (요금제) of a carrier, the plans to pick as a
 * consultation's standard plan (상담 기준 요금제), or the add-on services.
 */
public enum ListMode {
    LIST_DALMELIN,
    LIST_DALMELIN_SANGDAM,
    LIST_SERVICE
}
