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
}
