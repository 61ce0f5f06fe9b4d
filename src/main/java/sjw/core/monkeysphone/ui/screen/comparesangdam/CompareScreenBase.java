package sjw.core.monkeysphone.ui.screen.comparesangdam;

import sjw.core.monkeysphone.R;

/** What the compare screens share: the menu bar that switches between them. */
final class CompareScreenBase {
    static final int MENU_ID = R.id.ll_compare_menu;
    static final int menuResId = MENU_ID;

    private CompareScreenBase() {
    }
}
