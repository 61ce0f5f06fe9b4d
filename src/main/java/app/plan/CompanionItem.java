package app.plan;

/**
 * A charge billed together with a plan (a companion service), with its name and monthly price.
 */
public class CompanionItem {
    private final String name;
    private final int price;

    public CompanionItem(String name, int price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
