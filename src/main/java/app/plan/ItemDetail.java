package app.plan;

import java.util.ArrayList;
import java.util.List;

/**
 * Membership (상조) products sold with a mobile plan: KT's (carrier index 1) and LG's (0), each with
 * its brand, its label and its monthly price with and without VAT.
 */
public enum ItemDetail {
    BORAM120(1, "보람", "보람 120", 36000),
    BORAM85N(1, "보람", "보람 85N", 27000),
    KYOWON85V3(1, "교원", "교원 85V3", 27000),
    DAEMYEONG(0, "대명", "대명 아임레디", 30000);

    private final int carrier;
    private final String brand;
    private final String label;
    private final int basePrice;

    ItemDetail(int carrier, String brand, String label, int basePrice) {
        this.carrier = carrier;
        this.brand = brand;
        this.label = label;
        this.basePrice = basePrice;
    }

    /**
     * The products of a carrier index (1 KT, 0 LG), in declaration order.
     */
    public static ItemDetail[] forCarrier(int carrier) {
        List<ItemDetail> items = new ArrayList<>();
        for (ItemDetail item : values()) {
            if (item.carrier == carrier) {
                items.add(item);
            }
        }
        return items.toArray(new ItemDetail[0]);
    }

    /**
     * The brand, or without it the product part of the label.
     */
    public String getName(boolean brandOnly) {
        return brandOnly ? brand : label.substring(brand.length() + 1);
    }

    public String getLabel() {
        return label;
    }

    public int getPrice() {
        return basePrice + basePrice / 10;
    }

    public int getBasePrice() {
        return basePrice;
    }

    /**
     * The names the contract forms use: the full name and the unit price.
     */
    public String getName() {
        return getName(false);
    }

    public int unitPrice() {
        return getPrice();
    }

    // The names the consultation screen uses.

    /**
     * The full label, or without full the product part of it.
     */
    public String getLabel(boolean full) {
        return full ? label : getName(false);
    }

    public String getCode() {
        return label;
    }

    public String getValue(boolean brandOnly) {
        return getName(brandOnly);
    }

    public static ItemDetail[] getItemsFor(int carrier) {
        return forCarrier(carrier);
    }

    public int getMonthlyFee() {
        return getPrice();
    }

    public String getSubtitle() {
        return brand;
    }

    /**
     * The discount per account taken (구좌), as the contract form prints it: the unit price.
     */
    public int getUnitDiscount() {
        return unitPrice();
    }

    /**
     * The months of payments the product's name carries ("보람 120": 120); 0 without a number.
     */
    public int getMonths() {
        String product = getName(false);
        int end = 0;
        while (end < product.length() && Character.isDigit(product.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(product.substring(0, end));
    }
}
