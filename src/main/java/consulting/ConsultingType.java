package consulting;

/** What a consulting option request lists: the join (eSIM) or the USIM options of the carrier. */
public class ConsultingType {
    public enum Type {
        JOIN,
        USIM
    }
}
