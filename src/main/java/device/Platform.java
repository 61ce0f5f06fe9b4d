package device;

/**
 * The operating system a device-care product is for.
 */
public enum Platform {
    ANDROID,
    IOS
}
