package app.plan;

/**
 * Service kind of a mobile plan or device entry. Entries that set none are NONE.
 */
public enum ServiceType {
    NONE
}
