package N;

final class E_2$b extends f6.u_2 implements e6.a_2 {
    public static final E_2$b a = new E_2$b();

    E_2$b() {
        super(0);
    }

    /**
     * Always returns the same shared s_2.a object.
     */
    @Override
    public final D_2 c() {
        return s_2.a;
    }
}
