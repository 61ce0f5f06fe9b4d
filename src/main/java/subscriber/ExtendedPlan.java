package subscriber;

/**
 * A bundle with an extra discount after years of membership, for all members or one target
 * member.
 */
public interface ExtendedPlan {

    enum ExtensionPeriod {
        NONE(0);

        private final int years;

        ExtensionPeriod(int years) {
            this.years = years;
        }

        public int getYears() {
            return years;
        }
    }

    ExtensionPeriod getExtensionPeriod();

    boolean isAllMembers();

    int getTargetMember();

    /**
     * Whether the bundle has an extension period, and whether it is for all members.
     */
    default boolean isSharedPlan() {
        return getExtensionPeriod() != ExtensionPeriod.NONE;
    }

    default boolean isAllPlan() {
        return isAllMembers();
    }
}
