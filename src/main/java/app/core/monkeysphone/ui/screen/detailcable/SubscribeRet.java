package app.core.monkeysphone.ui.screen.detailcable;

import app.plan.UsageSummary;

/** The outcome of subscribing a bundle line to a plan, with the customer it was registered for. */
class SubscribeRet {
    private final SubscribeRetType type;
    private final UsageSummary product;
    private final String contactInfo;
    private final String phoneNumber;

    SubscribeRet(SubscribeRetType type, UsageSummary product, String contactInfo, String phoneNumber) {
        this.type = type;
        this.product = product;
        this.contactInfo = contactInfo;
        this.phoneNumber = phoneNumber;
    }

    SubscribeRetType getType() {
        return type;
    }

    UsageSummary getProduct() {
        return product;
    }

    String getContactInfo() {
        return contactInfo;
    }

    String getPhoneNumber() {
        return phoneNumber;
    }
}
