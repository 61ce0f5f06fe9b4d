package calc;

import subscriber.DiscountMessages;

/** The discount calculator (결합할인 계산기) a bundle's name calls for. */
public enum CalculatorType {
    TYPE_PRICESUM,
    TYPE_LGEASY,
    TYPE_GAMUSA_MOBILE,
    TYPE_SIMPLE,
    TYPE_DUAL,
    TYPE_UTOGETHER;

    /** The calculator of the bundle named calcName; null when it has none. */
    public static CalculatorType of(String calcName) {
        String kind = DiscountMessages.fromName(calcName).name();
        for (CalculatorType type : values()) {
            if (type.name().equals(kind)) {
                return type;
            }
        }
        return null;
    }
}
