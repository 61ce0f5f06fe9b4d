package service;

/**
 * Which kind of extra forms the print form sheet holds for a consultation: none beyond the
 * contract (TRANSMISSION), the add-on services' forms (BUGASERVICE), or the rental forms.
 */
public enum ServiceKind {
    TRANSMISSION,
    BUGASERVICE,
    RENTAL
}
