package contract;

public class ContractLauncher {
}
