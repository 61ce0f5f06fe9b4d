package app.plan;

import java.util.List;

/**
 * One entry of an options list (OptionsDialog): the text shown for it.
 */
public class OptionsSource {
    private final String label;

    public OptionsSource(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * One entry for each text, in the list's order.
     */
    public static OptionsSource[] of(List<String> labels) {
        OptionsSource[] sources = new OptionsSource[labels.size()];
        for (int i = 0; i < sources.length; i++) {
            sources[i] = new OptionsSource(labels.get(i));
        }
        return sources;
    }

    @Override
    public String toString() {
        return label;
    }

    // The names the mobile consultation screen uses.
    public static OptionsSource[] of(String... labels) {
        return of(java.util.Arrays.asList(labels));
    }

    public static OptionsSource[] fromList(List<String> labels) {
        return of(labels);
    }

    public static OptionsSource[] fromArray(String... labels) {
        return of(labels);
    }
}
