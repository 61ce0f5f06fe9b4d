package app.core.monkeysphone.ui.screen.detailcable;

/** How a plan subscription for a bundle line ended. */
enum SubscribeRetType {
    SUCCESS,
    CANCELED,
    FAILED
}
