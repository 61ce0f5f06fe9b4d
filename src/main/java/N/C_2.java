package N;

import t.r0_2;

/**
 * b and c share the same curve and differ only in their first argument; a uses t.H_2.c() instead.
 */
public abstract class C_2 {
    private static final r0_2 a = new r0_2(120, 0, t.H_2.c(), 2, null);
    private static final r0_2 b = new r0_2(150, 0, new t.z_2(0.4F, 0.0F, 0.6F, 1.0F), 2, null);
    private static final r0_2 c = new r0_2(120, 0, new t.z_2(0.4F, 0.0F, 0.6F, 1.0F), 2, null);

    public static final r0_2 a() {
        return a;
    }

    public static final r0_2 b() {
        return b;
    }

    public static final r0_2 c() {
        return c;
    }

    public static final Object d(
            final t.a_2 animatable,
            final float target,
            final z.j_2 from,
            final z.j_2 to,
            final W5.e_2 continuation
    ) {
        // to takes precedence over from. When both are null, the call falls back to animatable.s
        // with no spec.
        t.j_2 spec;

        if (to != null) {
            spec = B_2.a.a(to);
        } else if (from != null) {
            spec = B_2.a.b(from);
        } else {
            spec = null;
        }

        if (spec != null) {
            Object result = t.a_2.f(
                    animatable,
                    Z0.i_2.d(target),
                    spec,
                    null,
                    null,
                    continuation,
                    12,
                    null
            );
            return result == X5.b_2.f() ? result : S5.I_2.a;
        }

        Object result = animatable.s(
                Z0.i_2.d(target),
                continuation
        );
        return result == X5.b_2.f() ? result : S5.I_2.a;
    }

}
