package app.schedule;

/**
 * Which consultation screen a notice list is for: the mobile or the cable screen.
 */
public enum NoticeCategory {
    MOBILE,
    CABLE
}
