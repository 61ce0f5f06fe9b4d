package plan;

/** The state of a value the screen loads: not asked yet, loading, loaded (with its data) or failed. */
public abstract class PlanResult {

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
