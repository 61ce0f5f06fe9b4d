package app.plan;

/**
 * Whether a linked consultation is for a household or a small business.
 */
public enum ConnectionMode {
    NORMAL,
    SOHO
}
