package device;

public class EmulatorChecker {
}
