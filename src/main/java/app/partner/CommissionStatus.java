/*
 * Enumerates the states a commission can be in, each with a fixed display label, and converts
 * loosely formatted text into one of them. The Companion's parse compares input against constant
 * names, never labels, so short codes such as CWC are matched as written. Unrecognised, null or
 * blank input all resolve to UNKNOWN instead of failing.
 */
package app.partner;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Locale;

public enum CommissionStatus {
    ACTIVE("활성화"),
    CANCELLED("취소됨"),
    /**
     * Input must spell the constant name itself; for example "cwoc" upper-cases to "CWOC" and
     * matches this entry, while the label text does not.
     */
    CWC("환수 취소"),
    CWOC("미환수 취소"),
    EXPIRED("6년 유지 후 만료"),
    UNKNOWN("-");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Display text only; parse never reads it.
     */
    private final String label;

    CommissionStatus(String label) {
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
        public final CommissionStatus parse(String value) {
            CommissionStatus commissionStatusMatch;
            // Null input becomes the empty string, which matches no name and so yields UNKNOWN.
            // Example: " expired" trims and upper-cases to "EXPIRED" and returns EXPIRED.
            String raw = value != null ? StringsKt.trim((CharSequence) value).toString() : null;
            if (raw == null) {
                raw = "";
            }
            // Locale.ROOT keeps the upper-casing identical on every device locale, so names still
            // match under a Turkish locale.
            String upperCase = raw.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            CommissionStatus[] statuses = CommissionStatus.values();
            int length = statuses.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    commissionStatusMatch = null;
                    break;
                }
                commissionStatusMatch = statuses[index];
                if (Intrinsics.areEqual(commissionStatusMatch.name(), upperCase)) {
                    break;
                }
                index++;
            }
            return commissionStatusMatch == null ? CommissionStatus.UNKNOWN : commissionStatusMatch;
        }

        private Companion() {
        }
    }
}
