package callback;

import app.plan.CartItem;

/**
 * Receives the plan (요금제 row) a plan lookup or picker settled on.
 */
public interface AmountCallback {
    void onSelected(CartItem cartItem);

    default void onResult(CartItem cartItem) {
        onSelected(cartItem);
    }

    default void accept(CartItem cartItem) {
        onSelected(cartItem);
    }

    default void onAmount(CartItem cartItem) {
        onSelected(cartItem);
    }
}
