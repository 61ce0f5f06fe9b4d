/*
 * Turns an integer price into display text: a fixed Korean marker for the unchecked value,
 * otherwise the StringUtils won-format string.
 */
package app.dialog.variance;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriceFormatter {
    // 18 marks an amount that could not be checked
    public static final String format(int price) {
        if (price == 18) {
            return "확인불가";
        }
        String formatted = StringUtils.formatPrice(price, false);
        Intrinsics.checkNotNullExpressionValue(formatted, "setWonformat(...)");
        return formatted;
    }
}
