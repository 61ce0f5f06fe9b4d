/*
 * Enumerates the account states a partner record can carry, each paired with a fixed display
 * label, and turns loosely formatted text into one of them. Parsing goes through the Companion and
 * compares against constant names, so the labels never take part in matching. Anything
 * unrecognised, including null or blank input, becomes UNKNOWN rather than an exception.
 */
package app.partner;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Locale;

public enum AccountStatus {
    ACTIVE("유지"),
    CANCELLED("해지"),
    SUSPENDED("정지"),
    UNKNOWN("-");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Display text only; parse never reads it.
     */
    private final String label;

    AccountStatus(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Matches the trimmed, upper-cased value against the constant names; UNKNOWN if none matches.
        public final AccountStatus parse(String value) {
            AccountStatus accountStatusMatch;
            // Null input becomes the empty string, which matches no constant name and so ends as
            // UNKNOWN. Example: " active " trims to "active", upper-cases to "ACTIVE" and returns
            // ACTIVE.
            String raw = value != null ? StringsKt.trim((CharSequence) value).toString() : null;
            if (raw == null) {
                raw = "";
            }
            String upperCase = raw.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            AccountStatus[] statuses = AccountStatus.values();
            int length = statuses.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    accountStatusMatch = null;
                    break;
                }
                accountStatusMatch = statuses[index];
                if (Intrinsics.areEqual(accountStatusMatch.name(), upperCase)) {
                    break;
                }
                index++;
            }
            // The loop leaves the match null only when every constant was tried, so UNKNOWN is the
            // fallback and is never found by name for other input.
            return accountStatusMatch == null ? AccountStatus.UNKNOWN : accountStatusMatch;
        }

        private Companion() {
        }
    }
}
