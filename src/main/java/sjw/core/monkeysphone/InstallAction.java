package sjw.core.monkeysphone;

import java.util.List;

/** What a ProductLoader hands its answer to: the products loaded, or the server's message. */
public interface InstallAction {
    void onLoaded(List items);

    void onFailed(String message);
}
