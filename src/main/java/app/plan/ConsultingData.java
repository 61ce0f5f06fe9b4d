package app.plan;

/**
 * One product of a saved cable consultation: which product it was (id, code, name), how many and
 * in what order, and the promotion discount chosen for it.
 */
public class ConsultingData {

    private String id = "";
    private String productCode = "";
    private String name = "";
    private int quantity = 1;
    private int order;
    private String selectedDiscountCode = "";
    private String selectedDiscountName = "";
    private int selectedDiscountValue;

    /** An empty slot. */
    public ConsultingData() {
    }

    public ConsultingData(CableItem item) {
        id = item.getId();
        productCode = item.getProductCode();
        name = item.getName();
        quantity = item.getQuantity();
        order = item.getOrder();
        // A promotion entered by hand (no code) is saved under "0", which the load check asks about.
        selectedDiscountCode = item.getPromoCode().isEmpty() && item.getPromoDiscount() != 0 ? "0" : item.getPromoCode();
        selectedDiscountName = item.getPromoName();
        selectedDiscountValue = item.getPromoDiscount();
        options = new java.util.HashMap<>(item.getOptions());
    }

    public String getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getSelectedDiscountCode() {
        return selectedDiscountCode;
    }

    public int getSelectedDiscountValue() {
        return selectedDiscountValue;
    }

    public int getDiscountPrice() {
        return selectedDiscountValue;
    }

    /** The promotion chosen, as the product dialogs list it. */
    public DiscountItem2 getDiscountItem() {
        return new DiscountItem2(selectedDiscountCode, selectedDiscountName, String.valueOf(selectedDiscountValue));
    }

    /** The options (and their prices) the product was saved with. */
    private java.util.HashMap<OptionCode, Integer> options = new java.util.HashMap<>();

    public java.util.HashMap<OptionCode, Integer> getOption() {
        return options;
    }
}
