/*
 * Checks the companion parse functions of AccountStatus and CommissionStatus. Input is trimmed,
 * including a trailing newline, and is matched to the constant name regardless of case. Null,
 * empty text and Korean labels fall back to UNKNOWN.
 */
package app.partner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusParseTest {
    @Test
    public void accountStatusTrimsAndUpperCases() {
        assertEquals(AccountStatus.ACTIVE, AccountStatus.Companion.parse("  active "));
        assertEquals(AccountStatus.SUSPENDED, AccountStatus.Companion.parse("Suspended"));
    }

    @Test
    public void accountStatusUnknownForNullEmptyAndLabels() {
        assertEquals(AccountStatus.UNKNOWN, AccountStatus.Companion.parse(null));
        assertEquals(AccountStatus.UNKNOWN, AccountStatus.Companion.parse(""));
        assertEquals(AccountStatus.UNKNOWN, AccountStatus.Companion.parse("유지"));
    }

    @Test
    public void commissionStatusParsesNamesOnly() {
        assertEquals(CommissionStatus.CWOC, CommissionStatus.Companion.parse(" cwoc\n"));
        // Only the constant name is accepted, so a display label does not parse.
        assertEquals(CommissionStatus.UNKNOWN, CommissionStatus.Companion.parse("환수 취소"));
        assertEquals(CommissionStatus.UNKNOWN, CommissionStatus.Companion.parse(null));
    }
}
