package consulting;

public class ConsultingAction {
}
