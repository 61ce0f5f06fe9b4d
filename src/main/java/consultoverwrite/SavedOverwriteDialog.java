package consultoverwrite;

import app.plan.SavedCableData;
import favorite.FavoriteUpdateDialog;

/**
 * Overwrites a saved consultation with the one on screen, under the names the cable screen's
 * save menu uses: the overwrite dialog is favorite.FavoriteUpdateDialog.
 */
public final class SavedOverwriteDialog {

    public enum Mode {
        MODE_MOBILE,
        MODE_CABLE
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public FavoriteUpdateDialog newInstance(Mode mode, SavedCableData data) {
            return FavoriteUpdateDialog.Companion.newInstance(FavoriteUpdateDialog.Mode.valueOf(mode.name()), data);
        }
    }

    private SavedOverwriteDialog() {
    }
}
