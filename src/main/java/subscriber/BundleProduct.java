package subscriber;

/**
 * A wired bundle (결합) a mobile line joins, as the forms list it: its code and how its discount is
 * shared, each line in it with the phone number, and the line the choice discount goes to.
 */
public interface BundleProduct {

    String code();

    ContractType contractType();

    int selectedLine();

    /**
     * The line at index, or null past the last one.
     */
    Line line(int index);

    interface Line {
        String phoneNumber();
    }
}
