package notice;

/**
 * A line of a subscription's notice and when it shows: always, only without a compared plan
 * (MAIN), or only with one (BOTH). "{dalmelin}" and "{pririvo}" in it stand for the plan names.
 */
public class ConditionalText {
    public enum DisplayCondition {
        ALWAYS,
        MAIN,
        BOTH
    }

    private final DisplayCondition condition;
    private final String text;

    public ConditionalText(DisplayCondition condition, String text) {
        this.condition = condition;
        this.text = text;
    }

    public DisplayCondition getCondition() {
        return condition;
    }

    public String getText() {
        return text;
    }
}
