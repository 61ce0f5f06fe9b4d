package plan;

/**
 * The state of a load the cable screen's view model runs (card info and the like): not started,
 * running, done with its data, or failed with its error.
 */
public abstract class PlanResult {

    private PlanResult() {
    }

    public static final class Idle extends PlanResult {
    }

    public static final class Loading extends PlanResult {
    }

    public static final class Success extends PlanResult {
        private final Object data;

        public Success(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }

    public static final class Error extends PlanResult {
        private final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
