package app.plan;

import java.util.Arrays;

/**
 * The check state of a group of saved slots while a saved consultation is checked against today's
 * products: each slot is done once it is empty, found or skipped; it stays valid unless its product
 * no longer matches, and its promotion stays valid unless the discount changed. Slots also carry
 * the shown/enabled/checked state of their rows.
 */
public class NumberInputDialog {

    private final boolean[] done;
    private final boolean[] loaded;
    private final boolean[] matched;
    private final boolean[] discounted;
    private final boolean[] visible;
    private final boolean[] enabled;
    private final boolean[] checked;

    /** One slot. */
    public NumberInputDialog() {
        this(1);
    }

    public NumberInputDialog(int size) {
        done = new boolean[size];
        loaded = new boolean[size];
        matched = new boolean[size];
        discounted = new boolean[size];
        // The row states are the check states under the names the card and bundle checks use:
        // a shown row is done, an enabled one still matches, a checked one has a changed discount.
        visible = done;
        enabled = matched;
        checked = discounted;
        Arrays.fill(matched, true);
        Arrays.fill(enabled, true);
    }

    public int size() {
        return done.length;
    }

    public int getCount() {
        return size();
    }

    /** Nothing was saved in the slot: nothing to check. */
    public void markEmpty(int index) {
        done[index] = true;
        loaded[index] = true;
    }

    /** The slot starts valid; its own check (a card's or a line's load) marks it done. */
    public void markDone(int index) {
        matched[index] = true;
    }

    /** The saved product is still offered. */
    public void markFound(int index) {
        done[index] = true;
        matched[index] = true;
    }

    /** The slot is not checked (its kind needs no check). */
    public void markSkipped(int index) {
        done[index] = true;
    }

    public void setLoaded(int index, boolean value) {
        loaded[index] = value;
    }

    public void setMatched(int index, boolean value) {
        matched[index] = value;
        done[index] = true;
    }

    /** The slot's promotion discount differs from the saved one. */
    public void setDiscounted(int index, boolean value) {
        discounted[index] = value;
    }

    public void setVisible(int index, boolean value) {
        visible[index] = value;
    }

    public void setEnabled(int index, boolean value) {
        enabled[index] = value;
    }

    public void setChecked(int index, boolean value) {
        checked[index] = value;
    }

    public boolean isVisible(int index) {
        return visible[index];
    }

    public boolean isEnabled(int index) {
        return enabled[index];
    }

    public boolean isChecked(int index) {
        return checked[index];
    }

    public boolean isValid(int index) {
        return matched[index];
    }

    public boolean isValid() {
        for (int i = 0; i < size(); i++) {
            if (!matched[i]) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllValid() {
        return isValid();
    }

    public boolean isPromotionValid() {
        for (boolean changed : discounted) {
            if (changed) {
                return false;
            }
        }
        return true;
    }

    /** Every slot done; without strict a loaded slot counts as done too. */
    public boolean isFinished(boolean strict) {
        for (int i = 0; i < size(); i++) {
            if (!done[i] && (strict || !loaded[i])) {
                return false;
            }
        }
        return true;
    }

    /** Every slot loaded; with orDone a done slot counts as loaded too. */
    public boolean isAllLoaded(boolean orDone) {
        for (int i = 0; i < size(); i++) {
            if (!loaded[i] && !(orDone && done[i])) {
                return false;
            }
        }
        return true;
    }

    // The names the bundle-card lookup (CardInfoLoader) and the restore (RestoreRunnable) use.
    public void show(int index) {
        setVisible(index, true);
    }

    public void hide(int index) {
        setVisible(index, false);
    }

    /** A product of the group no longer matches what was saved. */
    public boolean isDirty() {
        return !isValid();
    }
}
