package state;

/** The state the cable screen keeps between a selection and its reset (cleared by resetSelection). */
public class DetailState {
}
