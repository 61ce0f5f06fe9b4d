package N;

final class E_2$a extends f6.u_2 implements e6.a_2 {
    public static final E_2$a a = new E_2$a();

    E_2$a() {
        super(0);
    }

    /**
     * Always builds the value from 0; c() wraps it through Z0.i_2.d.
     */
    public final float a() {
        return Z0.i_2.k(0);
    }

    @Override
    public Object c() {
        return Z0.i_2.d(this.a());
    }
}
