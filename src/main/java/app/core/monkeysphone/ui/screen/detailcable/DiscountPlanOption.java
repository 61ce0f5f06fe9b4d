package app.core.monkeysphone.ui.screen.detailcable;

import app.plan.CartItem;

/** A line's plan in a share discount, which may be registered under another customer's name and phone. */
class DiscountPlanOption extends CartItem {
    private String alternativeName = "";
    private String alternativePhone = "";

    void setAlternativeCustomer(String name, String phone) {
        this.alternativeName = name;
        this.alternativePhone = phone;
    }
}
