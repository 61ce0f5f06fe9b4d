/*
 * Holds an immutable pair of period and price strings that can be passed through an Android
 * Parcel. writeToParcel writes period then price, and the nested creator reads two strings back in
 * that same order into the constructor, so the two sides must stay in step. Equality and hashing
 * both use the two fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DistributionPeriodDiffModel implements Parcelable {
    public static final int $stable;
    public static final Parcelable.Creator<DistributionPeriodDiffModel> CREATOR = new DistributionPeriodDiffModelCreator();
    private final String period;
    private final String price;

    static {
        $stable = 8;
    }

    /**
     * Both fields must be non-null and this constructor throws on a null; a null string read back
     * from a parcel by the creator reaches this same check.
     */
    public DistributionPeriodDiffModel(String period2, String price2) {
        Intrinsics.checkNotNullParameter(period2, "period");
        Intrinsics.checkNotNullParameter(price2, "price");
        this.period = period2;
        this.price = price2;
    }

    public final String getPeriod() {
        return this.period;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.period);
        dest.writeString(this.price);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DistributionPeriodDiffModel)) {
            return false;
        }
        DistributionPeriodDiffModel distributionPeriodDiffModel = (DistributionPeriodDiffModel) other;
        if (!Intrinsics.areEqual((Object) this.period, (Object) distributionPeriodDiffModel.period)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.price, (Object) distributionPeriodDiffModel.price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as period hash times 31 plus price hash; both are non-null by
        // construction, so no null guard is needed.
        return (this.period.hashCode() * 31) + this.price.hashCode();
    }

    @Override
    public String toString() {
        return "DistributionPeriodDiffModel(period=" + this.period + ", price=" + this.price + ')';
    }

    public static final class DistributionPeriodDiffModelCreator implements Parcelable.Creator {
        @Override
        public final DistributionPeriodDiffModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first readString becomes period and the second becomes price, matching the write
            // order in writeToParcel.
            return new DistributionPeriodDiffModel(parcel.readString(), parcel.readString());
        }

        @Override
        public final DistributionPeriodDiffModel[] newArray(int size) {
            return new DistributionPeriodDiffModel[size];
        }
    }
}
