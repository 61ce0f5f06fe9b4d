package subscriber;

/**
 * A bundle product offered by a mobile carrier together with a cable carrier's lines (the SK and
 * KT family bundles): the linked mobile screen takes its carrier and region from it.
 */
public interface TelecomProvidedPlan {
}
