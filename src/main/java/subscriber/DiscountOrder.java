package subscriber;

import android.os.Parcel;

import java.util.HashSet;

import app.plan.CableItem;
import app.plan.CartItem;
import telecom.Carrier;

/**
 * A bundle whose mobile discount the lines may share out (나눔, ContractType.SHARE): each line
 * takes the share set for it (-1 while unset) out of a total that grows with the line count.
 * Youth lines (청소년 할인 프로모션) take an extra discount on top. Amounts without VAT.
 */
public class DiscountOrder extends CableProduct {

    /** The share each line brings into the total, by line count (index), without VAT. */
    private static final int[] SHARE_PER_LINE = {0, 0, 5000, 6000, 7000, 8000};
    /** The youth promotion's extra monthly discount per youth line: 10,000 won with VAT. */
    static final int YOUTH_DISCOUNT = 9091;

    private final Carrier carrier;
    private int[] shareDiscounts = newShares();
    private int[] baseDiscounts = new int[LINE_COUNT];
    private HashSet<Integer> youthPositions = new HashSet<>();

    public DiscountOrder(Carrier carrier, String name, CartItem[] items, CableItem[] internets, CableItem[] wifis) {
        this.carrier = carrier;
        setUp(name, items, internets, wifis);
    }

    private static int[] newShares() {
        int[] shares = new int[LINE_COUNT];
        java.util.Arrays.fill(shares, -1);
        return shares;
    }

    @Override
    public Carrier getCarrier() {
        return carrier;
    }

    public static int getSharePerLine(int lineCount) {
        return SHARE_PER_LINE[Math.max(0, Math.min(lineCount, SHARE_PER_LINE.length - 1))];
    }

    /** The discount the lines share out in all. */
    public int getShareTotal(int lineCount) {
        return getSharePerLine(lineCount) * lineCount;
    }

    public int[] getShareDiscounts() {
        return shareDiscounts;
    }

    public void setShareDiscount(int index, int discount) {
        shareDiscounts[index] = discount;
        refresh();
    }

    public void setShareDiscounts(int[] discounts) {
        shareDiscounts = java.util.Arrays.copyOf(discounts, LINE_COUNT);
        refresh();
    }

    /** A line's share, 0 while unset. */
    public int getShareIndex(int index) {
        return index >= 0 && index < shareDiscounts.length ? Math.max(0, shareDiscounts[index]) : 0;
    }

    /** Each line's share, 0 for an unset one. */
    public int[] getPartCounts() {
        int[] parts = new int[LINE_COUNT];
        for (int i = 0; i < LINE_COUNT; i++) {
            parts[i] = getShareIndex(i);
        }
        return parts;
    }

    /** Each line's discount before the youth promotion. */
    public int[] getBaseDiscounts() {
        return baseDiscounts;
    }

    /** The mobile lines' discounts (the share of each line for a SHARE bundle). */
    @Override
    public int[] getCounts() {
        return getLineDiscounts().clone();
    }

    /** What the lines get in all, with VAT when asked. */
    public int getDiscountTotal(int lineCount, boolean withVat) {
        int total = 0;
        for (int i = 0; i < lineCount && i < LINE_COUNT; i++) {
            total += lineDiscounts[i];
        }
        return withVat ? total + total / 10 : total;
    }

    public HashSet<Integer> getYouthPositions() {
        return youthPositions;
    }

    public void setYouthPositions(HashSet<Integer> positions) {
        youthPositions = positions;
        refresh();
    }

    public boolean isYouth(int index) {
        return youthPositions.contains(index);
    }

    public void addYouth(int index) {
        youthPositions.add(index);
        refresh();
    }

    public void removeYouth(int index) {
        youthPositions.remove(index);
        refresh();
    }

    /** SHARE lines take their share, the others their own discount; youth lines take the extra. */
    @Override
    public void recalculate() {
        super.recalculate();
        for (int i = 0; i < LINE_COUNT; i++) {
            baseDiscounts[i] = contractType == ContractType.SHARE ? getShareIndex(i) : lineDiscounts[i];
            lineDiscounts[i] = cartItems[i] == null ? 0 : baseDiscounts[i] + (isYouth(i) ? YOUTH_DISCOUNT : 0);
        }
    }

    /** The lines keep their discount without the youth extra, so a new calculation starts from it. */
    @Override
    public void applyDiscount() {
        for (int i = 0; i < LINE_COUNT; i++) {
            if (cartItems[i] != null) {
                cartItems[i].setDiscount(baseDiscounts[i]);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(carrier);
        dest.writeIntArray(shareDiscounts);
        dest.writeIntArray(baseDiscounts);
        dest.writeSerializable(youthPositions);
        writeTerms(dest, flags);
    }

    @SuppressWarnings("unchecked")
    protected DiscountOrder(Parcel in) {
        carrier = (Carrier) in.readSerializable();
        shareDiscounts = in.createIntArray();
        baseDiscounts = in.createIntArray();
        youthPositions = (HashSet<Integer>) in.readSerializable();
        readTerms(in);
    }

    public static final Creator<DiscountOrder> CREATOR = new Creator<DiscountOrder>() {
        @Override
        public DiscountOrder createFromParcel(Parcel in) {
            return new DiscountOrder(in);
        }

        @Override
        public DiscountOrder[] newArray(int size) {
            return new DiscountOrder[size];
        }
    };
}
