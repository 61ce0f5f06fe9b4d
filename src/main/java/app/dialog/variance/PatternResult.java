/*
 * Holds a column count and two labels as an immutable value, with equality, hashing and text built
 * from all three fields. In the shown adapter only label1 is read: substrings in it choose which
 * prices fill the columns, and the whole object is passed to every row bind.
 */
package app.dialog.variance;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PatternResult {
    private final int columnCount;
    private final String label1;
    private final String label2;

    /**
     * Both labels must be non-null; the checks throw before any field is assigned.
     */
    public PatternResult(int columnCount, String label1, String label2) {
        Intrinsics.checkNotNullParameter(label1, "label1");
        Intrinsics.checkNotNullParameter(label2, "label2");
        this.columnCount = columnCount;
        this.label1 = label1;
        this.label2 = label2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternResult)) {
            return false;
        }
        PatternResult patternResult = (PatternResult) obj;
        // All three fields must match, with labels compared by equals, so two instances with the
        // same count and text are equal.
        if (this.columnCount != patternResult.columnCount || !Intrinsics.areEqual(this.label1, patternResult.label1) || !Intrinsics.areEqual(this.label2, patternResult.label2)) {
            return false;
        }
        return true;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final String getLabel1() {
        return this.label1;
    }

    public final String getLabel2() {
        return this.label2;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31: count 2 and label hashes 10 and 20 give
        // ((2*31)+10)*31+20 = 2252.
        return (((this.columnCount * 31) + this.label1.hashCode()) * 31) + this.label2.hashCode();
    }

    public String toString() {
        return "PatternResult(columnCount=" + this.columnCount + ", label1=" + this.label1 + ", label2=" + this.label2 + ")";
    }

    public /* synthetic */ PatternResult(int columnCount, String label1, String label2, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit replaces one label with an empty string: 2 for label1, 4 for label2,
        // so mask 6 replaces both. Bit 1 is never tested, so columnCount always passes through as
        // given.
        this(columnCount, (mask & 2) != 0 ? "" : label1, (mask & 4) != 0 ? "" : label2);
    }
}
