package subscriber;

/**
 * Which line a free-bundle (SK "온가족 무료") discount is taken on when the cart qualifies for
 * both: none chosen yet, the internet line or the phone line.
 */
public enum ConnectionType {
    NONE,
    INTERNET,
    PHONE
}
