package plan;

public class ContractDate {
}
