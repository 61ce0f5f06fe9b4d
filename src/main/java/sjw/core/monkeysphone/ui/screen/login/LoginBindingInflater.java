/*
 * Adapts ActLoginBinding.inflate to the three-argument Kotlin function that BaseBindingActivity
 * takes, so the base class can inflate the login layout without naming its binding type.
 * LoginActivity's constructor passes the single INSTANCE.
 */
package sjw.core.monkeysphone.ui.screen.login;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.ActLoginBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class LoginBindingInflater extends AdaptedFunctionReference implements Function3 {
    public static final LoginBindingInflater INSTANCE;

    static {
        INSTANCE = new LoginBindingInflater();
    }

    LoginBindingInflater() {
        // Describes the referenced method to Kotlin reflection: its arity of 3, owner class, name
        // and JVM signature.
        super(3, ActLoginBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/ActLoginBinding;"
                , 0);
    }

    public ActLoginBinding inflate14(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // A null LayoutInflater throws here instead of reaching inflate.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActLoginBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Casts the untyped arguments; the third is unboxed from Boolean to the attach-to-parent
        // flag.
        return inflate14((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
