package danmal.subsidy;

public class InstallAction {
}
