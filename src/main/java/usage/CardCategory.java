package usage;

/** The kinds of card the screen offers discounts for, with the code the card lookup sends. */
public class CardCategory {
    public enum Type {
        LIGHTCARD("1"),
        AFTERCARD("2"),
        STORAGECARD("3"),
        SERVICECARD("4");

        private final String code;

        Type(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
