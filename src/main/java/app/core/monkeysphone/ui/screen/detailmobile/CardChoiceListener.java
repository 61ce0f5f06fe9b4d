package app.core.monkeysphone.ui.screen.detailmobile;

import discount.CardChoiceDialog;
import usage.CardCategory;

/**
 * The card kind picked in the card choice opens that card's own entry, as its row on the screen
 * does: the partner card (제휴카드), the after-discount card (후할인카드) or the storage card (수납카드).
 */
class CardChoiceListener implements CardChoiceDialog.Listener {

    private final MobileDetailActivity activity;
    private final CardChoiceDialog dialog;

    CardChoiceListener(MobileDetailActivity activity, CardChoiceDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCardChosen(CardCategory.Type type) {
        dialog.dismiss();
        int rowId = type == CardCategory.Type.LIGHTCARD ? 2131299440
                : type == CardCategory.Type.AFTERCARD ? 2131299546 : 2131299482;
        MobileDetailActivity.onViewClickedOf(activity, activity.findViewById(rowId));
    }
}
