/*
 * Defines the ints 0, 1 and 2 through the identity function c, plus an equality test d. The getter
 * a() yields 2 and b() yields 0, and the nested a_2 instance a forwards to those same two getters.
 */
package N;

public abstract class G_2 {
    public static final a_2 a = new a_2(null);
    private static final int b = c(0);
    private static final int c = c(1);
    private static final int d = c(2);

    public static final int a() {
        return d;
    }

    public static final int b() {
        return b;
    }

    /**
     * Returns its argument unchanged, so the stored constants equal their literals.
     */
    public static int c(final int value) {
        return value;
    }

    public static final boolean d(int value, int other) {
        return value == other;
    }

    public static final class a_2 {
        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final int a() {
            return G_2.a();
        }

        public final int b() {
            return G_2.b();
        }

        private a_2() {
        }
    }
}
