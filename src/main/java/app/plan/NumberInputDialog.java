package app.plan;

/**
 * The check state of one group of slots (internet lines, TV lines, IoT packages, the discount
 * card ...) while a saved cable consultation is looked up again: per slot whether its lookup has
 * answered (loaded), whether the saved product is still sold (matched) and whether its promotion
 * differs from the saved one (discounted).
 */
public class NumberInputDialog {
    private final boolean[] loaded;
    private final boolean[] matched;
    private final boolean[] discounted;

    /** A group of one slot (the bundle, the discount card). */
    public NumberInputDialog() {
        this(1);
    }

    public NumberInputDialog(int count) {
        loaded = new boolean[count];
        matched = new boolean[count];
        discounted = new boolean[count];
    }

    public int size() {
        return loaded.length;
    }

    public int getCount() {
        return size();
    }

    public void setLoaded(int index, boolean value) {
        loaded[index] = value;
    }

    public void setVisible(int index, boolean value) {
        setLoaded(index, value);
    }

    public void setMatched(int index, boolean value) {
        matched[index] = value;
    }

    public void setEnabled(int index, boolean value) {
        setMatched(index, value);
    }

    public void setDiscounted(int index, boolean value) {
        discounted[index] = value;
    }

    public void setChecked(int index, boolean value) {
        setDiscounted(index, value);
    }

    /** The slot has nothing to check: it is answered, sold and unchanged. */
    public void markEmpty(int index) {
        loaded[index] = true;
        matched[index] = true;
        discounted[index] = false;
    }

    public void markSkipped(int index) {
        markEmpty(index);
    }

    /** The slot's product was found: it is answered and sold; its promotion flag stays. */
    public void markFound(int index) {
        loaded[index] = true;
        matched[index] = true;
    }

    public void markDone(int index) {
        markFound(index);
    }

    public void show(int index) {
        markFound(index);
    }

    /** The slot is answered but its product is no longer offered. */
    public void hide(int index) {
        loaded[index] = true;
        matched[index] = false;
    }

    /**
     * True once every slot is answered. The flag is the callers' (true for groups whose slots are
     * looked up, false for groups the task marks itself); either way every slot must be answered.
     */
    public boolean isFinished(boolean lookedUp) {
        for (boolean b : loaded) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllLoaded(boolean lookedUp) {
        return isFinished(lookedUp);
    }

    public boolean isValid(int index) {
        return matched[index];
    }

    /** True when every slot's product is still sold. */
    public boolean isValid() {
        for (boolean b : matched) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllValid() {
        return isValid();
    }

    /** A group with a product no longer sold has been changed by the lookup. */
    public boolean isDirty() {
        return !isValid();
    }

    /** True when no slot's promotion differs from the saved one. */
    public boolean isPromotionValid() {
        for (boolean b : discounted) {
            if (b) {
                return false;
            }
        }
        return true;
    }
}
