package app.core.monkeysphone.ui.screen.detailcable;

import java.util.ArrayList;

/** Receives the items of a product list the cable screen asked the server for. */
interface DataCallback {
    void onData(ArrayList items);
}
