package app.plan;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import sjw.core.monkeysphone.R;

/**
 * One row of a cable price panel (before or after bundling): the service's title, what is billed
 * for it a month and the discount taken off. The row view holds the title, the charge, the
 * discount and, for rows with a bill breakdown, a detail button.
 */
public class CostRule {
    private final View row;
    private final ServiceType2 type;
    /** The one-time (lump-sum) variant of a row. */
    private final boolean alternate;
    private String title;
    private int charge;
    private int discount;
    private int basePrice;
    private boolean negative;
    private boolean enabled = true;
    private boolean helloMode;
    private boolean keepExactPrice;
    private boolean grouped;
    private boolean checked;

    public CostRule(View row, ServiceType2 type) {
        this(row, type == null ? "" : type.getLabel(), type);
    }

    public CostRule(View row, String title, ServiceType2 type) {
        this(row, title, type, false);
    }

    public CostRule(View row, String title, ServiceType2 type, boolean alternate) {
        this.row = row;
        this.type = type;
        this.alternate = alternate;
        setTitle(alternate ? title + "(일시납)" : title);
        row.setOnClickListener(v -> setChecked(!checked));
    }

    public ServiceType2 getType() {
        return type;
    }

    /** Hello prices are shown with VAT already in them, so no rounding to 10 won is applied. */
    public void setHelloMode(boolean helloMode) {
        this.helloMode = helloMode;
    }

    public boolean hasDetail() {
        return row.findViewById(R.id.cost_detail) != null;
    }

    public void setOnDetailClickListener(View.OnClickListener listener) {
        View detail = row.findViewById(R.id.cost_detail);
        if (detail != null) {
            detail.setOnClickListener(listener);
        }
    }

    public void setKeepExactPrice(boolean keepExactPrice) {
        this.keepExactPrice = keepExactPrice;
    }

    public void setTitle(String title) {
        this.title = title;
        TextView view = row.findViewById(R.id.cost_title);
        if (view != null) {
            view.setText(title);
        }
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
        row.setActivated(grouped);
    }

    /** Amount billed a month; shown as "무료" when an enabled row bills nothing. */
    public void setCharge(int charge, boolean rounded, boolean negative, boolean enabled) {
        this.charge = rounded && !keepExactPrice && !helloMode ? Math.round(charge / 10f) * 10 : charge;
        this.negative = negative;
        setEnabled(enabled);
        show();
    }

    public void setDiscount(int discount, boolean rounded) {
        this.discount = rounded ? Math.round(discount / 10f) * 10 : discount;
        show();
    }

    public void setBasePrice(int basePrice, boolean rounded, boolean negative) {
        this.basePrice = basePrice;
        setCharge(basePrice, rounded, negative, enabled);
    }

    public String getChargeText() {
        if (enabled && charge == 0) {
            return "무료";
        }
        return (negative && charge > 0 ? "-" : "") + String.format(Locale.KOREA, "%,d원", charge);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        row.setEnabled(enabled);
    }

    public void setVisibility(int visibility) {
        row.setVisibility(visibility);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        row.setSelected(checked);
    }

    /** Back to an empty row before the amounts of a new calculation are set. */
    public void reset() {
        charge = 0;
        discount = 0;
        basePrice = 0;
        negative = false;
        enabled = true;
        show();
    }

    private void show() {
        TextView chargeView = row.findViewById(R.id.cost_charge);
        if (chargeView != null) {
            chargeView.setText(getChargeText());
        }
        TextView discountView = row.findViewById(R.id.cost_discount);
        if (discountView != null) {
            discountView.setText(discount == 0 ? "" : String.format(Locale.KOREA, "-%,d원", discount));
        }
    }
}
