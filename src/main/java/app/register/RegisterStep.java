/*
 * Enumerates four registration steps; their declaration order fixes each ordinal, from 0 to 3.
 */
package app.register;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterStep {
    BASIC_INFO,
    SETTLEMENT_INFO,
    AGREEMENTS,
    ATTACHMENTS;

    private static final EnumEntries<RegisterStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
